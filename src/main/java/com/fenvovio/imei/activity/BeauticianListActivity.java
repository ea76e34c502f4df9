/*
 * Lists beauticians returned by a search endpoint for the stored location and the current
 * districtId, paging with onLoad and onRefresh. The "type" extra picks the mode. With 0, a
 * horizontal district strip is shown and a tap opens BeauticianActivity. With any other value,
 * tapping a row returns that beautician to the caller as the activity result and finishes.
 * districtId is shared by the district taps, paging and refresh, so later pages follow the last
 * district chosen. Each reply's beauticians are added to the base class's datas list.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.google.gson.reflect.TypeToken;
import com.lizhi.library.utils.LZUtils;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.BeauticianAdapter;
import com.fenvovio.imei.adapter.ListBaseAdapter;
import com.fenvovio.imei.adapter.ShopHeaderAdapter;
import com.fenvovio.imei.bean.BEAUTICIAN;
import com.fenvovio.imei.bean.DISTRICT;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.view.LZHorizontalScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeauticianListActivity extends BaseListActivity<BEAUTICIAN> {
    private CommonModel commonModel;
    private BDLocation location;
    /**
     * type defaults to 0 when there are no extras, which means browse mode with the district
     * strip.
     */
    private int type;
    private List<DISTRICT> headerData = new ArrayList<>();
    private ListBaseAdapter headAdapter;
    private LZHorizontalScrollView headerView;
    /**
     * An empty districtId still sends district_id with no value in every search URL.
     */
    private String districtId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type");
            districtId = getIntent().getExtras().getString("district_id", "");
        }
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        // preference.getLocation() must return a location here; its latitude and longitude go into
        // the inherited params used by every search.
        location = preference.getLocation();
        params.put("latitude", "" + location.getLatitude());
        params.put("longitude", "" + location.getLongitude());
        commonModel.get("http://api.beauty-service.example/api.php?app=beautician&act=search&district_id=" + districtId, params);
        // The district strip is built only in browse mode, so headAdapter and headerView stay null
        // in picker mode.
        if (type == 0) {
            initHeader();
        }
        initView();
    }

    private void initView() {
        setTitleBar("美容师列表");
        adapter = new BeauticianAdapter(mContext, datas);
        mListView.setAdapter(adapter);
        // Swiping on rows is turned off for this list.
        mListView.setCanSwipe(false);
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.commom_bg)));
        mListView.setDividerHeight(LZUtils.dipToPix(mContext, 10));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BEAUTICIAN beautician = datas.get(position);
                if (type == 0) {
                    Intent intent = new Intent(mContext, BeauticianActivity.class);
                    intent.putExtra("id", beautician.getId());
                    startActivity(intent);
                } else {
                    // In picker mode the selected beautician goes back as a Serializable extra
                    // under "beautician", along with RESULT_OK.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("beautician", beautician);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void initHeader() {
        headerView = new LZHorizontalScrollView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 10dp bottom margin separates the district strip from the list below it.
        layoutParams.setMargins(0, 0, 0, LZUtils.dipToPix(mContext, 10));
        headLayout.addView(headerView, layoutParams);
        headAdapter = new ShopHeaderAdapter(mContext, headerData);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headerView.setContentLayoutParams(params);

        headerView.setHorizontalScrollBarEnabled(false);
        headerView.setBackgroundColor(getResources().getColor(R.color.white));
        headerView.setContentSpace(0);
        headerView.setHorizontalFadingEdgeEnabled(true);
        // The strip's edges fade over 50dp, converted to pixels.
        headerView.setFadingEdgeLength(LZUtils.dipToPix(mContext, 50));
        headerView.setOnItemClickListener(new LZHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // restart() from the base class runs before the new district's search is sent.
                restart();
                districtId = headerData.get(position).getDistrict_id();
                // This request uses a new map with only latitude and longitude, not the inherited
                // params field that onLoad and onRefresh send.
                Map<String, String> params = new HashMap<>();
                params.put("latitude", "" + location.getLatitude());
                params.put("longitude", "" + location.getLongitude());
                commonModel.get("http://api.beauty-service.example/api.php?app=beautician&act=search&district_id=" + districtId, params);
            }
        });

        headerView.setAdapter(headAdapter);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        super.onResponseSuccess(url, data);
        if (url.contains("http://api.beauty-service.example/api.php?app=beautician&act=search")) {
            JSONObject jsonObject = (JSONObject) data;
            // The strip is filled once, from the first search reply in browse mode. For example,
            // districts [A, B] give [全部 with id "", A, B], and later replies leave it as it is.
            // Tapping 全部 sets districtId back to the empty string.
            if (headerData.size() == 0 && type == 0) {
                DISTRICT district = new DISTRICT();
                district.setDistrict_id("");
                district.setName("全部");
                headerData.add(district);
                Type districtType = new TypeToken<List<DISTRICT>>() {
                }.getType();
                JSONArray districtsArray = jsonObject.optJSONArray("districts");
                // A reply without "districts" leaves only the 全部 entry in the strip.
                if (districtsArray != null) {
                    List<DISTRICT> districts = gson.fromJson(districtsArray.toString(), districtType);
                    headerData.addAll(districts);
                }
                headAdapter.notifyDataSetChanged();
            }
            Type type = new TypeToken<List<BEAUTICIAN>>() {
            }.getType();
            JSONArray beauticianJSONArray = ((JSONObject) data).optJSONArray("beauticians");
            // A missing "beauticians" array is treated as an empty result, while a present array
            // is added after the rows already in datas.
            if (beauticianJSONArray == null) {
                onEmpty();
            } else {
                List<BEAUTICIAN> beauticians = gson.fromJson(beauticianJSONArray.toString(), type);
                datas.addAll(beauticians);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
    }

    @Override
    public void onResponseError(String msg) {
        super.onResponseError(msg);
    }

    @Override
    public void onNetworkError() {
        super.onNetworkError();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The next page repeats the search with the current districtId and the inherited params,
        // after the base class's onLoad has run.
        commonModel.get("http://api.beauty-service.example/api.php?app=beautician&act=search&district_id=" + districtId, params);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh sends the same search as onLoad, after the base class's onRefresh has run.
        commonModel.get("http://api.beauty-service.example/api.php?app=beautician&act=search&district_id=" + districtId, params);
    }

}
