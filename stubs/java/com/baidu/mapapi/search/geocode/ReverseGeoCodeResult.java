// Stands in for Baidu search SDK's ReverseGeoCodeResult: the address of the place nearest a point
// (error RESULT_NOT_FOUND, and empty parts, when none is near).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }

    private final AddressComponent addressDetail = new AddressComponent();

    ReverseGeoCodeResult(Places.Place place) {
        if (place == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
            return;
        }
        addressDetail.province = place.province;
        addressDetail.city = place.city;
        addressDetail.district = place.district;
        addressDetail.street = place.street;
        addressDetail.streetNumber = place.streetNumber;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
