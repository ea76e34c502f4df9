// Stands in for Baidu location SDK's LocationClient (a device service, not rebuilt): start() reports one fix,
// synchronously, to every registered listener. The fix comes from system properties
// location.latitude, location.longitude, location.province, location.city, location.district,
// location.street, location.streetNumber; each one unset takes the default fix
// 广东省 广州市 天河区 体育西路 191号 (23.1322, 113.3210).
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String PROP_LATITUDE = "location.latitude";
    public static final String PROP_LONGITUDE = "location.longitude";
    public static final String PROP_PROVINCE = "location.province";
    public static final String PROP_CITY = "location.city";
    public static final String PROP_DISTRICT = "location.district";
    public static final String PROP_STREET = "location.street";
    public static final String PROP_STREET_NUMBER = "location.streetNumber";

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        BDLocation location = currentFix();
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** The fix the settings give, defaults filled in. */
    public static BDLocation currentFix() {
        BDLocation location = new BDLocation();
        location.setLatitude(number(PROP_LATITUDE, 23.1322));
        location.setLongitude(number(PROP_LONGITUDE, 113.3210));
        location.setProvince(System.getProperty(PROP_PROVINCE, "广东省"));
        location.setCity(System.getProperty(PROP_CITY, "广州市"));
        location.setDistrict(System.getProperty(PROP_DISTRICT, "天河区"));
        location.setStreet(System.getProperty(PROP_STREET, "体育西路"));
        location.setStreetNumber(System.getProperty(PROP_STREET_NUMBER, "191号"));
        return location;
    }

    private static double number(String key, double def) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
