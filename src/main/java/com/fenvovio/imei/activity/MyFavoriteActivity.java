/*
 * Lists the user's favourites of one kind, project, beautician or shop, chosen in a radio-group
 * header. favoriteType is the shared state: it is sent as the "favorite_type" parameter, it picks
 * the bean type that onResponseSuccess deserialises the reply array into, and it picks the detail
 * screen a row click opens. Switching the radio button swaps in a matching adapter over the same
 * datas list, clears it, calls restart() and fetches again. onLoad and onRefresh fetch again with
 * the current type. Every request carries the stored location and the user's sign.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.google.gson.reflect.TypeToken;
import com.lizhi.library.utils.LZUtils;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.BeauticianAdapter;
import com.fenvovio.imei.adapter.ListBaseAdapter;
import com.fenvovio.imei.adapter.ProjectListAdapter;
import com.fenvovio.imei.adapter.ShopAdapter;
import com.fenvovio.imei.bean.BEAUTICIAN;
import com.fenvovio.imei.bean.PROJECT;
import com.fenvovio.imei.bean.SHOP;
import com.fenvovio.imei.model.CommonModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

/**
 * Extends the raw BaseListActivity, so datas can hold PROJECT, BEAUTICIAN or SHOP objects; code
 * casts them back according to favoriteType.
 */
public class MyFavoriteActivity extends BaseListActivity {
    /**
     * Starts as "project", which matches project_btn being checked in initHeader and the
     * ProjectListAdapter set in initView.
     */
    private String favoriteType = "project";

    private CommonModel commonModel;
    private ListBaseAdapter headAdapter;

    private RadioGroup headerView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        params.put("favorite_type", favoriteType);
        // The stored location is sent as two string parameters built by "" + double; for example,
        // a latitude of 31.2 becomes "31.2".
        BDLocation location = preference.getLocation();
        params.put("latitude", "" + location.getLatitude());
        params.put("longitude", "" + location.getLongitude());
        // The sign goes into the query string, while favorite_type and the coordinates travel in
        // params.
        commonModel.get("http://app.example/api.php?app=member&act=favorite&sign=" + preference.getUser().getSign(), params);
        initHeader();
        initView();
    }

    private void initView() {
        setTitleBar("我的收藏");
        adapter = new ProjectListAdapter(mContext, datas);
        mListView.setAdapter(adapter);
        mListView.setCanSwipe(false);
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.commom_bg)));
        mListView.setDividerHeight(LZUtils.dipToPix(mContext, 10));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each branch casts to the bean type that onResponseSuccess adds for the same
                // favoriteType. The final else covers "shop".
                if (favoriteType.equals("project")) {
                    PROJECT project = (PROJECT) datas.get(position);

                    Intent intent = new Intent(mContext, ProjectDetailActivity.class);
                    intent.putExtra("id", project.getId());
                    startActivity(intent);
                } else if (favoriteType.equals("beautician")) {

                    BEAUTICIAN beautician = (BEAUTICIAN) datas.get(position);
                    Intent intent = new Intent(mContext, BeauticianActivity.class);
                    intent.putExtra("id", beautician.getId());
                    startActivity(intent);
                } else {
                    SHOP shop = (SHOP) datas.get(position);
                    Intent intent = new Intent(mContext, ShopDetailActivity.class);
                    intent.putExtra("id", shop.getId());
                    startActivity(intent);
                }
            }
        });
    }


    private void initHeader() {
        headerView = (RadioGroup) View.inflate(mContext, R.layout.favorite_head_layout, null);
        // The check is made before the listener is registered, so this initial selection does not
        // trigger a second fetch on top of the one in onCreate.
        headerView.check(R.id.project_btn);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 10dp bottom margin separates the radio header from the list.
        layoutParams.setMargins(0, 0, 0, LZUtils.dipToPix(mContext, 10));
        headLayout.addView(headerView, layoutParams);

        headerView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case sets the type, wraps the same datas list in a new adapter and empties
                // it. An id outside the three cases leaves the type and adapter unchanged, but the
                // code below still refetches.
                switch (checkedId) {
                    case R.id.project_btn:

                        favoriteType = "project";
                        adapter = new ProjectListAdapter(mContext, datas);
                        datas.clear();
                        break;

                    case R.id.beautician_btn:

                        favoriteType = "beautician";
                        adapter = new BeauticianAdapter(mContext, datas);
                        datas.clear();
                        break;

                    case R.id.shop_btn:

                        favoriteType = "shop";
                        adapter = new ShopAdapter(mContext, datas);
                        datas.clear();

                        break;
                }
                // The adapter object was replaced above, so it must be attached to the list again
                // before new data arrives.
                mListView.setAdapter(adapter);
                // The parameter is updated before the request so the server returns the kind that
                // the new adapter expects.
                params.put("favorite_type", favoriteType);
                restart();
                commonModel.get("http://app.example/api.php?app=member&act=favorite&sign=" + preference.getUser().getSign(), params);
            }
        });
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // Unlike the balance screen, the parent handler runs first, before this screen appends the
        // parsed items.
        super.onResponseSuccess(url, data);
        if (url.contains("http://app.example/api.php?app=member&act=favorite")) {
            if (favoriteType.equals("beautician")) {
                Type type = new TypeToken<List<BEAUTICIAN>>() {
                }.getType();
                // Here the reply data is expected to be the JSONArray itself; any other type makes
                // the cast throw ClassCastException.
                JSONArray beauticianJSONArray = (JSONArray) data;
                List<BEAUTICIAN> beauticians = gson.fromJson(beauticianJSONArray.toString(), type);
                datas.addAll(beauticians);
            } else if (favoriteType.equals("project")) {
                Type type = new TypeToken<List<PROJECT>>() {
                }.getType();
                JSONArray projectJSONArray = (JSONArray) data;
                List<PROJECT> projects = gson.fromJson(projectJSONArray.toString(), type);
                datas.addAll(projects);

            } else if (favoriteType.equals("shop")) {
                JSONArray shopArray = (JSONArray) data;
                Type shopType = new TypeToken<List<SHOP>>() {
                }.getType();
                List<SHOP> shops = gson.fromJson(shopArray.toString(), shopType);
                datas.addAll(shops);
            }
            adapter.notifyDataSetChanged();
            if (headAdapter != null) {
                headAdapter.notifyDataSetChanged();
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
        // favorite_type is put again on each page load so that paging stays on the currently
        // selected tab.
        params.put("favorite_type", favoriteType);
        commonModel.get("http://app.example/api.php?app=member&act=favorite&sign=" + preference.getUser().getSign(), params);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        params.put("favorite_type", favoriteType);
        commonModel.get("http://app.example/api.php?app=member&act=favorite&sign=" + preference.getUser().getSign(), params);
    }
}
