/*
 * pay stores the chosen type, then posts the saved user's sign, the order id and the method name.
 * The answer arrives through the NetworkListener callbacks, and the stored type decides its route:
 * to PaySuccessActivity with a formatted price, or to WXPay with the prepay data. Network failures
 * and server errors only show a toast.
 */
package com.fenvovio.imei.model;

import android.app.Activity;
import android.content.Intent;

import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.activity.PaySuccessActivity;
import com.fenvovio.imei.bean.PAY_METHOD;
import com.fenvovio.imei.global.IMPreference;
import com.fenvovio.imei.network.NetworkListener;
import com.fenvovio.imei.wechatpay.WXPay;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Pays an order (app=order&act=pay): by balance it ends on PaySuccessActivity or shows the
 * server's message; by WeChat the prepay data go to WXPay.
 */
public class PayModel implements NetworkListener {

    public static final String PAY_URL = "http://app.example/api.php?app=order&act=pay";

    private Activity mActivity;
    private CommonModel commonModel;
    /**
     * Set by pay and read when the answer arrives, so one PayModel handles one payment at a time;
     * a second pay before the first answer changes how the first answer is routed.
     */
    private PAY_METHOD.Type type;

    public PayModel(Activity activity) {
        mActivity = activity;
        commonModel = new CommonModel(activity);
        commonModel.setNetworkListener(this);
    }

    public void pay(String orderId, PAY_METHOD.Type type) {
        this.type = type;
        Map<String, String> params = new HashMap<String, String>();
        // getUser returns null when no user is saved, so pay needs a signed-in user.
        params.put("sign", IMPreference.getInstance(mActivity).getUser().getSign());
        params.put("id", orderId);
        // Every type other than BALANCE is sent as "wxpay".
        params.put("pay_method", type == PAY_METHOD.Type.BALANCE ? "balance" : "wxpay");
        commonModel.post(PAY_URL, params);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        if (url.contains(PAY_URL)) {
            JSONObject json = (JSONObject) data;
            if (type == PAY_METHOD.Type.BALANCE) {
                Intent intent = new Intent(mActivity, PaySuccessActivity.class);
                intent.putExtra("order_sn", json.optString("order_sn"));
                intent.putExtra("pay_method", "balance");
                // Locale.US keeps a dot as the decimal separator. For example, total_price 156
                // gives "156.00", and a missing total_price gives "0.00".
                intent.putExtra("price", String.format(Locale.US, "%.2f", json.optDouble("total_price", 0)));
                mActivity.startActivity(intent);
            } else {
                // WXPay keeps order_sn and price in static fields, where WXPayEntryActivity reads
                // them when WeChat answers.
                WXPay.pay(mActivity, json.optString("prepay_id"),
                        json.optString("order_sn"), json.optString("price"));
            }
        }
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onNetworkError() {
        LZToast.getInstance(mActivity).showToast("网络连接错误");
    }

    @Override
    public void onResponseError(String msg) {
        LZToast.getInstance(mActivity).showToast(msg);
    }
}
