/*
 * Order detail screen. onCreate takes the order id and builds the views. The detail response is
 * parsed into order, and initData redraws every row from it, hiding rows without values, so
 * initData must only run after order is set. The pay button works on the loaded order, so a tap
 * before the first response does nothing.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lizhi.library.widget.LZListView;
import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.OrderProjectAdapter;
import com.fenvovio.imei.bean.MEAL;
import com.fenvovio.imei.bean.ORDER;
import com.fenvovio.imei.bean.PROJECT;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.model.PayModel;
import com.fenvovio.imei.network.NetworkListener;
import com.fenvovio.imei.view.PayMethodView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One order with its projects and meals; an unpaid order can be paid here. The order is reloaded
 * in onResume, so it shows its new state after a payment.
 */
public class OrderDetailActivity extends BaseActivity implements NetworkListener {

    private TextView orderSnView;
    private TextView statusView;
    private TextView nameView;
    private TextView timeView;
    private TextView addressView;
    private LZListView projectListView;
    private LinearLayout mealLayout;
    private TextView totalView;
    private View payLayout;
    private PayMethodView payMethodView;

    private CommonModel commonModel;
    private String id;
    /**
     * Null until the first detail response; replaced by each later reload.
     */
    private ORDER order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        id = getIntent().getStringExtra("id");
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // The sign goes into the URL and the id into params; onResponseSuccess matches the
        // response by this URL's prefix.
        commonModel.get("http://api.example/api.php?app=order&act=detail&sign="
                + preference.getUser().getSign(), params);
    }

    private void initView() {
        setTitleBar("订单详情");
        orderSnView = (TextView) findViewById(R.id.order_sn_view);
        statusView = (TextView) findViewById(R.id.status_view);
        nameView = (TextView) findViewById(R.id.name_view);
        timeView = (TextView) findViewById(R.id.time_view);
        addressView = (TextView) findViewById(R.id.address_view);
        projectListView = (LZListView) findViewById(R.id.project_list_view);
        projectListView.setDividerHeight(0);
        mealLayout = (LinearLayout) findViewById(R.id.meal_layout);
        totalView = (TextView) findViewById(R.id.total_view);
        payLayout = findViewById(R.id.pay_layout);
        payMethodView = (PayMethodView) findViewById(R.id.pay_method_view);
        payMethodView.init();
        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order != null) {
                    // A new PayModel is built for each tap and pays with the method currently
                    // selected in PayMethodView.
                    new PayModel(OrderDetailActivity.this).pay(order.getId(), PayMethodView.type);
                }
            }
        });
    }

    private void initData() {
        orderSnView.setText("订单号：" + order.getOrder_sn());
        statusView.setText(order.getStatus_name());
        // A shop id that is neither null nor "0" marks a shop order, and the row shows the shop;
        // otherwise it shows the beautician.
        if (order.getShop_id() != null && !order.getShop_id().equals("0")) {
            setRow(nameView, "店铺：", order.getShop_name());
        } else {
            setRow(nameView, "美容师：", order.getBeautician_name());
        }
        setRow(timeView, "服务时间：", order.getService_time());
        setRow(addressView, "服务地址：", order.getFull_address());

        final List<PROJECT> projects = order.getProjects();
        // A null or empty project list hides the list view, so projects from an earlier load are
        // not shown.
        if (projects != null && projects.size() > 0) {
            OrderProjectAdapter adapter = new OrderProjectAdapter(mContext, projects);
            projectListView.setAdapter(adapter);
            projectListView.setVisibility(View.VISIBLE);
        } else {
            projectListView.setVisibility(View.GONE);
        }

        // Meal rows are cleared first because initData runs again on every reload, which would
        // otherwise stack duplicate rows.
        mealLayout.removeAllViews();
        List<MEAL> meals = order.getMeals();
        if (meals != null) {
            // The meal is final so each row's click listener captures its own meal.
            for (final MEAL meal : meals) {
                View row = View.inflate(mContext, R.layout.order_meal_item, null);
                ((TextView) row.findViewById(R.id.meal_name_view)).setText(meal.getName());
                ((TextView) row.findViewById(R.id.meal_price_view)).setText("￥" + String.format("%.2f", meal.getPrice()));
                if (order.getStatus() > ORDER.UNPAY) { // 付款后套餐才是会员的
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, PackageDetailActivity.class);
                            intent.putExtra("id", meal.getId());
                            startActivity(intent);
                        }
                    });
                }
                mealLayout.addView(row);
            }
        }
        // The meal section is shown only if at least one row was added, which covers both a null
        // and an empty meal list.
        mealLayout.setVisibility(mealLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);

        totalView.setText("合计：￥" + String.format("%.2f", order.getTotal_price()));
        // The pay section shows only while the loaded status equals ORDER.UNPAY, and each reload
        // re-evaluates it.
        payLayout.setVisibility(order.getStatus() == ORDER.UNPAY ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the row when value is null or empty; otherwise shows the label followed by the value,
     * e.g. "店铺：" plus a shop name.
     */
    private void setRow(TextView view, String label, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(label + value);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        if (url.contains("http://api.example/api.php?app=order&act=detail")) {
            // The whole JSON object is parsed into one ORDER, replacing any earlier order.
            Type type = new TypeToken<ORDER>() {}.getType();
            order = gson.fromJson(((JSONObject) data).toString(), type);
            initData();
        }
        // Hidden for every response, including those whose URL does not match.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEmpty() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResponseError(String msg) {
        loadingLayout.setVisibility(View.GONE);
        LZToast.getInstance(mContext).showToast(msg);
    }

    @Override
    public void onNetworkError() {
        loadingLayout.setVisibility(View.GONE);
        LZToast.getInstance(mContext).showToast("网络连接失败");
    }
}
