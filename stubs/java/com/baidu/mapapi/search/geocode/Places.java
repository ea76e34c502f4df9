// Part of the Baidu geocoder stand-in (not in the real SDK): the small table of known places it answers from.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Places {

    public static final class Place {
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final String streetNumber;
        public final LatLng location;

        Place(String district, String street, String streetNumber, double lat, double lng) {
            this.province = "广东省";
            this.city = "广州市";
            this.district = district;
            this.street = street;
            this.streetNumber = streetNumber;
            this.location = new LatLng(lat, lng);
        }

        public String fullAddress() {
            return province + city + district + street + streetNumber;
        }
    }

    /** A reverse query farther than this (in degrees) from every place finds nothing. */
    static final double MAX_DISTANCE = 0.5;

    public static final List<Place> ALL = Collections.unmodifiableList(Arrays.asList(
            new Place("天河区", "体育西路", "191号", 23.1322, 113.3210),
            new Place("天河区", "天河路", "385号", 23.1365, 113.3270),
            new Place("越秀区", "北京路", "168号", 23.1250, 113.2690),
            new Place("海珠区", "江南大道中", "82号", 23.1010, 113.2700),
            new Place("番禺区", "光明北路", "2号", 22.9420, 113.3640)));

    private Places() {
    }

    static Place nearest(LatLng point) {
        if (point == null) {
            return null;
        }
        Place best = null;
        double bestD = Double.MAX_VALUE;
        for (Place p : ALL) {
            double dLat = p.location.latitude - point.latitude;
            double dLng = p.location.longitude - point.longitude;
            double d = Math.sqrt(dLat * dLat + dLng * dLng);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return bestD <= MAX_DISTANCE ? best : null;
    }

    /** The first place whose city fits and whose address matches the text; null when none does. */
    static Place find(String city, String address) {
        String c = strip(city);
        String q = strip(address);
        // drop a leading province / city from the query
        for (String prefix : new String[]{"广东省", "广东", "广州市", "广州"}) {
            if (q.startsWith(prefix)) {
                q = q.substring(prefix.length());
            }
        }
        if (q.isEmpty()) {
            return null;
        }
        for (Place p : ALL) {
            if (!c.isEmpty() && !p.city.startsWith(c) && !c.startsWith(p.city)) {
                continue;
            }
            String where = p.district + p.street + p.streetNumber;
            String streetNo = p.street + p.streetNumber;
            if (where.contains(q) || q.contains(streetNo) || streetNo.contains(q)) {
                return p;
            }
        }
        return null;
    }

    private static String strip(String s) {
        return s == null ? "" : s.replaceAll("\\s+", "");
    }
}
