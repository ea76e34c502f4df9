/*
 * Lists the projects of one beautician or one shop so the user can tick several and book them
 * together. The "type" extra picks the source: 0 means a beautician id and object, any other value
 * a shop, and the same choice drives the search request sent from onCreate, onLoad and onRefresh.
 * Replies are parsed with Gson in onResponseSuccess and appended to the datas list behind the
 * adapter. The title bar's right text joins the checked ids and opens the booking screen with the
 * entrance type, the ids and the matching beautician or shop.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.MutiOrderChooseAdapter;
import com.fenvovio.imei.bean.BEAUTICIAN;
import com.fenvovio.imei.bean.PROJECT;
import com.fenvovio.imei.bean.SHOP;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 多选下单
 */
public class MutiOrderChooseActivity extends BaseListActivity implements NetworkListener {

    /**
     * 0 selects the beautician path and any other value the shop path; it is also passed on to
     * booking as "entrance".
     */
    private int type = 0;
    private CommonModel commonModel;
    private String beauticianId;
    private BEAUTICIAN beautician;
    private String projectIds;
    private String shopId;
    private SHOP shop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        // The extras must be present, since getExtras() is dereferenced directly here and again in
        // onLoad and onRefresh.
        type = getIntent().getExtras().getInt("type");
        if (type == 0) {
            beauticianId = getIntent().getExtras().getString("id");
            beautician = (BEAUTICIAN) getIntent().getExtras().getSerializable("beautician");
            commonModel.get("http://imei.example/api.php?app=project&act=search&beautician_id=" + beauticianId, params);
        } else {
            shopId = getIntent().getExtras().getString("id");
            shop = (SHOP) getIntent().getExtras().getSerializable("shop");
            commonModel.get("http://imei.example/api.php?app=project&act=search&shop_id=" + shopId, params);
        }
        initView();
    }

    private void initView() {
        setTitleBar("多选下单");
        titleBar.setRightText("确定");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty string means nothing is ticked, which blocks navigation and shows a
                // toast.
                String projectIds = getCheckedProjectIds(datas);
                if (TextUtils.isEmpty(projectIds)) {
                    LZToast.getInstance(mContext).showToast("请至少选择一个项目");
                    return;
                }
                Intent intent = new Intent(MutiOrderChooseActivity.this.mContext, BookingActivity.class);
                intent.putExtra("entrance", type);
                intent.putExtra("ids", getCheckedProjectIds(datas));
                if (type == 0) {
                    // Only the object matching the type is attached, so the booking screen gets
                    // either the beautician or the shop, never both.
                    Bundle data = new Bundle();
                    data.putSerializable("beautician", beautician);
                    intent.putExtras(data);
                } else {
                    Bundle data = new Bundle();
                    data.putSerializable("shop", shop);
                    intent.putExtras(data);
                }
                startActivity(intent);
            }
        });
        // A hint line goes into the header layout above the list, with 10dp margins converted to
        // pixels.
        TextView hintView = new TextView(mContext);
        hintView.setText("请选择多个项目下单");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(LZUtils.dipToPix(mContext, 10), LZUtils.dipToPix(mContext, 10), LZUtils.dipToPix(mContext, 10),
                LZUtils.dipToPix(mContext, 10));
        headLayout.addView(hintView, params);
        // The adapter wraps the same datas list that replies append to, so notifyDataSetChanged is
        // enough to show new rows.
        adapter = new MutiOrderChooseAdapter(mContext, datas, true);
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.commom_bg)));
        mListView.setDividerHeight(LZUtils.dipToPix(mContext, 1));
        mListView.setAdapter(adapter);
    }

    /**
     * Joins the ids of checked projects with commas and drops the trailing comma; e.g. checked ids
     * 3 and 7 build "3,7," and return "3,7". With none checked the result is empty.
     */
    private String getCheckedProjectIds(List<PROJECT> datas) {
        String ids = "";
        for (PROJECT p : datas) {
            if (p.isChecked()) {
                ids += p.getId();
                ids += ",";
            }
        }
        // The empty check guards substring, which would get an end index of -1 on an empty string.
        if (TextUtils.isEmpty(ids)) {
            ids = "";
        } else {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        super.onResponseSuccess(url, data);
        // Matched by the url prefix, so both beautician and shop searches land here.
        if (url.contains("http://imei.example/api.php?app=project&act=search")) {
            JSONArray jsonArray = ((JSONObject) data).optJSONArray("projects");
            // A missing projects array is handled as an empty result.
            if (jsonArray == null) {
                onEmpty();
                return;
            }
            Type type = new TypeToken<List<PROJECT>>() {
            }.getType();
            List<PROJECT> projects = gson.fromJson(jsonArray.toString(), type);
            // Nothing here clears datas first, so each reply adds to the rows already listed.
            datas.addAll(projects);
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

    /**
     * Re-sends the same search as onCreate after the base onLoad runs.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        if (type == 0) {
            beauticianId = getIntent().getExtras().getString("id");
            commonModel.get("http://imei.example/api.php?app=project&act=search&beautician_id=" + beauticianId, params);
        } else {
            shopId = getIntent().getExtras().getString("id");
            commonModel.get("http://imei.example/api.php?app=project&act=search&shop_id=" + shopId, params);
        }
    }

    @Override
    public void onRefresh() {
        // Same request as onLoad, sent after the base refresh.
        super.onRefresh();
        if (type == 0) {
            beauticianId = getIntent().getExtras().getString("id");
            commonModel.get("http://imei.example/api.php?app=project&act=search&beautician_id=" + beauticianId, params);
        } else {
            shopId = getIntent().getExtras().getString("id");
            commonModel.get("http://imei.example/api.php?app=project&act=search&shop_id=" + shopId, params);
        }
    }
}
