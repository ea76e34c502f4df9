// Stands in for Baidu map SDK's BaiduMap (a device/outside service, not rebuilt): keeps the centre and the
// markers it is given, for its MapView to show.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final MapView view;
    LatLng center;
    final List<LatLng> markers = new ArrayList<LatLng>();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
        view.invalidate();
    }

    public void addOverlay(MarkerOptions options) {
        markers.add(options.position);
        view.invalidate();
    }
}
