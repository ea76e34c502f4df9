/*
 * Fetches one meal by the "id" extra as soon as the screen opens and fills the views from the
 * parsed MEAL. The buy button posts a purchase for the same id, then opens the order detail screen
 * with the id of the order that comes back. Both requests go through one CommonModel whose
 * listener is this activity, so onResponseSuccess tells them apart by the URL each response
 * reports. Every callback hides the loading layout, and a visitor who is not logged in is sent to
 * login instead of buying.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lizhi.library.widget.LZImageView;
import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.MEAL;
import com.fenvovio.imei.bean.ORDER;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One meal on offer; buying it creates an unpaid order, which is then paid on the order's detail
 * page.
 */
public class PreferentialActivity extends BaseActivity implements NetworkListener {

    private LZImageView imageView;
    private TextView nameView;
    private TextView priceView;
    private TextView marketPriceView;
    private TextView descriptionView;

    private CommonModel commonModel;
    /**
     * Meal id from the intent; the same value is sent as "id" in both the detail request and the
     * buy request.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferential);
        id = getIntent().getStringExtra("id");
        initView();
        commonModel = new CommonModel(mContext);
        // The listener is set before the first request, so the detail response is delivered to
        // this activity.
        commonModel.setNetworkListener(this);
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        commonModel.get("http://api.example/api.php?app=meal&act=detail", params);
    }

    private void initView() {
        setTitleBar("优惠套餐");
        imageView = (LZImageView) findViewById(R.id.image_view);
        nameView = (TextView) findViewById(R.id.name_view);
        priceView = (TextView) findViewById(R.id.price_view);
        marketPriceView = (TextView) findViewById(R.id.market_price_view);
        // setFlags replaces all of the paint's flags, so anti-aliasing is passed again together
        // with the strike-through.
        marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        descriptionView = (TextView) findViewById(R.id.description_view);
        findViewById(R.id.buy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
    }

    private void buy() {
        // A null user means no one is logged in: the login screen opens and nothing is posted, so
        // the user has to tap buy again after logging in.
        if (preference.getUser() == null) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // The loading layout stays visible until one of the four callbacks hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // The user's sign travels in the query string, while the meal id travels in the body.
        commonModel.post("http://api.example/api.php?app=meal&act=buy&sign="
                + preference.getUser().getSign(), params);
    }

    private void initData(MEAL meal) {
        // The detail picture is preferred and the list picture is used when it is null or empty;
        // when both are empty no image is requested.
        String pic = TextUtils.isEmpty(meal.getDetail_pic()) ? meal.getList_pic() : meal.getDetail_pic();
        if (!TextUtils.isEmpty(pic)) {
            imageView.displayImage(pic);
        }
        nameView.setText(meal.getName());
        // "%.2f" always gives two decimals, e.g. 98.5 becomes "￥98.50". The market price below is
        // appended unformatted.
        priceView.setText("￥" + String.format("%.2f", meal.getPrice()));
        marketPriceView.setText("原价 ￥" + meal.getMarket_price());
        descriptionView.setText(meal.getDescription());
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        loadingLayout.setVisibility(View.GONE);
        // The check uses contains because the buy URL carries "&sign=..." at its end, so only a
        // substring test can match it.
        if (url.contains("http://api.example/api.php?app=meal&act=detail")) {
            Type type = new TypeToken<MEAL>() {}.getType();
            // The response is taken as a JSONObject and re-serialised so that Gson can map it onto
            // MEAL.
            MEAL meal = gson.fromJson(((JSONObject) data).toString(), type);
            initData(meal);
        } else if (url.contains("http://api.example/api.php?app=meal&act=buy")) {
            Type type = new TypeToken<ORDER>() {}.getType();
            ORDER order = gson.fromJson(((JSONObject) data).toString(), type);
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("id", order.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onEmpty() {
        // With no data the page simply keeps its empty views.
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
