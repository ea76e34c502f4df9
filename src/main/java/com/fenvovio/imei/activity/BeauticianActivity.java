/*
 * Shows one beautician's details: onCreate reads the "id" extra and sends the detail request, and
 * onResponseSuccess fills the views, the project list and the favourite icon from the reply. The
 * title bar's right icon toggles the favourite with a POST that carries delete=0 or delete=1, and
 * the reply flips both the icon and beautician's favorited flag. Taps on projects, comments and
 * buy open other screens. beautician and projects stay null until the detail reply arrives, so the
 * favourite and buy handlers skip their work before then.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZImageView;
import com.lizhi.library.widget.LZListView;
import com.lizhi.library.widget.LZRatingStar;
import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.ListBaseAdapter;
import com.fenvovio.imei.adapter.ProjectListAdapter;
import com.fenvovio.imei.bean.BEAUTICIAN;
import com.fenvovio.imei.bean.PROJECT;
import com.fenvovio.imei.bean.USER;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeauticianActivity extends BaseActivity implements NetworkListener {

    @InjectView(R.id.avatar_view)
    LZImageView avatarView;
    @InjectView(R.id.name_view)
    TextView nameView;
    @InjectView(R.id.rating_bar)
    LZRatingStar ratingStar;
    @InjectView(R.id.description_view)
    TextView descriptionView;
    @InjectView(R.id.experience_view)
    TextView experienceView;
    @InjectView(R.id.service_area_view)
    TextView serviceAreaView;
    @InjectView(R.id.orders_view)
    TextView ordersView;
    @InjectView(R.id.comments_view)
    TextView commentsView;
    @InjectView(R.id.list_view)
    LZListView listView;
    private String id;
    private CommonModel commonModel;
    private Map<String, String> params = new HashMap<>();
    private BEAUTICIAN beautician;
    private List<PROJECT> projects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beautician);
        // The launching intent must carry extras containing "id"; without extras this line throws.
        id = getIntent().getExtras().getString("id");
        initView();
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        // The user's sign goes into the detail URL only when someone is logged in; otherwise the
        // request is sent with the id alone.
        if (preference.getUser() != null) {
            commonModel.get("http://api.beauty-service.example/api.php?app=beautician&act=detail&sign=" + preference.getUser().getSign() + "&id=" + id, null);
        } else {
            commonModel.get("http://api.beauty-service.example/api.php?app=beautician&act=detail&id=" + id, null);
        }
    }

    private void initView() {
        setTitleBar("美容师详情");
        // The toggle sends users who are not logged in to login, and does nothing while the detail
        // has not loaded. The current favorited value chooses the call: 1 cancels, any other value
        // adds.
        titleBar.setRightIconOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preference.getUser() == null) {
                    goToLogin();
                } else if (beautician != null) {
                    if (beautician.getFavorited() == 1) {
                        cancelFavorite(beautician.getId());
                    } else {
                        addFavorite(beautician.getId());
                    }
                }
            }
        });
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.commom_bg)));
        // The gap between project rows is 10dp, converted to pixels for this screen's density.
        listView.setDividerHeight(LZUtils.dipToPix(this, 10));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes projects directly because the adapter in onResponseSuccess is
                // built from that same list.
                PROJECT project = projects.get(position);
                Intent intent = new Intent(mContext, ProjectDetailActivity.class);
                intent.putExtra("id", project.getId());
                startActivity(intent);
            }
        });
    }

    private void addFavorite(String beauticianId) {
        // params is a shared field, so each call overwrites the same three keys and no stale value
        // is left from the previous toggle.
        params.put("parent_id", beauticianId);
        params.put("favorite_type", "beautician");
        params.put("delete", "0");
        // Callers check that a user is logged in, so getUser() is non-null when this sign is read.
        commonModel.post("http://api.beauty-service.example/api.php?app=member&act=add_delete_favorite&sign=" + preference.getUser().getSign(), params);
    }

    private void cancelFavorite(String beauticianId) {
        params.put("parent_id", beauticianId);
        // Uses the same endpoint and keys as addFavorite; only delete is set to "1".
        params.put("delete", "1");
        params.put("favorite_type", "beautician");
        commonModel.post("http://api.beauty-service.example/api.php?app=member&act=add_delete_favorite&sign=" + preference.getUser().getSign(), params);
    }

    private void initData(BEAUTICIAN beautician) {
        avatarView.displayImage(beautician.getAvatar());
        nameView.setText(beautician.getName());
        ratingStar.setRating(beautician.getStars());
        descriptionView.setText(beautician.getDescription());
        experienceView.setText(beautician.getExperience());
        ordersView.setText(beautician.getOrders());
        commentsView.setText(beautician.getComments());
        serviceAreaView.setText(beautician.getService_area());

    }

    @OnClick(R.id.comments_ll)
    public void onCommentsClick() {
        Intent intent = new Intent(mContext, CommentsActivity.class);
        // Passes the id received in the intent extras, so comments can open before the detail
        // reply has arrived.
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @OnClick(R.id.buy_btn)
    public void onBuy() {
        USER user = preference.getUser();
        if (user == null) {
            goToLogin();
        } else if (beautician != null) {
            Intent intent = new Intent(this, MutiOrderChooseActivity.class);
            // type 0 goes along with the beautician's own id in the extras.
            intent.putExtra("type", 0);
            intent.putExtra("id", beautician.getId());
            Bundle bundle = new Bundle();
            bundle.putSerializable("beautician", beautician);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // Replies are told apart by URL prefix, and each prefix matches only one of the two
        // endpoints, so just one branch runs for any reply.
        if (url.contains("http://api.beauty-service.example/api.php?app=beautician&act=detail")) {
            Gson gson = new Gson();
            Type beautyType = new TypeToken<BEAUTICIAN>() {
            }.getType();
            // The whole reply object is parsed into BEAUTICIAN, and the same JSONObject is read
            // again below for its "projects" array.
            beautician = gson.fromJson(data.toString(), beautyType);
            initData(beautician);

            Type type = new TypeToken<List<PROJECT>>() {
            }.getType();
            JSONArray projectJSONArray = ((JSONObject) data).optJSONArray("projects");
            // A reply without "projects" yields an empty list rather than null, so the adapter and
            // item clicks always have a list to work on.
            projects = projectJSONArray == null ? new ArrayList<PROJECT>() : gson.fromJson(projectJSONArray.toString(), type);
            ListBaseAdapter<PROJECT> adapter = new ProjectListAdapter(this, projects);
            listView.setAdapter(adapter);
            // favorited 0 shows the empty-star icon and any other value shows the filled one.
            if (beautician.getFavorited() == 0) {
                titleBar.setRightIcon(R.drawable.project_unfavorite);
            } else {
                titleBar.setRightIcon(R.drawable.project_favorite);
            }
        }
        if (url.contains("http://api.beauty-service.example/api.php?app=member&act=add_delete_favorite")) {
            // The favourite reply's data is an Integer. Status 1 means it was added, and any other
            // value is treated as cancelled.
            int status = (int) data;
            if (status == 1) {
                LZToast.getInstance(mContext).showToast("收藏成功");
                titleBar.setRightIcon(R.drawable.project_favorite);
                // The local flag is updated too, so the next tap on the icon sends the opposite
                // request.
                beautician.setFavorited(1);
            } else {
                LZToast.getInstance(mContext).showToast("已取消收藏");
                titleBar.setRightIcon(R.drawable.project_unfavorite);
                beautician.setFavorited(0);
            }
        }
        // The loading overlay is hidden after every successful reply, whichever branch ran.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onResponseError(String msg) {

    }

    @Override
    public void onNetworkError() {

    }

    private void goToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }
}
