package com.fenvovio.imei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.RECHARGE;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;
import com.fenvovio.imei.wechatpay.WXPay;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 充值: shows the amount (and its bonus, looked up in the recharge list) and pays it through WeChat.
 */
public class RechargeActivity extends BaseActivity implements NetworkListener {

    private static final String INDEX_URL = "http://app.example/api.php?app=recharge&act=index";
    private static final String PAY_URL = "http://app.example/api.php?app=recharge&act=pay";

    private TextView priceView;
    private TextView bonusView;

    private String id;
    private String price;
    private CommonModel commonModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // The price is only displayed here. The id alone decides which recharge is looked up and
        // paid for.
        id = getIntent().getStringExtra("id");
        price = getIntent().getStringExtra("price");
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        initView();
        // The list takes no arguments, so null is passed as the params.
        commonModel.get(INDEX_URL, null);
    }

    private void initView() {
        setTitleBar("充值");
        priceView = (TextView) findViewById(R.id.price_view);
        bonusView = (TextView) findViewById(R.id.bonus_view);
        priceView.setText("￥" + price);
        // The bonus stays hidden if the list fails or has no entry with this id.
        bonusView.setVisibility(View.GONE);
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
    }

    private void onSubmit() {
        Map<String, String> params = new HashMap<String, String>();
        // This expects a logged-in user, because getUser() is dereferenced directly.
        params.put("sign", preference.getUser().getSign());
        params.put("id", id);
        loadingLayout.setVisibility(View.VISIBLE);
        commonModel.post(PAY_URL, params);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        loadingLayout.setVisibility(View.GONE);
        if (url.contains(INDEX_URL)) {
            JSONArray jsonArray = ((JSONObject) data).optJSONArray("recharges");
            // If the "recharges" array is absent the method returns and the bonus stays hidden.
            if (jsonArray == null)
                return;
            Type type = new TypeToken<List<RECHARGE>>() {
            }.getType();
            List<RECHARGE> recharges = gson.fromJson(jsonArray.toString(), type);
            // The loop does not stop at the first match, so if several entries share the id the
            // last one's text wins. For example, price "100" and bonus "20" show "充￥100送￥20".
            for (RECHARGE recharge : recharges) {
                if (recharge.getId().equals(id)) {
                    bonusView.setText("充￥" + price + "送￥" + recharge.getBonus());
                    bonusView.setVisibility(View.VISIBLE);
                }
            }
        } else if (url.contains(PAY_URL)) {
            JSONObject json = (JSONObject) data;
            // optString yields "" for a missing key, so any absent field reaches WXPay as an empty
            // string.
            WXPay.pay(this, json.optString("prepay_id"), json.optString("order_sn"), json.optString("price"));
        }
    }

    @Override
    public void onEmpty() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkError() {
        loadingLayout.setVisibility(View.GONE);
        LZToast.getInstance(mContext).showToast("网络连接错误");
    }

    @Override
    public void onResponseError(String msg) {
        loadingLayout.setVisibility(View.GONE);
        LZToast.getInstance(mContext).showToast(msg);
    }
}
