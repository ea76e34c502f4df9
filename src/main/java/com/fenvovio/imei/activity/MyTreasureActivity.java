/*
 * A hub screen that shows the stored user's commission and offers seven tappable entries, each of
 * which starts another activity. Clicks reach the @OnClick methods through the view bindings. Only
 * onLinkClick passes extras, giving CommonWebViewActivity a title and a page address.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lizhi.library.widget.MagicTextView;
import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.USER;

public class MyTreasureActivity extends BaseActivity {

    @InjectView(R.id.balance_view)
    MagicTextView balanceView;

    USER user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_treasure);
        user = preference.getUser();
        // With no stored user, balanceView keeps whatever value its layout gives it.
        if (user != null) {
            // This value is the commission read from the locally stored user, not from a server
            // request.
            balanceView.setValue(user.getCommission());
        }
        initView();
    }

    private void initView() {
        setTitleBar("我的财富");
    }

    @OnClick(R.id.head_view)
    public void onHeadClick() {
        // head_view and income_view lead to the same IncomeDetailActivity.
        Intent intent = new Intent(mContext, IncomeDetailActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.invite_code_view)
    public void onInviteCodeClick() {
        Intent intent = new Intent(mContext, MyInviteCodeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.draw_apply_view)
    public void onDrawApply() {
        Intent intent = new Intent(mContext, DrawApplyActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.income_view)
    public void onInComeClick(){
        Intent intent = new Intent(mContext, IncomeDetailActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.withdraw_view)
    public void onWithdraw() {
        Intent intent = new Intent(mContext, WithdDrawDetailActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.link_view)
    public void onLinkClick() {
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        // The title and page address are passed under the keys "title" and "url".
        intent.putExtra("title", "如何获取财富");
        intent.putExtra("url", "http://app.example/wap.php?app=article&act=detail&id=7");
        startActivity(intent);
    }

    @OnClick(R.id.invite_view)
    public void onInvite() {
        Intent intent = new Intent(mContext, InvitedUserActivity.class);
        startActivity(intent);
    }
}
