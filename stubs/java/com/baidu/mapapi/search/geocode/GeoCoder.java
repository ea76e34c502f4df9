// Stands in for Baidu search SDK's GeoCoder (an outside service, not rebuilt): answers forward and reverse
// queries from the small table in Places, synchronously, through the listener. A reverse query gets the
// nearest place; a forward one the first place whose name matches; RESULT_NOT_FOUND when nothing does.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (option == null) {
            return false;
        }
        Places.Place place = Places.find(option.city, option.address);
        GeoCodeResult result = place != null
                ? new GeoCodeResult(place.location, place.fullAddress())
                : new GeoCodeResult(null, option.address);
        if (listener != null) {
            listener.onGetGeoCodeResult(result);
        }
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(Places.nearest(option.location), option.location);
        if (listener != null) {
            listener.onGetReverseGeoCodeResult(result);
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
