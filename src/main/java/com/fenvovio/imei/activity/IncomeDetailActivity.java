/*
 * Lists the current user's commission history on the list screen inherited from BaseListActivity.
 * onCreate builds the model and sends the first request. onLoad and onRefresh send the same
 * request after the parent's own handling. Each successful reply is parsed from a JSON array into
 * COMMISSION objects with Gson, appended to the shared datas list and shown through IncomeAdapter.
 * The empty, error and network-error callbacks only defer to the parent.
 */
package com.fenvovio.imei.activity;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.fenvovio.imei.adapter.IncomeAdapter;
import com.fenvovio.imei.bean.COMMISSION;
import com.fenvovio.imei.model.CommonModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class IncomeDetailActivity extends BaseListActivity {
    private CommonModel commonModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        commonModel.get("http://app-server.example/api.php?app=member&act=commission_history&sign=" + preference.getUser().getSign(), params);

        initView();
    }

    private void initView(){
        setTitleBar("收益明细");

        adapter = new IncomeAdapter(mContext, datas);
        mListView.setDividerHeight(2);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // The parent handler runs first; the reply is then parsed only for the commission-history
        // URL, and its items are appended to the list rather than replacing it.
        super.onResponseSuccess(url, data);
        if(url.contains("http://app-server.example/api.php?app=member&act=commission_history")){
            JSONArray jsonArray = (JSONArray) data;
            // The anonymous TypeToken subclass keeps the generic List<COMMISSION> type, so Gson
            // builds COMMISSION objects instead of untyped maps.
            Type type = new TypeToken<List<COMMISSION>>(){}.getType();
            List<COMMISSION> commissions = gson.fromJson(jsonArray.toString(), type);
            datas.addAll(commissions);
            adapter.notifyDataSetChanged();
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
        commonModel.get("http://app-server.example/api.php?app=member&act=commission_history&sign=" + preference.getUser().getSign(), params);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        commonModel.get("http://app-server.example/api.php?app=member&act=commission_history&sign=" + preference.getUser().getSign(), params);
    }
}
