// Stands in for Baidu search SDK's GeoCodeResult: the point found for an address (error RESULT_NOT_FOUND when none).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    private LatLng location;
    private String address;

    GeoCodeResult(Places.Place place) {
        if (place == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
            return;
        }
        location = place.location;
        address = place.fullAddress();
    }

    public LatLng getLocation() {
        return location;
    }

    /** The place's whole address, e.g. "广东省广州市天河区体育西路191号". */
    public String getAddress() {
        return address;
    }
}
