/*
 * Lists the user's saved addresses and returns the tapped one to the caller as the serializable
 * "address" extra. The list is fetched from the address index endpoint on every onResume after
 * datas is cleared, and again on load and on refresh. Replies come back through onResponseSuccess,
 * which parses the JSON array with Gson, appends it to datas and notifies the adapter. datas,
 * params, adapter, mListView and gson are inherited.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.lizhi.library.utils.LZUtils;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.AddressAdapter2;
import com.fenvovio.imei.bean.ADDRESS;
import com.fenvovio.imei.model.CommonModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class OrderChooseAddressActivity extends BaseListActivity<ADDRESS> {

    private CommonModel commonModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before commonModel exists, which is fine because it only sets up the list
        // and makes no request.
        initView();
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the request keeps a return to this screen from showing each address
        // twice.
        datas.clear();
        commonModel.get("http://api.example/api.php?app=address&act=index&sign="
                + preference.getUser().getSign(), params);
    }

    private void initView(){
        setTitleBar("常用地址");
        adapter = new AddressAdapter2(mContext,datas);
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.commom_bg)));
        mListView.setDividerHeight(LZUtils.dipToPix(mContext,10));
        mListView.setCanSwipe(false);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // i indexes datas directly, so the rows must line up one-to-one with datas.
                ADDRESS address = datas.get(i);
                bundle.putSerializable("address",address);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void onResponseSuccess(String url, Object obj) {
        super.onResponseSuccess(url, obj);
        if ((url.contains("http://api.example/api.php?app=address&act=index"))){
            JSONArray jsonArr = (JSONArray) obj;
            // A null array adds nothing, so the list keeps what it had.
            if(jsonArr != null){
                Type type = new TypeToken<List<ADDRESS>>(){}.getType();
                List<ADDRESS> addresses = gson.fromJson(jsonArr.toString(), type);
                datas.addAll(addresses);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        // Notifying the adapter lets a cleared datas show as an empty list.
        adapter.notifyDataSetChanged();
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
        // onLoad and onRefresh append the reply to datas without clearing it here.
        commonModel.get("http://api.example/api.php?app=address&act=index&sign="
                + preference.getUser().getSign(), params);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        commonModel.get("http://api.example/api.php?app=address&act=index&sign="
                + preference.getUser().getSign(), params);
    }
}
