// Stands in for Baidu search SDK's GeoCodeResult: the point found for an address (error RESULT_NOT_FOUND when none).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    private LatLng location;
    private String address;

    GeoCodeResult(LatLng location, String address) {
        this.location = location;
        this.address = address;
        if (location == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    public LatLng getLocation() {
        return location;
    }

    /** The place's whole address, e.g. "广东省广州市天河区体育西路191号"; the query text when nothing was found. */
    public String getAddress() {
        return address;
    }
}
