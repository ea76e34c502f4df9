/*
 * Shows the stored user's mobile number as text, as a QR code image and inside a formatted hint.
 * The @InjectView fields must be bound by the time initView runs, which is why setContentView
 * comes before initView in onCreate.
 */
package com.fenvovio.imei.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.zxing.WriterException;
import com.lizhi.library.utils.QrCodeUtils;
import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.USER;

public class MyInviteCodeActivity extends BaseActivity {

    @InjectView(R.id.iv_qr_code)
    ImageView qrCodeView;
    @InjectView(R.id.mobile_view)
    TextView mobileView;
    @InjectView(R.id.hint_view)
    TextView hintView;

    /**
     * Keeps the QR image produced by createQRCode; qrCodeView shows it.
     */
    private Bitmap bitmap;
    private USER user;
    private String hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite_code);
        user = preference.getUser();
        initView();
    }

    private void initView() {
        setTitleBar("我的邀请码");
        // With no stored user, the screen only gets its title and the views keep their layout
        // defaults.
        if (user != null) {
            createQRCode(user.getMobile());
            mobileView.setText(user.getMobile());
            // The qr_code_hint resource is a format string that receives the mobile number as its
            // only argument.
            hint = getResources().getString(R.string.qr_code_hint, user.getMobile());
            hintView.setText(hint);
        }
    }

    public void createQRCode(String content) {
        try {
            bitmap = QrCodeUtils.Create2DCode(String.format(content));
            qrCodeView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
