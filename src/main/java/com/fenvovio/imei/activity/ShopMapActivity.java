/*
 * Centres the Baidu map on the point in the "lan" and "lon" extras and puts a marker there. Both
 * extras must be present as Double values, because they are cast and unboxed into LatLng.
 */
package com.fenvovio.imei.activity;

import android.os.Bundle;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.fenvovio.imei.R;

/**
 * The shop on a map: centred on the "lan" (latitude) and "lon" (longitude) extras, with a marker
 * there.
 */
public class ShopMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_map);
        setTitleBar("店铺位置");
        // The cast only works if the sender stored a double or a Double under this key.
        Double latitude = (Double) getIntent().getSerializableExtra("lan");
        Double longitude = (Double) getIntent().getSerializableExtra("lon");
        MapView mapView = (MapView) findViewById(R.id.map_view);
        LatLng latLng = new LatLng(latitude, longitude);
        // newLatLng moves only the centre and leaves the zoom level unchanged.
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        mapView.getMap().addOverlay(new MarkerOptions().position(latLng));
    }
}
