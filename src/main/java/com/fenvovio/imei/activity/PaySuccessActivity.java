/*
 * Shows the result of a finished payment: order number, payment method and amount, all read as
 * strings from the launching intent's extras. The method code is mapped to a display label, and
 * any code other than the two recognised ones is shown as balance payment. The submit button
 * returns to MainActivity with index 2, clearing the activities above it, and finishes this
 * screen.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvovio.imei.R;

public class PaySuccessActivity extends BaseActivity {

    @InjectView(R.id.order_sn_view)
    TextView orderSNView;
    @InjectView(R.id.pay_method_view)
    TextView payMethodView;
    @InjectView(R.id.price_view)
    TextView priceView;

    private String orderSN;
    private String payMethod;
    private String price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);

        orderSN = getIntent().getExtras().getString("order_sn");
        payMethod = getIntent().getExtras().getString("pay_method");
        price = getIntent().getExtras().getString("price");

        orderSNView.setText(orderSN);
        // equals is called on payMethod, so a missing pay_method extra throws here.
        if (payMethod.equals("alipay")) {
            payMethodView.setText("支付宝");
        } else if (payMethod.equals("wxpay")) {
            payMethodView.setText("微信支付");
        } else {
            payMethodView.setText("余额支付");
        }
        // price is shown as passed, with only the currency sign added.
        priceView.setText("￥" + price);

        initView();
    }

    private void initView() {
        setTitleBar("下单成功");
    }

    @OnClick(R.id.submit_btn)
    public void onSubmit() {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("index", 2);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing makes sure this screen does not stay on the back stack.
        finish();
    }
}
