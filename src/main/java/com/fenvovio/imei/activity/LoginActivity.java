/*
 * Logs a user in with a mobile number and a texted code, plus an optional invite code taken from a
 * QR scanner screen. Tapping the re-get button posts the number to the send_sms action and starts
 * a 60-second Timer whose ticks reach myHandler to relabel that button; an SMS receiver registered
 * in onCreate pulls a four-digit code from incoming texts and passes it through handler into the
 * code field. Text changes reported through onChildTextChanged re-decide which buttons are
 * enabled, and submit posts the login. Replies arrive through the NetworkListener callbacks, where
 * a successful login stores the user, broadcasts ACTION_LOGIN and finishes.
 */
package com.fenvovio.imei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZToast;
import com.zbar.lib.CaptureActivity;
import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.LZSTATUS;
import com.fenvovio.imei.bean.USER;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;

import info.hoang8f.widget.FButton;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements NetworkListener {

    private EditText mobileET;
    private Button submitBtn;
    private EditText validateET;
    private TextView aggrement;
    private String validateCode = "";
    private String localValidateCode;//用户输入的验证码
    private String inviteCode;
    private String mobile;
    private FButton reGetBtn;
    private CommonModel commonModel;
    private IntentFilter filter;
    private BroadcastReceiver smsReceiver;
    /**
     * Matches a run of exactly four digits that touches no other digit, e.g. "code 1234." yields
     * 1234 but "12345" yields nothing.
     */
    private String patternCoder = "(?<!\\d)\\d{4}(?!\\d)";
    private Timer timer;
    /**
     * volatile because the Timer thread decrements it while the UI thread reads it in
     * onChildTextChanged.
     */
    private volatile int countTime;

    @InjectView(R.id.invite_code_view)
    TextView inviteCodeView;

    /**
     * Receives countdown ticks with the seconds left in msg.what: a positive value shows the
     * remaining time and keeps the button disabled in grey; zero or below re-enables it and
     * cancels the timer.
     */
    Handler myHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what > 0) {
                reGetBtn.setText(msg.what + "s后重新获取");
                reGetBtn.setEnabled(false);
                reGetBtn.setButtonColor(getResources().getColor(R.color.cccc));
            } else {
                reGetBtn.setEnabled(true);
                reGetBtn.setText("重新获取");
                reGetBtn.setButtonColor(getResources().getColor(R.color.price_color));
                timer.cancel();
            }
        }
    };

    /**
     * Moves codes found by the SMS receiver onto this handler's thread; only what == 1 is acted
     * on.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String codeMsg = msg.getData().getString("messagecode");
                    validateET.setText(codeMsg);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        initView();
        filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each pdu is one raw SMS part; a multi-part message yields several parts, and
                // each is searched on its own.
                Object[] objs = (Object[]) intent.getExtras().get("pdus");
                for (Object obj : objs) {
                    byte[] pdu = (byte[]) obj;
                    SmsMessage sms = SmsMessage.createFromPdu(pdu);
                    // 短信的内容
                    String message = sms.getMessageBody();
                    // 短信的发送号码
                    String from = sms.getOriginatingAddress();
                    // Parts without a sender address are skipped, and parts without a four-digit
                    // code send nothing.
                    if (!TextUtils.isEmpty(from)) {
                        String code = patternCode(message);
                        if (!TextUtils.isEmpty(code)) {
                            Message msg = new Message();
                            msg.what = 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("messagecode", code);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }
                    }
                }
            }
        };
        // Paired with unregisterReceiver in onDestroy, so the receiver is active for the
        // activity's lifetime.
        registerReceiver(smsReceiver, filter);
    }

    /**
     * Returns the first four-digit run in the text, or null when the text is empty or has none.
     */
    private String patternCode(String patternContent) {
        String patternCode = null;
        if (!TextUtils.isEmpty(patternContent)) {
            Pattern p = Pattern.compile(patternCoder);
            Matcher matcher = p.matcher(patternContent);
            if (matcher.find()) {
                patternCode = matcher.group();
            }
        }
        return patternCode;
    }

    @OnClick(R.id.qrcode_view)
    public void onQRCodeClick(){
        Intent intent = new Intent();
        intent.setClass(mContext, CaptureActivity.class);
        // Request code 1 ties the scanner's result to the invite-code branch of onActivityResult.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 1);
    }

    private void initView() {
        setTitleBar("登录");
        mobileET = (EditText) findViewById(R.id.moblie_et);
        submitBtn = (FButton) findViewById(R.id.login_btn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order empty number, empty code, number format; the first
                // failure shows a toast and stops before doLogin.
                mobile = mobileET.getText().toString();
                validateCode = validateET.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    LZToast.getInstance(mContext).showToast("手机号码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(validateCode)) {
                    LZToast.getInstance(mContext).showToast("验证码不能为空");
                    return;
                }
                if (!isMobileNum(mobileET)) {
                    LZToast.getInstance(mContext).showToast("请输入正确的手机号码");
                    return;
                }
                doLogin();
            }
        });
        validateET = (EditText) findViewById(R.id.validate_et);
        validateET.addTextChangedListener(new EditInputTextListener());
        reGetBtn = (FButton) findViewById(R.id.reget_btn);
        reGetBtn.setEnabled(true);
        reGetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateET.requestFocus();
                // The countdown and the send_sms request happen only after the number passes
                // isMobileNum.
                if (!isMobileNum(mobileET)) {
                    LZToast.getInstance(mContext).showToast("请填写正确的手机号码");
                    return;
                }
                reGetBtn.setEnabled(false);
                // The first tick comes after one second and then every second, so the label counts
                // 59 down to 0, where myHandler cancels the timer.
                countTime = 60;
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        countTime--;
                        myHandler.sendEmptyMessage(countTime);
                    }
                }, 1000, 1000);

                mobile = mobileET.getText().toString();
                // 生成Map,调用Post请求
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile", mobile);
                // The reply is picked out in onResponseSuccess by matching the url.
                commonModel.post("http://imei.example/api.php?app=passport&act=send_sms", params);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks after the activity is gone; timer is still null if re-get was
        // never tapped, hence the check.
        unregisterReceiver(smsReceiver);
        if (timer != null) {
            timer.cancel();
        }
    }

    private void doLogin() {
        // The device token from preferences is sent as udid.
        String device_token = preference.getToken();
        //生成Map,调用Post请求
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("code", localValidateCode);
        params.put("udid",device_token);
        // invite_code is added only once a QR scan has filled inviteCode.
        if(!TextUtils.isEmpty(inviteCode)) {
            params.put("invite_code", inviteCode);
        }
        commonModel.post("http://imei.example/api.php?app=passport&act=login", params);
        // The loading layout stays visible until a login reply or an error hides it or the
        // activity finishes.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 文本更改监听
     */
    @Override
    protected void onChildTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onChildTextChanged(charSequence, start, before, count);
        localValidateCode = validateET.getText().toString();
        mobile = mobileET.getText().toString();
        // Submit is enabled only when the code field holds exactly four characters.
        if (!TextUtils.isEmpty(localValidateCode) && localValidateCode.length() == 4) {
            submitBtn.setEnabled(true);
        } else {
            submitBtn.setEnabled(false);
        }

        // Re-get is enabled only for a valid number with no countdown running, i.e. countTime at
        // 0; before the first tap countTime is also 0.
        if (LZUtils.isMobile(mobile) && countTime == 0) {
            reGetBtn.setEnabled(true);
        } else {
            reGetBtn.setEnabled(false);
        }
    }

    /**
     * Both login and logout success close this screen after the base handling.
     */
    @Override
    protected void updateUIAfterLoginSuccess() {
        super.updateUIAfterLoginSuccess();
        finish();
    }

    @Override
    protected void updateUIAfterLogoutSuccess() {
        super.updateUIAfterLogoutSuccess();
        finish();
    }

    @OnClick(R.id.login_hint)
    public void onLoginHint(){
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("url", "http://imei.example/wap.php?app=article&act=detail&id=4");
        startActivity(intent);
    }

    /**
     * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more, e.g. 13812345678
     * passes while 12812345678 and 1381234567 fail.
     */
    public static boolean isMobileNum(EditText mobiles) {
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher m = p.matcher(mobiles.getText());
        return m.matches();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onResponseError(String msg) {
        LZToast.getInstance(mContext).showToast(msg);
        loadingLayout.setVisibility(View.GONE);
        LZToast.getInstance(mContext).showToast(commonModel.status.msg);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // On send_sms success, the code and number echoed by the server are stored in the fields.
        if (url.contains("http://imei.example/api.php?app=passport&act=send_sms") && commonModel.status.error == LZSTATUS.SUCCESS) {
            JSONObject jsonObject = (JSONObject) data;
            validateCode = jsonObject.optString("code");
            mobile = jsonObject.optString("mobile");
        }
        if (url.contains("http://imei.example/api.php?app=passport&act=login")) {
            if (commonModel.status.error == LZSTATUS.SUCCESS) {
                // The TypeToken gives Gson the USER type; data is turned back into text with
                // toString before parsing.
                Type type = new TypeToken<USER>() {
                }.getType();
                USER user = gson.fromJson(data.toString(), type);
                preference.setUser(user);
                LZToast.getInstance(mContext).showToast("登录成功!");
                // RESULT_OK tells the caller that the login went through.
                sendBroadcast(new Intent(ACTION_LOGIN));
                setResult(RESULT_OK);
                finish();
            } else {
                loadingLayout.setVisibility(View.GONE);
                LZToast.getInstance(mContext).showToast(commonModel.status.msg);
            }
        }
    }

    @Override
    public void onNetworkError() {
        loadingLayout.setVisibility(View.GONE);
        LZToast.getInstance(mContext).showToast("网络连接错误");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed scan leaves inviteCode unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1:
                // The scanner returns its text under the "result" extra, which is shown in the
                // invite-code view and sent with the next login.
                inviteCode=data.getExtras().getString("result");
                inviteCodeView.setText(inviteCode);
                break;
            default:
                break;
        }
    }
}
