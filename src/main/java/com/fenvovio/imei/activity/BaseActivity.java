/*
 * Base for every screen here. onCreate sets the shared context, preference and login broadcast
 * receiver, and setContentView wraps each page layout in a common frame that holds the title bar
 * and loading view. Subclasses must call setContentView before setTitleBar or any use of titleBar
 * and loadingLayout, because those fields are only injected there. Login and logout broadcasts are
 * routed to two overridable hooks, and the receiver lives from onCreate until onDestroy.
 */
package com.fenvovio.imei.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.fenvovio.imei.R;
import com.fenvovio.imei.global.IMPreference;
import com.fenvovio.imei.view.TitleBar;

/**
 * 所有页面的基类：标题栏、加载视图、登录广播
 */
public class BaseActivity extends Activity {
    public static final String ACTION_LOGIN = "com.fenvovio.imei.ACTION_LOGIN";
    public static final String ACTION_LOGOUT = "com.fenvovio.imei.ACTION_LOGOUT";

    protected Context mContext;
    protected IMPreference preference;
    protected Gson gson = new Gson();
    @InjectView(R.id.title_bar)
    TitleBar titleBar;
    @InjectView(R.id.loading)
    View loadingLayout;

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only the login and logout actions, so any action other than
            // ACTION_LOGIN here is a logout.
            if (ACTION_LOGIN.equals(intent.getAction())) {
                updateUIAfterLoginSuccess();
            } else {
                updateUIAfterLogoutSuccess();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        preference = IMPreference.getInstance(this);
        IntentFilter filter = new IntentFilter(ACTION_LOGIN);
        filter.addAction(ACTION_LOGOUT);
        registerReceiver(loginReceiver, filter);
    }

    /**
     * 页面布局放进带标题栏的外框后再注入视图
     */
    @Override
    public void setContentView(int layoutResID) {
        // The outer frame is set first, then the page layout is inflated into its content_layout,
        // and only then are views injected, so views from both the frame and the page can be
        // found.
        super.setContentView(R.layout.activity_base);
        View.inflate(this, layoutResID, (ViewGroup) findViewById(R.id.content_layout));
        ButterKnife.inject(this);
    }

    protected void setTitleBar(String title) {
        titleBar.setTitle(title);
        titleBar.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginReceiver);
    }

    /**
     * Empty hook called by EditInputTextListener on every text change; subclasses override it to
     * react.
     */
    protected void onChildTextChanged(CharSequence s, int start, int before, int count) {
    }

    protected void updateUIAfterLoginSuccess() {
    }

    protected void updateUIAfterLogoutSuccess() {
    }

    /**
     * 输入框文字变化时交给子类处理
     */
    class EditInputTextListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onChildTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
