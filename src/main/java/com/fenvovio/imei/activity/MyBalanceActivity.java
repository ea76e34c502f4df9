/*
 * Shows the user's balance above a list of recharge options loaded from the server. onResume
 * empties the shared datas list and requests the recharge index. onResponseSuccess turns the
 * "recharges" array into RECHARGE items with Gson, appends them, refreshes the adapter and puts
 * the "money" value in the header. Tapping the header opens BalanceListActivity, and tapping a row
 * opens RechargeActivity with that option's id and price.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.MagicTextView;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.BalanceAdapter;
import com.fenvovio.imei.bean.RECHARGE;
import com.fenvovio.imei.model.CommonModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyBalanceActivity extends BaseListActivity<RECHARGE> {

    /**
     * Inflated once in initView and added to headLayout above the list; clicks anywhere on it open
     * BalanceListActivity.
     */
    private View headerView;
    private MagicTextView balanceView;

    private CommonModel commonModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // setNetworkListener(this) routes every reply of this model to this activity's
        // onResponseSuccess, onResponseError and related callbacks.
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResponseSuccess appends rather than replaces, so without this clear each return to the
        // screen would add a second copy of every recharge row.
        datas.clear();
        commonModel.get("http://app.example/api.php?app=recharge&act=index", params);
    }

    private void initView() {
        setTitleBar("我的余额");
        // Inflated with a null parent, so the size comes from the layoutParams given when it is
        // added to headLayout.
        headerView = View.inflate(mContext, R.layout.balance_head_layout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headLayout.addView(headerView, layoutParams);

        balanceView = (MagicTextView) headerView.findViewById(R.id.balance_view);

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BalanceListActivity.class);
                startActivity(intent);
            }
        });

        adapter = new BalanceAdapter(mContext, datas);
        // Rows are spaced by 10dp gaps in the common background colour, and the list gets 10dp of
        // padding on every side.
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.commom_bg)));
        mListView.setDividerHeight(LZUtils.dipToPix(mContext, 10));
        mListView.setPadding(LZUtils.dipToPix(mContext, 10), LZUtils.dipToPix(mContext, 10), LZUtils.dipToPix(mContext, 10), LZUtils.dipToPix(mContext, 10));
        mListView.setAdapter(adapter);
        mListView.setCanSwipe(false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, RechargeActivity.class);
                // The row position is used directly as the index into datas, which is the same
                // list the BalanceAdapter draws from.
                intent.putExtra("id", datas.get(position).getId());
                intent.putExtra("price", datas.get(position).getPrice());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        if (url.contains("http://app.example/api.php?app=recharge&act=index")) {
            // optJSONArray gives null when "recharges" is absent or not an array; the empty list
            // below keeps addAll from failing in that case.
            JSONArray jsonArray = ((JSONObject) data).optJSONArray("recharges");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // RECHARGE objects instead of plain maps.
            Type type = new TypeToken<List<RECHARGE>>() {
            }.getType();
            List<RECHARGE> recharges = jsonArray == null ? new ArrayList<RECHARGE>() : new Gson().fromJson(jsonArray.toString(), type);
            datas.addAll(recharges);
            adapter.notifyDataSetChanged();

            // optDouble yields NaN when "money" is missing or not numeric, and that NaN is what
            // balanceView would receive.
            double money = ((JSONObject) data).optDouble("money");
            balanceView.setValue(money);

        }
        // The parent handler runs for every URL, and only after this screen has filled the list
        // and the balance.
        super.onResponseSuccess(url, data);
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
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Uses the same endpoint and shared params as onResume.
        commonModel.get("http://app.example/api.php?app=recharge&act=index", params);
    }
}
