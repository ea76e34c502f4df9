/*
 * WeChat starts this activity with the pay result in its intent. handleIntent passes the result to
 * onResp, which reads the order number and price that WXPay.pay stored statically. Both outcomes
 * call finish, so the activity never remains on screen.
 */
package com.fenvovio.imei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.activity.PaySuccessActivity;
import com.fenvovio.imei.wechatpay.Constants;
import com.fenvovio.imei.wechatpay.WXPay;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat delivers the pay answer here: paid opens PaySuccessActivity, anything else shows
 * 支付未完成 and goes back.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 is the SDK's success code; cancelled and failed payments take the toast
        // branch.
        if (resp.errCode == 0) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("order_sn", WXPay.orderSn);
            intent.putExtra("pay_method", "wxpay");
            intent.putExtra("price", WXPay.price);
            startActivity(intent);
        } else {
            LZToast.getInstance(this).showToast("支付未完成");
        }
        finish();
    }
}
