// Part of the Baidu geocoder stand-in (not in the real SDK): the small table of known places it answers from.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

final class Places {

    static final class Place {
        final String province = "广东省";
        final String city = "广州市";
        final String district;
        final String street;
        final String streetNumber;
        final LatLng location;

        Place(String district, String street, String streetNumber, double lat, double lng) {
            this.district = district;
            this.street = street;
            this.streetNumber = streetNumber;
            this.location = new LatLng(lat, lng);
        }

        String fullAddress() {
            return province + city + district + street + streetNumber;
        }
    }

    /** A reverse query farther than this (in degrees) from every place finds nothing. */
    private static final double MAX_DISTANCE = 0.5;

    private static final Place[] ALL = {
            new Place("天河区", "体育西路", "191号", 23.1322, 113.3210),
            new Place("天河区", "天河路", "385号", 23.1365, 113.3270),
            new Place("越秀区", "北京路", "168号", 23.1250, 113.2690),
            new Place("海珠区", "江南大道中", "82号", 23.1010, 113.2700),
            new Place("番禺区", "光明北路", "2号", 22.9420, 113.3640)};

    static Place nearest(LatLng point) {
        Place best = null;
        double bestD = MAX_DISTANCE;
        for (Place p : ALL) {
            double d = Math.hypot(p.location.latitude - point.latitude, p.location.longitude - point.longitude);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }

    /** The first place of the city whose street and number the address holds; null when none does. */
    static Place find(String city, String address) {
        for (Place p : ALL) {
            if (p.city.startsWith(city) && address.contains(p.street + p.streetNumber)) {
                return p;
            }
        }
        return null;
    }
}
