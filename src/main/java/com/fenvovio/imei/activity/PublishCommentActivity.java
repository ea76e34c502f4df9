/*
 * Lets the user rate an order and posts the star rating to the comment endpoint. onCreate reads
 * the order id from the "id" extra and sets up the network model. onSubmit posts the rating and
 * shows the loading overlay, and each listener callback hides it again. A successful reply for the
 * comment URL shows a toast and closes the screen.
 */
package com.fenvovio.imei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;

import java.util.HashMap;
import java.util.Map;

public class PublishCommentActivity extends BaseActivity implements NetworkListener {
    @InjectView(R.id.rating_bar)
    RatingBar ratingBar;
    CommonModel commonModel;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getExtras().getString("id");
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        setContentView(R.layout.activity_publish_comment);
        initView();
    }

    private void initView() {
        setTitleBar("评价");
    }

    @OnClick(R.id.submit_btn)
    public void onSubmit() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        // The float rating becomes text by concatenation, e.g. four stars give "4.0".
        params.put("stars", ratingBar.getRating() + "");
        // preference.getUser() must be non-null here, because its sign is added to the URL.
        commonModel.post("http://shop-api.example/api.php?app=comment&act=create" + "&sign=" + preference.getUser().getSign(), params);
        // The overlay is shown after posting and hidden by whichever callback arrives.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmpty() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        loadingLayout.setVisibility(View.GONE);
        if (url.contains("http://shop-api.example/api.php?app=comment&act=create")) {
            LZToast.getInstance(mContext).showToast("评价成功");
            finish();
        }
    }

    @Override
    public void onResponseError(String msg) {
        loadingLayout.setVisibility(View.GONE);
        // On an error the screen stays open with the message shown, so the user can submit again.
        LZToast.getInstance(mContext).showToast(msg);
    }

    @Override
    public void onNetworkError() {
        loadingLayout.setVisibility(View.GONE);
    }
}
