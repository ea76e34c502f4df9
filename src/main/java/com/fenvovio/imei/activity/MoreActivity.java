/*
 * Shows a menu screen whose rows each open another screen: four rows launch the shared web-view
 * activity with a title and page address in the extras, and the feedback row opens the feedback
 * activity. Click handling is wired by the generated injector, so these methods carry no listener
 * setup, and onCreate only sets the layout and the title.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.fenvovio.imei.R;

public class MoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        initView();
    }

    private void initView() {
        setTitleBar("更多");
    }

    @OnClick(R.id.help_view)
    public void onHelp() {
        // Every web row builds the same intent shape and differs only in the title and url extras.
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("title", "帮助中心");
        intent.putExtra("url", "http://imei.example/wap.php?app=article&act=detail&id=2");
        startActivity(intent);
    }

    @OnClick(R.id.feed_back_view)
    public void feedBack() {
        // Feedback opens its own activity without extras.
        Intent intent = new Intent(mContext, FeedBackActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.about_us_view)
    public void about() {
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("title", "关于我们");
        intent.putExtra("url", "http://imei.example/wap.php?app=article&act=detail&id=1");
        startActivity(intent);
    }

    @OnClick(R.id.emergency_view)
    public void onEmergency(){
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("title", "应急客服");
        intent.putExtra("url", "http://imei.example/wap.php?app=article&act=detail&id=5");
        startActivity(intent);
    }

    @OnClick(R.id.recruiting_beautician_view)
    public void onRecruitingBeautician(){
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("title", "招募美容师");
        intent.putExtra("url", "http://imei.example/wap.php?app=article&act=detail&id=6");
        startActivity(intent);
    }
}
