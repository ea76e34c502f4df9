/*
 * Shows the member's recharge history as a paged list built on BaseListActivity. onCreate requests
 * the first page, onLoad the next one, and onRefresh starts over. Each successful response is
 * parsed from a JSON array and appended to datas.
 */
package com.fenvovio.imei.activity;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.fenvovio.imei.adapter.BalanceHistoryAdapter;
import com.fenvovio.imei.bean.RECHARGE_HISTORY;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

/**
 * The member's recharge history, page by page.
 */
public class BalanceListActivity extends BaseListActivity<RECHARGE_HISTORY> {

    private static final String URL = "http://app.example/api.php?app=recharge&act=history";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("充值记录");
        commonModel.setNetworkListener(this);
        adapter = new BalanceHistoryAdapter(mContext, datas);
        mListView.setDividerHeight(2);
        mListView.setAdapter(adapter);
        // The first page is requested here directly; params already hold offset 0 and the page
        // size set by the base onCreate.
        commonModel.get(URL + "&sign=" + preference.getUser().getSign(), params);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        super.onResponseSuccess(url, data);
        // Request URLs carry an extra sign parameter after URL, so the response is matched by
        // prefix with contains().
        if (url.contains(URL)) {
            Type type = new TypeToken<List<RECHARGE_HISTORY>>() {
            }.getType();
            List<RECHARGE_HISTORY> histories = gson.fromJson(((JSONArray) data).toString(), type);
            datas.addAll(histories);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        commonModel.get(URL + "&sign=" + preference.getUser().getSign(), params);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        adapter.notifyDataSetChanged();
        commonModel.get(URL + "&sign=" + preference.getUser().getSign(), params);
    }
}
