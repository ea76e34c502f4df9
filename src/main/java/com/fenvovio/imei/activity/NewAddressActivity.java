/*
 * Lets the user enter or edit a service address and either saves it to the server or, in the order
 * flow, checks that the chosen beautician serves it and returns it to the caller. The int extra
 * "entrance" selects the mode: 0 adds, CHOOSE edits an address prefilled from extras, and
 * ORDER_CHOOSE validates and returns the address. Address parts come from the stored location,
 * from the caller's extras, or from a point picked in AddressChooseActivity that is
 * reverse-geocoded into province, city, district and street. The title bar's right text triggers
 * dealConfirmByType, and server replies come back through onResponseSuccess, routed by URL, which
 * finishes the activity.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.ADDRESS;
import com.fenvovio.imei.bean.BEAUTICIAN;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class NewAddressActivity extends BaseActivity implements NetworkListener,OnGetGeoCoderResultListener {

    @InjectView(R.id.address_view)
    TextView addressView;

    @InjectView(R.id.choose_btn)
    Button chooseBtn;

    @InjectView(R.id.room_number_view)
    EditText roomNumberView;

    /**
     * CHOOSE and ORDER_CHOOSE serve both as entrance modes and as startActivityForResult request
     * codes; entrance 0 is the add mode.
     */
    public static final int CHOOSE = 1;
    public static final int ORDER_CHOOSE = 2;
    private static final String[] LOCATION_PERMS = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.INTERNET"};
    /**
     * A value of 0 for both coordinates is treated as "no point chosen" in onActivityResult.
     */
    private double latitude = 0;
    private double longitude = 0;
    private String fullAddress;
    private int entrance;
    private CommonModel commonModel;
    private CommonModel checkModel;
    private BEAUTICIAN beautician;
    private BDLocation bdLocation;
    private String district;
    private String city;
    private String province;
    private String street;
    private String addressId;
    private String roomNumber;
    /**
     * The bean returned to the caller in ORDER_CHOOSE mode. It is filled from the stored location
     * or a reverse-geocode result, not from the intent extras.
     */
    private ADDRESS address = new ADDRESS();
    GeoCoder mSearch = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        // getExtras() must be non-null. getInt yields 0 when "entrance" is absent, which selects
        // add mode.
        entrance = getIntent().getExtras().getInt("entrance");
        //订单地址选择界面进入
        if (entrance == ORDER_CHOOSE){
            chooseBtn.setVisibility(View.VISIBLE);
            beautician = (BEAUTICIAN)getIntent().getExtras().getSerializable("beautician");
        }else if (entrance == CHOOSE){
            // In edit mode the separate fields are prefilled, and the label shows province + city
            // + district + street joined without separators.
            addressId = getIntent().getExtras().getString("id");
            province = getIntent().getExtras().getString("province");
            city = getIntent().getExtras().getString("city");
            district = getIntent().getExtras().getString("district");
            street = getIntent().getExtras().getString("street");
            roomNumber = getIntent().getExtras().getString("room_number");
            addressView.setText(province + city + district + street);
            if (!TextUtils.isEmpty(roomNumber)) {
                roomNumberView.setText(roomNumber);
            }
        }
        // Both models share this listener, so onResponseSuccess tells their replies apart by URL,
        // not by which model sent them.
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        checkModel = new CommonModel(mContext);
        checkModel.setNetworkListener(this);
        initView();
    }

    private void initView(){
        setTitleBar("服务地址");
        titleBar.setRightText("保存");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealConfirmByType(entrance);
            }
        });
        bdLocation = preference.getLocation();
        // Skipped in edit mode so the stored current location does not overwrite the address being
        // edited.
        if(bdLocation != null && entrance != CHOOSE) {
            addressView.setText(bdLocation.getAddress().address);
            province = bdLocation.getProvince();
            city = bdLocation.getCity();
            district = bdLocation.getDistrict();
            street = bdLocation.getStreet() + bdLocation.getStreetNumber();
            address.setProvince_name(province);
            address.setCity_name(city);
            address.setDistrict_name(district);
            address.setAddress(street);
        }
        // The geocoder reports back to this activity and is destroyed in onDestroy.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    @OnClick(R.id.address_view)
    public void onAddressClick(){
        Intent intent = new Intent(mContext,AddressChooseActivity.class);
        startActivityForResult(intent,CHOOSE);
    }

    private void dealConfirmByType(int entrance){
        // Cases 0 and CHOOSE both go to addAddress, which then picks add or edit from the entrance
        // field.
        switch (entrance){
            //地址管理界面进入
            case 0:
                addAddress();
                break;
            //地址修改界面进入
            case CHOOSE:
                addAddress();
                break;
            //地址选择界面进入
            case ORDER_CHOOSE:
                // Province is set only from the stored location or a reverse-geocode result, so an
                // empty value means no address has been picked yet.
                if (TextUtils.isEmpty(address.getProvince_name())){
                    LZToast.getInstance(mContext).showToast("请选择地址");
                    return;
                }
                address.setRoom_number(roomNumberView.getText().toString());
                // Hashtable rejects null values, so the beautician id, city and district must be
                // non-null here. A successful check is handled in onResponseSuccess, which returns
                // address.
                Map<String, String> params = new Hashtable<String, String>();
                params.put("beautician_id",beautician.getId());
                params.put("city",address.getCity_name());
                params.put("district",address.getDistrict_name());
                checkModel.get("http://api.example/api.php?app=cart&act=check_position", params);
                break;
        }
    }

    /**
     * Sends the current parts in a HashMap, which accepts null values, unlike the Hashtable in the
     * order check. The room number is sent only when non-empty, so "" is left out. Entrance 0
     * posts to the add endpoint; CHOOSE posts to edit with addressId. Both URLs carry the user's
     * sign.
     */
    private void addAddress(){
        roomNumber = roomNumberView.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("province",province);
        params.put("city",city);
        params.put("district",district);
        params.put("address",street);
        if (!TextUtils.isEmpty(roomNumber)) {
            params.put("room_number",roomNumber);
        }
        if (entrance == 0) {
            commonModel.post("http://api.example/api.php?app=address&act=add&sign="
                    + preference.getUser().getSign(), params);
        }else{
            params.put("id",addressId);
            commonModel.post("http://api.example/api.php?app=address&act=edit&sign="
                    + preference.getUser().getSign(), params);
        }
    }

    @OnClick(R.id.choose_btn)
    public void onChoose(){
        // The saved address picked there comes back in onActivityResult and is passed on
        // unchanged.
        Intent intent = new Intent(mContext, OrderChooseAddressActivity.class);
        startActivityForResult(intent,ORDER_CHOOSE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSearch.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the form as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case CHOOSE:
                    // The chooser returns lat, lng and full_address. Only the coordinates are
                    // geocoded; full_address is shown once the lookup succeeds.
                    latitude = data.getExtras().getDouble("lat");
                    longitude = data.getExtras().getDouble("lng");
                    fullAddress = data.getExtras().getString("full_address");
                    // The lookup is skipped only when both are 0. Lat 0 with lng 0 leaves the
                    // fields unchanged, while lat 0 with lng 116.4 still queries.
                    if(latitude != 0 || longitude !=0){
                        LatLng ptCenter = new LatLng(latitude, longitude);
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                                .location(ptCenter));
                    }
                    break;
                case ORDER_CHOOSE:
                    // The picked saved address is forwarded as this activity's own result,
                    // carrying the same "address" extra that the check_position path sets.
                    setResult(RESULT_OK,data);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onResponseSuccess(String url, Object obj) {
        // contains works here because each request URL starts with one of these prefixes and has
        // the sign appended after it; "act=add" does not match the edit URL.
        if (url.contains("http://api.example/api.php?app=address&act=add")) {
            LZToast.getInstance(mContext).showToast("添加成功");
            finish();
        }else if (url.contains("http://api.example/api.php?app=address&act=edit")){
            LZToast.getInstance(mContext).showToast("地址修改成功");
            finish();
        }else if (url.contains("http://api.example/api.php?app=cart&act=check_position")){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // address already carries the room number that dealConfirmByType set just before the
            // check request.
            bundle.putSerializable("address",address);
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onEmpty() {
        // An empty reply is handled like a success: the add-success message is shown and the
        // screen closes.
        LZToast.getInstance(mContext).showToast("添加成功");
        finish();
    }

    @Override
    public void onResponseError(String msg) {
        LZToast.getInstance(mContext).showToast(msg);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null or failed result leaves the previous parts and the label untouched.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            LZToast.getInstance(mContext).showToast("未找到该地址");
            return;
        }
        province = result.getAddressDetail().province;
        city = result.getAddressDetail().city;
        district = result.getAddressDetail().district;
        // The street name and number are joined with no separator, the same way initView does it.
        street = result.getAddressDetail().street + result.getAddressDetail().streetNumber;
        address.setProvince_name(province);
        address.setCity_name(city);
        address.setDistrict_name(district);
        address.setAddress(street);
        // roomNumber here is the value last read by addAddress or taken from the edit extras, not
        // the text currently typed. dealConfirmByType sets it again from the field before the
        // order check.
        address.setRoom_number(roomNumber);
        // The label shows the chooser's full_address text rather than the joined parts.
        addressView.setText(fullAddress);
    }
}
