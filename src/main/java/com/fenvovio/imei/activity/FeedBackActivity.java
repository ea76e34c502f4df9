/*
 * Shows a feedback text box with a title-bar submit action that sends the text to the server and
 * closes the screen once the request succeeds. initView sets the title bar and its click handler
 * before it assigns feedbackView; the handler reads feedbackView only when clicked, after initView
 * has finished. Empty text shows a toast instead of sending. A successful reply toasts and
 * finishes, and an error reply toasts a failure.
 */
package com.fenvovio.imei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity implements NetworkListener {
    private EditText feedbackView;
    private CommonModel feedbackModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        feedbackModel = new CommonModel(mContext);
        feedbackModel.setNetworkListener(this);
        initView();
    }

    private void initView(){
        setTitleBar("意见反馈");
        titleBar.setRightText("提交");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(feedbackView.getText().toString())){
                    LZToast.getInstance(mContext).showToast("填写些什么东西吧");
                }else{
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("content", feedbackView.getText().toString());
                    feedbackModel.get("http://app-server.example/api.php?app=member&act=feedback",params);
                }
            }
        });

        feedbackView = (EditText) findViewById(R.id.feedback_view);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // Any success callback counts as the feedback being accepted, since feedbackModel issues
        // only the one feedback request.
        LZToast.getInstance(mContext).showToast("您的反馈已提交");
        finish();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onResponseError(String msg) {
        LZToast.getInstance(mContext).showToast("提交失败");
    }

    @Override
    public void onNetworkError() {

    }
}
