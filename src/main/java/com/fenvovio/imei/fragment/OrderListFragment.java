/*
 * Order list screen. With no signed-in user it shows only a button that opens LoginActivity, and
 * it builds neither the network model nor the adapter. Otherwise a CommonModel reports answers
 * back to this fragment, and an OrderAdapter reports row actions to it. Each resume refreshes, and
 * each answer from the order URL is parsed with Gson and appended to the shared datas list. Row
 * actions become a payment through PayModel, or a comment or booking screen that carries ids from
 * the tapped order.
 */
package com.fenvovio.imei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvovio.imei.activity.BookingActivity;
import com.fenvovio.imei.activity.LoginActivity;
import com.fenvovio.imei.activity.PublishCommentActivity;
import com.fenvovio.imei.adapter.OrderAdapter;
import com.fenvovio.imei.bean.ORDER;
import com.fenvovio.imei.bean.PROJECT;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.model.PayModel;
import com.fenvovio.imei.view.PayMethodView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListFragment extends BaseListFragment<ORDER> implements OrderAdapter.PayListener {
    private static final String ORDER_URL = "http://api.imei.example/api.php?app=order&act=index";
    private CommonModel orderModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitleBar("订单");
        // The early return leaves orderModel and adapter unset, so onResume must not refresh in
        // this case.
        if (user == null) {
            // 未登录：只提供登录入口
            loadingLayout.setVisibility(View.GONE);
            Button loginBtn = new Button(mContext);
            loginBtn.setText("登录后查看订单");
            loginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            });
            headLayout.addView(loginBtn);
            return view;
        }
        orderModel = new CommonModel(mContext);
        orderModel.setNetworkListener(this);
        // The adapter wraps the same datas list that onResponseSuccess appends to, so
        // notifyDataSetChanged is enough to show newly parsed orders.
        adapter = new OrderAdapter(mContext, datas);
        ((OrderAdapter) adapter).setPayListener(this);
        mListView.setAdapter(adapter);
        return view;
    }

    /**
     * 每次回到订单页重新加载，付款、评价后的状态随之更新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Skipped without a user because orderModel is only created when a user is signed in.
        if (user != null) {
            onRefresh();
        }
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        super.onResponseSuccess(url, data);
        // Answers to other urls go only to the base class; only the order list answer is parsed
        // here.
        if (url.contains(ORDER_URL)) {
            // The answer arrives as a JSONArray, which is turned back into text so Gson can map
            // each element onto ORDER.
            List<ORDER> orders = new Gson().fromJson(((JSONArray) data).toString(),
                    new TypeToken<List<ORDER>>() {
                    }.getType());
            datas.addAll(orders);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        orderModel.get(ORDER_URL, params);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        adapter.notifyDataSetChanged();
        orderModel.get(ORDER_URL, params);
    }

    @Override
    public void onPay(int postion) {
        // The pay method is read from PayMethodView's static type at the moment of the tap.
        new PayModel(getActivity()).pay(datas.get(postion).getId(), PayMethodView.type);
    }

    @Override
    public void onRefund(int postion) {
    }

    @Override
    public void onComment(int postion) {
        Intent intent = new Intent(mContext, PublishCommentActivity.class);
        intent.putExtra("id", datas.get(postion).getId());
        startActivity(intent);
    }

    @Override
    public void onBook(int postion) {
        // Collects the id of every project in the order, e.g. projects 3 and 5 give "3,5"; an
        // order with no projects gives an empty ids extra.
        List<String> ids = new ArrayList<>();
        if (datas.get(postion).getProjects() != null) {
            for (PROJECT project : datas.get(postion).getProjects()) {
                ids.add(project.getId());
            }
        }
        Intent intent = new Intent(mContext, BookingActivity.class);
        // entrance 2 together with ids is also how BookingTest opens the booking screen.
        intent.putExtra("entrance", 2);
        intent.putExtra("ids", TextUtils.join(",", ids));
        startActivity(intent);
    }

    @Override
    public void onCancel(int postion) {
    }
}
