/*
 * Turns an address typed by the user into coordinates. The confirm button sends the trimmed text
 * to the geocoder, and the success callback hands latitude, longitude and the resolved address
 * back to the caller before finishing. The geocoder is created in onCreate, reports to this
 * activity as its listener, and is destroyed in onDestroy, so every lookup made in between arrives
 * at onGetGeoCodeResult.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;

/**
 * Looks up a typed address with the geocoder and returns "lat", "lng" and "full_address" to the
 * caller with RESULT_OK.
 */
public class AddressChooseActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    private EditText addressEdit;
    private GeoCoder geoCoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_choose);
        setTitleBar("选择地址");
        addressEdit = (EditText) findViewById(R.id.address_edit);
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    private void onConfirm() {
        String address = addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            LZToast.getInstance(mContext).showToast("请输入地址");
            return;
        }
        // Every lookup is scoped to the fixed city "广州", so text naming a place elsewhere is still
        // resolved inside that city. The result arrives asynchronously in onGetGeoCodeResult.
        geoCoder.geocode(new GeoCodeOption().city("广州").address(address));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        geoCoder.destroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Any error code other than NO_ERROR keeps the page open with a toast, so the user can
        // edit the text and confirm again.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            LZToast.getInstance(mContext).showToast("未找到该地址");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("lat", result.getLocation().latitude);
        intent.putExtra("lng", result.getLocation().longitude);
        intent.putExtra("full_address", result.getAddress());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    }
}
