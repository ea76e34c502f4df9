/*
 * Shows one purchased meal package and its usage history. onCreate reads the package id from the
 * launching intent, sends a GET to the meal-history endpoint with that id and the user's sign,
 * then sets the title and sizes the image. The model calls back onResponseSuccess, which parses
 * the JSON object into a MEAL for the header views and its optional history array into the list
 * adapter, then hides the loading layout. When no uses remain, the buy button is made visible, and
 * tapping it opens PreferentialActivity with the same id.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZImageView;
import com.lizhi.library.widget.LZListView;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.MealHistoryAdapter;
import com.fenvovio.imei.bean.MEAL;
import com.fenvovio.imei.bean.MEAL_HISTORY;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;

import info.hoang8f.widget.FButton;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PackageDetailActivity extends BaseActivity implements NetworkListener {

    @InjectView(R.id.image_view)
    LZImageView imageView;
    @InjectView(R.id.name_view)
    TextView nameView;
    @InjectView(R.id.origin_price_view)
    TextView originPriceView;
    @InjectView(R.id.price_view)
    TextView priceView;
    @InjectView(R.id.times_view)
    TextView timesView;
    @InjectView(R.id.date_view)
    TextView dateView;
    @InjectView(R.id.buy_btn)
    FButton buyBtn;
    @InjectView(R.id.list_view)
    LZListView listView;

    private CommonModel commonModel;
    /**
     * Query parameters for the history request; only the package id is put here.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Package id from the intent, sent with the history request and passed on again when buying.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pakage_detail);

        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);

        // Requires an extras bundle; if the intent has none, getExtras returns null and this line
        // throws.
        id = getIntent().getExtras().getString("id");

        params.put("id", id);
        // The sign is appended to the URL while the id goes in params; the response handler
        // matches this URL without the sign.
        commonModel.get("http://api.example/api.php?app=meal&act=history&sign="
                + preference.getUser().getSign(), params);

        initView();
    }

    private void initView() {
        setTitleBar("我的套餐");
        // Half the screen width less dipToPix(20); e.g. a 1080 px screen where dipToPix gives 60
        // yields 540 - 60 = 480 px.
        imageView.getLayoutParams().width = LZUtils.getScreenWidth(mContext) / 2 - LZUtils.dipToPix(mContext, 20);
        // Changing the LayoutParams field alone does not remeasure the view, so a layout pass is
        // requested.
        imageView.requestLayout();
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // contains rather than equals, because the request URL ends with a sign suffix.
        if (url.contains("http://api.example/api.php?app=meal&act=history")) {
            JSONObject jsonObject = (JSONObject) data;
            Type beanType = new TypeToken<MEAL>() {}.getType();
            // One JSON object holds both the package fields and the history array, so it is parsed
            // twice.
            MEAL meal = gson.fromJson(jsonObject.toString(), beanType);
            initData(meal);

            JSONArray jsonArray = jsonObject.optJSONArray("history");
            // Without a history array no adapter is set and the list shows nothing.
            if (jsonArray != null) {
                Type listType = new TypeToken<List<MEAL_HISTORY>>() {}.getType();
                List<MEAL_HISTORY> histories = gson.fromJson(jsonArray.toString(), listType);

                MealHistoryAdapter adapter = new MealHistoryAdapter(mContext, histories);
                listView.setAdapter(adapter);
            }
        }
        // Runs for any successful response, matched URL or not; the empty and error callbacks
        // leave the loading layout as it is.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onResponseError(String msg) {

    }

    @Override
    public void onNetworkError() {

    }

    private void initData(MEAL meal) {
        imageView.displayImage(meal.getList_pic());
        nameView.setText(meal.getName());
        originPriceView.setText("原价 ￥" + meal.getMarket_price());
        // Shows price per package size, e.g. price 99 and num 5 give "套餐价格 + ￥99.0/5".
        priceView.setText("套餐价格 + ￥" + meal.getPrice() + "/" + meal.getNum());
        timesView.setText(meal.getRemain_num() + "次");
        dateView.setText(meal.getBuy_time());
        // The button is shown only when the remaining count is exactly zero.
        if (meal.getRemain_num() == 0) {
            buyBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.buy_btn)
    public void buyAgain() {
        Intent intent = new Intent(mContext, PreferentialActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
