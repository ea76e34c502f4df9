/*
 * Hosts the three main tabs and keeps the device location in the preference. The radio group
 * drives everything: checking a button calls onCheckedChanged, which maps the button id to its tab
 * index and calls showTab, so the check in onCreate also opens the first tab. Each fragment is
 * created on first show and afterwards only detached and attached. A login or logout broadcast
 * discards the mine and order tabs so they are rebuilt.
 */
package com.fenvovio.imei.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.fenvovio.imei.R;
import com.fenvovio.imei.fragment.HomeFragment;
import com.fenvovio.imei.fragment.MineFragment;
import com.fenvovio.imei.fragment.OrderListFragment;

/**
 * 启动页：首页、我的、订单三个标签
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * The position in this array is the tab index used by the "index" extra and by fragments: 0
     * home, 1 mine, 2 order.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_mine, R.id.tab_order};
    private Fragment[] fragments = new Fragment[3];
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LocationClient locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                preference.setLocation(location);
            }
        });
        locationClient.start();
        RadioGroup tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        tabGroup.setOnCheckedChangeListener(this);
        // The index extra defaults to 0 and must be 0 to 2 to select a tab.
        tabGroup.check(TABS[getIntent().getIntExtra("index", 0)]);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    /**
     * 切换标签：隐藏的标签只拆掉视图，再显示时重建视图和标题栏
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // current is -1 before the first tab is shown, so nothing is detached then.
        if (current >= 0 && fragments[current] != null) {
            transaction.detach(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? HomeFragment.newInstance(null, null)
                    : index == 1 ? new MineFragment() : new OrderListFragment();
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.attach(fragments[index]);
        }
        current = index;
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void updateUIAfterLoginSuccess() {
        super.updateUIAfterLoginSuccess();
        resetUserTabs();
    }

    @Override
    protected void updateUIAfterLogoutSuccess() {
        super.updateUIAfterLogoutSuccess();
        resetUserTabs();
    }

    /**
     * 登录状态变了，我的和订单标签重新建立
     */
    private void resetUserTabs() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 1; i < fragments.length; i++) {
            if (fragments[i] != null) {
                transaction.remove(fragments[i]);
                fragments[i] = null;
            }
        }
        transaction.commitAllowingStateLoss();
        // Home is never removed. If the shown tab was 1 or 2, current is set to -1 so showTab does
        // not detach the fragment just removed, and the tab is rebuilt; for example, current 2
        // gives a new OrderListFragment.
        if (current > 0) {
            int index = current;
            current = -1;
            showTab(index);
        }
    }
}
