/*
 * Lists the member's saved addresses and lets them be added, edited or deleted. Loading follows
 * BaseListActivity's paging: onRefresh restarts from the first page and requests the index URL,
 * onLoad requests the next page, and onResponseSuccess appends each returned page. Because
 * onResume always refreshes, returning from NewAddressActivity shows its changes. A successful
 * delete also triggers a refresh instead of removing the row locally.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.fenvovio.imei.adapter.AddressAdapter;
import com.fenvovio.imei.bean.ADDRESS;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用地址：新增、修改、删除
 */
public class AddressListActivity extends BaseListActivity<ADDRESS> implements AddressAdapter.AddressListener {
    /**
     * The sign is appended at call time, so responses are matched against this prefix with
     * contains().
     */
    private static final String INDEX_URL = "http://api.example/api.php?app=address&act=index&sign=";
    private static final String DEL_URL = "http://api.example/api.php?app=address&act=del&sign=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("常用地址");
        titleBar.setRightText("新增");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewAddressActivity.class);
                intent.putExtra("entrance", 0);
                startActivity(intent);
            }
        });
        commonModel.setNetworkListener(this);
        // The adapter shares the base class's datas list, so appending to datas and notifying is
        // enough to show new rows.
        adapter = new AddressAdapter(mContext, datas);
        ((AddressAdapter) adapter).setAddressListener(this);
        mListView.setAdapter(adapter);
    }

    /**
     * 从新增、修改页面回来时重新加载
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        super.onResponseSuccess(url, data);
        if (url.contains(INDEX_URL)) {
            List<ADDRESS> addresses = gson.fromJson(((JSONArray) data).toString(),
                    new TypeToken<List<ADDRESS>>() {
                    }.getType());
            // Rows are appended rather than replacing datas. It is restart(), run inside
            // super.onRefresh, that clears the list before the first page arrives.
            datas.addAll(addresses);
            adapter.notifyDataSetChanged();
        } else if (url.contains(DEL_URL)) {
            onRefresh();
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        commonModel.get(INDEX_URL + preference.getUser().getSign(), params);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        adapter.notifyDataSetChanged();
        commonModel.get(INDEX_URL + preference.getUser().getSign(), params);
    }

    @Override
    public void onEditAddress(ADDRESS address) {
        Intent intent = new Intent(mContext, NewAddressActivity.class);
        // Editing opens the same screen as adding. The two are told apart by the entrance extra,
        // and editing also carries the address's id and parts.
        intent.putExtra("entrance", NewAddressActivity.CHOOSE);
        intent.putExtra("id", address.getId());
        intent.putExtra("province", address.getProvince_name());
        intent.putExtra("city", address.getCity_name());
        intent.putExtra("district", address.getDistrict_name());
        intent.putExtra("street", address.getAddress());
        intent.putExtra("room_number", address.getRoom_number());
        startActivity(intent);
    }

    @Override
    public void onDelAddress(ADDRESS address) {
        Map<String, String> delParams = new HashMap<>();
        delParams.put("id", address.getId());
        commonModel.post(DEL_URL + preference.getUser().getSign(), delParams);
    }
}
