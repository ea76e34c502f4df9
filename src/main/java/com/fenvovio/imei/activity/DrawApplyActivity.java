/*
 * Collects a withdrawal request from six text fields, posts it to the server and closes the screen
 * on success. A tap on submit runs onSubmit, which calls check to copy each field's text into the
 * matching String field and to stop with a toast at the first empty one. Only when all six are
 * filled does onSubmit build the parameter map from those copies and post it through submitModel.
 * The model reports back through the NetworkListener methods: success toasts and finishes, and an
 * error toasts a failure message.
 */
package com.fenvovio.imei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;

import info.hoang8f.widget.FButton;

import java.util.HashMap;
import java.util.Map;

public class DrawApplyActivity extends BaseActivity implements NetworkListener {
    @InjectView(R.id.price_view)
    TextView priceView;
    @InjectView(R.id.name_view)
    TextView nameView;
    @InjectView(R.id.bank_name_view)
    TextView bankNameView;
    @InjectView(R.id.bank_number_view)
    TextView bankNumView;
    @InjectView(R.id.branch_bank_name_view)
    TextView branchBankNameView;
    @InjectView(R.id.alipay_view)
    TextView alipayView;
    @InjectView(R.id.submit_btn)
    FButton submitBtn;

    /**
     * Created in onCreate with this activity as its listener, so its replies arrive in
     * onResponseSuccess and onResponseError.
     */
    private CommonModel submitModel;

    /**
     * Snapshots of the form text taken by check; onSubmit reads these rather than the views, so
     * check must run before they are used.
     */
    private String money;
    private String name;
    private String bankName;
    private String bankNum;
    private String branchBankName;
    private String alipay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_apply);
        submitModel = new CommonModel(mContext);
        submitModel.setNetworkListener(this);
        initView();
    }

    private void initView(){
        setTitleBar("申请提取");
    }

    /**
     * 检查输入项，全部填写时返回 true
     */
    private boolean check(){
        money = priceView.getText().toString();
        name = nameView.getText().toString();
        bankName = bankNameView.getText().toString();
        bankNum = bankNumView.getText().toString();
        branchBankName = branchBankNameView.getText().toString();
        alipay = alipayView.getText().toString();

        // Fields are tested in screen order and only the first empty one is reported. For example,
        // with the amount and name filled but the bank name blank, only the bank-name prompt shows
        // and false is returned. Text made only of spaces counts as filled.
        boolean canSubmit = false;
        if(TextUtils.isEmpty(money)){
            LZToast.getInstance(mContext).showToast("请输入要提现的金额");
        }else if(TextUtils.isEmpty(name)){
            LZToast.getInstance(mContext).showToast("请输入您的真实姓名");
        }else if(TextUtils.isEmpty(bankName)){
            LZToast.getInstance(mContext).showToast("请输入银行名称");
        }else if(TextUtils.isEmpty(bankNum)){
            LZToast.getInstance(mContext).showToast("请输入银行账号");
        }else if(TextUtils.isEmpty(branchBankName)){
            LZToast.getInstance(mContext).showToast("请输入支行名称");
        }else if(TextUtils.isEmpty(alipay)){
            LZToast.getInstance(mContext).showToast("请输入支付宝账号");
        }else{
            canSubmit = true;
        }
        return canSubmit;
    }

    @OnClick(R.id.submit_btn)
    public void onSubmit(){
        if(check()){
            // Map keys are the parameter names sent to the server; the stored user's sign is
            // appended to the URL as a query parameter.
            Map<String, String> params = new HashMap<String, String>();
            params.put("withdraw_money", money);
            params.put("name", name);
            params.put("bank_name", bankName);
            params.put("bank_card", bankNum);
            params.put("bank_branch", branchBankName);
            params.put("alipay", alipay);
            submitModel.post("http://app-server.example/api.php?app=member&act=withdraw_apply&sign=" + preference.getUser().getSign(),params);
        }
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // Matching on the URL prefix ignores the sign suffix; replies for any other URL are
        // ignored.
        if(url.contains("http://app-server.example/api.php?app=member&act=withdraw_apply")){
            LZToast.getInstance(mContext).showToast("您的提现申请已提交");
            finish();
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onResponseError(String msg) {
        LZToast.getInstance(mContext).showToast("申请提交失败");
    }

    @Override
    public void onNetworkError() {

    }
}
