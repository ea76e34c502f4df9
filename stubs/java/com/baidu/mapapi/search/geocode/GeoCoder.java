// Stands in for Baidu search SDK's GeoCoder (an outside service, not rebuilt): answers forward and reverse
// queries from the small table in Places, synchronously, through the listener. A reverse query gets the
// nearest place; a forward one the first place of the city whose street and number the address holds;
// RESULT_NOT_FOUND when nothing does.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        listener.onGetGeoCodeResult(new GeoCodeResult(Places.find(option.city, option.address)));
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(Places.nearest(option.location)));
    }

    public void destroy() {
        listener = null;
    }
}
