/*
 * Lists the users invited by the current user on a non-swipeable list inherited from
 * BaseListActivity. onCreate sends the first request before initView builds InvitedAdapter over
 * the inherited datas list. onLoad and onRefresh resend the same request after the parent's
 * handling. Each successful reply runs the parent handler first; for this URL and a non-null
 * array, it is then parsed with Gson into USER objects, appended to datas, and the adapter is
 * notified. Empty, error and network-error callbacks defer to the parent.
 */
package com.fenvovio.imei.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lizhi.library.utils.LZUtils;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.InvitedAdapter;
import com.fenvovio.imei.bean.USER;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class InvitedUserActivity extends BaseListActivity<USER> implements NetworkListener {

    private CommonModel commonModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        commonModel.get("http://app-server.example/api.php?app=member&act=my_invite_user&sign=" + preference.getUser().getSign(), params);
        initView();
    }

    private void initView(){
        setTitleBar("已邀请用户");

        adapter = new InvitedAdapter(mContext,datas);
        mListView.setCanSwipe(false);
        // Dividers use the common background colour and are 10 dp tall, converted to pixels for
        // the device density, so items are separated by background-coloured gaps.
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.commom_bg)));
        mListView.setDividerHeight(LZUtils.dipToPix(mContext, 10));
        mListView.setAdapter(adapter);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        super.onResponseSuccess(url, data);
        if(url.contains("http://app-server.example/api.php?app=member&act=my_invite_user")){
            JSONArray jsonArray = (JSONArray) data;
            // A null array is skipped, so a reply without a list leaves the shown items unchanged.
            if(jsonArray!= null){
                Type type = new TypeToken<List<USER>>(){}.getType();
                // The TypeToken keeps the List<USER> element type so Gson builds USER objects;
                // each new batch is appended to the items already listed.
                List<USER> users = new Gson().fromJson(jsonArray.toString(), type);
                datas.addAll(users);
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
        commonModel.get("http://app-server.example/api.php?app=member&act=my_invite_user&sign=" + preference.getUser().getSign(), params);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        commonModel.get("http://app-server.example/api.php?app=member&act=my_invite_user&sign=" + preference.getUser().getSign(), params);
    }
}
