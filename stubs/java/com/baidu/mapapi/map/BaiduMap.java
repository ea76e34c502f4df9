// Stands in for Baidu map SDK's BaiduMap (a device/outside service, not rebuilt): keeps the centre and the
// markers it is given, readable with getCenter() and getMarkers().
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    private final MapView view;
    private LatLng center;
    private final List<LatLng> markers = new ArrayList<LatLng>();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) {
            center = update.target;
            view.invalidate();
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions && ((MarkerOptions) options).getPosition() != null) {
            markers.add(((MarkerOptions) options).getPosition());
            view.invalidate();
        }
        return new Overlay(options);
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    /** The point the map is centred on, or null before any setMapStatus. */
    public LatLng getCenter() {
        return center;
    }

    /** The marker positions added, in order. */
    public List<LatLng> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<LatLng>(markers));
    }
}
