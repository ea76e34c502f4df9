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

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

    /**
     * The context is ignored here, while Baidu's client uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(currentFix());
        }
    }

    /** The fix the settings give, defaults filled in. */
    public static BDLocation currentFix() {
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(System.getProperty("location.latitude", "23.1322"));
        location.longitude = Double.parseDouble(System.getProperty("location.longitude", "113.3210"));
        location.province = System.getProperty("location.province", "广东省");
        location.city = System.getProperty("location.city", "广州市");
        location.district = System.getProperty("location.district", "天河区");
        location.street = System.getProperty("location.street", "体育西路");
        location.streetNumber = System.getProperty("location.streetNumber", "191号");
        return location;
    }
}
