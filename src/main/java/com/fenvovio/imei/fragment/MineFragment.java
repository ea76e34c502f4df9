/*
 * Shows the signed-in user's name and avatar, refreshed from IMPreference on every resume, and
 * sends each entry's tap to its own screen. The "more" entry opens without sign-in, while every
 * other entry first sends a signed-out user to LoginActivity. The profile screen is started for a
 * result, and on RESULT_OK the fragment broadcasts ACTION_LOGOUT.
 */
package com.fenvovio.imei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lizhi.library.widget.CircleImageView;
import com.fenvovio.imei.R;
import com.fenvovio.imei.activity.AddressListActivity;
import com.fenvovio.imei.activity.BaseActivity;
import com.fenvovio.imei.activity.InfoActivity;
import com.fenvovio.imei.activity.LoginActivity;
import com.fenvovio.imei.activity.MoreActivity;
import com.fenvovio.imei.activity.MyBalanceActivity;
import com.fenvovio.imei.activity.MyFavoriteActivity;
import com.fenvovio.imei.activity.MyTreasureActivity;
import com.fenvovio.imei.bean.USER;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the profile screen, matched in onActivityResult.
     */
    private static final int INFO = 1;
    private CircleImageView avatarView;
    private TextView nameView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Uses the titleBar cached in onAttach, which the framework calls before onCreateView.
        setTitleBar("我的");
        avatarView = (CircleImageView) view.findViewById(R.id.avatar_view);
        nameView = (TextView) view.findViewById(R.id.name_view);
        int[] ids = {R.id.head_view, R.id.treasure_view, R.id.favorite_view, R.id.balance_view,
                R.id.address_view, R.id.more_view};
        // One listener serves all six entries; onClick tells them apart by id.
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        // Runs on each return to this tab, so a login or a profile change made on another screen
        // shows here without a reload.
        super.onResume();
        USER user = preference.getUser();
        if (user == null) {
            nameView.setText("登录");
            // Clears the image so an earlier user's avatar does not remain after logout.
            avatarView.setImageDrawable(null);
        } else {
            nameView.setText(user.getName());
            avatarView.displayImage(user.getAvatar());
        }
    }

    @Override
    public void onClick(View v) {
        // Checked before the login test, so "more" opens even when signed out.
        if (v.getId() == R.id.more_view) {
            startActivity(new Intent(mContext, MoreActivity.class));
            return;
        }
        // Every remaining entry needs a user; without one, the tap opens login and nothing else.
        if (preference.getUser() == null) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.head_view:
                startActivityForResult(new Intent(mContext, InfoActivity.class), INFO);
                break;
            case R.id.treasure_view:
                startActivity(new Intent(mContext, MyTreasureActivity.class));
                break;
            case R.id.favorite_view:
                startActivity(new Intent(mContext, MyFavoriteActivity.class));
                break;
            case R.id.balance_view:
                startActivity(new Intent(mContext, MyBalanceActivity.class));
                break;
            case R.id.address_view:
                startActivity(new Intent(mContext, AddressListActivity.class));
                break;
        }
    }

    /**
     * 个人信息页退出登录后返回 RESULT_OK
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INFO && resultCode == Activity.RESULT_OK) {
            // Sent as a broadcast, so any receiver registered for ACTION_LOGOUT can react; this
            // fragment itself only refreshes on resume.
            mContext.sendBroadcast(new Intent(BaseActivity.ACTION_LOGOUT));
        }
    }
}
