/*
 * Shows one project fetched from the server, lets the user favourite or unfavourite it, keeps a
 * short history of recently viewed projects, and starts booking. onCreate sends the detail
 * request. onResponseSuccess parses the reply into project, sets the favourite icon, saves and
 * draws the browse history, and then fills the views through updateData. The favourite icon posts
 * through the same CommonModel and the shared params map. Its reply, an int status, flips both the
 * icon and project's favorited flag. Favouriting and booking need a logged-in user; without one,
 * both send the user to LoginActivity.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZImageView;
import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.ProcessAdapter;
import com.fenvovio.imei.bean.PROJECT;
import com.fenvovio.imei.bean.USER;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;
import com.fenvovio.imei.view.LZHorizontalScrollView3;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProjectDetailActivity extends BaseActivity implements NetworkListener {
    @InjectView(R.id.big_image_view)
    LZImageView bigImageView;
    @InjectView(R.id.price_view)
    TextView priceView;
    @InjectView(R.id.origin_price_view)
    TextView originPriceView;
    @InjectView(R.id.order_num_view)
    TextView orderNumView;
    @InjectView(R.id.name_view)
    TextView nameView;
    @InjectView(R.id.method_view)
    TextView methodView;
    @InjectView(R.id.service_time_view)
    TextView serviceTimeView;
    @InjectView(R.id.key_function_view)
    TextView keyFunctionView;
    @InjectView(R.id.description_view)
    TextView descriptionView;
    @InjectView(R.id.service_layout)
    LinearLayout serviceLayout;
    @InjectView(R.id.service_title_view)
    TextView serviceTitleView;
    @InjectView(R.id.service_process_scrollview)
    LZHorizontalScrollView3 serviceScrollView;
    @InjectView(R.id.latest_browse_content)
    LinearLayout latestBrowseContent;

    /**
     * Read from the "id" extra in onCreate. It is sent as the detail request's id, reused as
     * parent_id for favourites, and passed as the ids extra for booking.
     */
    private String projectId;
    private ProcessAdapter processAdapter;
    /**
     * Shared by every request of this screen. The id put here in onCreate stays in the map, so
     * favourite posts also carry it. Add and cancel overwrite the same parent_id, delete and
     * favorite_type keys.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Null until the detail response is parsed. The favourite click handler checks it, so taps
     * made before the data arrives do nothing.
     */
    private PROJECT project;
    private CommonModel commonModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
        initView();
        // getExtras() must be non-null, so callers have to start this screen with an "id" extra,
        // as the list rows and history tiles do.
        projectId = getIntent().getExtras().getString("id");
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        params.put("id", projectId);
        // A logged-in user's sign is added to the detail query; without a user the request goes
        // out unsigned. pagesize is 50 in both cases.
        if (preference.getUser() != null) {
            commonModel.get("http://shop-api.example/api.php?app=project&act=detail" + "&sign=" + preference.getUser().getSign() + "&pagesize=50", params);
        } else {
            commonModel.get("http://shop-api.example/api.php?app=project&act=detail" + "&pagesize=50", params);
        }
    }

    private void initView() {
        setTitleBar("项目详情");
        // The icon starts as not favourited and is corrected once the detail response reports the
        // favorited flag.
        titleBar.setRightIcon(R.drawable.project_unfavorite);
        titleBar.setRightIconOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preference.getUser() == null) {
                    goToLogin();
                } else if (project != null) {
                    // A favorited value of 1 means the project is already a favourite, so a tap
                    // removes it. Any other value adds it.
                    if (project.getFavorited() == 1) {
                        cancelFavorite(projectId);
                    } else {
                        addFavorite(projectId);
                    }
                }
            }
        });
    }

    /**
     * Posts with delete set to "0", while cancelFavorite posts the same keys with "1". Both read
     * the user's sign, so callers must check login first, as the icon handler does.
     */
    private void addFavorite(String projectId) {
        params.put("parent_id", projectId);
        params.put("favorite_type", "project");
        params.put("delete", "0");
        commonModel.post("http://shop-api.example/api.php?app=member&act=add_delete_favorite" + "&sign=" + preference.getUser().getSign(), params);
    }

    private void cancelFavorite(String projectId) {
        params.put("parent_id", projectId);
        params.put("delete", "1");
        params.put("favorite_type", "project");
        commonModel.post("http://shop-api.example/api.php?app=member&act=add_delete_favorite" + "&sign=" + preference.getUser().getSign(), params);
    }

    /**
     * Loads the stored history, trims it, adds the current project if its id is not already there,
     * saves the list, then redraws the tiles. The trim runs before the add. With eleven stored
     * entries, the first is removed, leaving ten, and a new project brings the count back to
     * eleven.
     */
    private void initLatestBrowseData() {
        List<PROJECT> projects = preference.getProjects();
        if (projects == null) {
            projects = new ArrayList<>();
        }
        // drop the oldest entry once the history grows past ten
        if (projects.size() > 10) {
            projects.remove(projects.get(0));
        }
        if (!isExist(projects, project)) {
            projects.add(project);
        }
        preference.setProjects(projects);
        initLatestBrowseContent();
    }

    /**
     * Compares by id, so the same project fetched again counts as present even when it is a
     * different object.
     */
    private boolean isExist(List<PROJECT> projects, PROJECT project) {
        for (PROJECT temp : projects) {
            if (temp.getId().equals(project.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds one tile per stored project, in stored order, to the horizontal row. Each tile opens a
     * new detail screen for its project's id.
     */
    private void initLatestBrowseContent() {
        final List<PROJECT> projects = preference.getProjects();
        if (projects == null) {
            return;
        }
        for (int i = 0; i < projects.size(); i++) {
            // Fits three tiles across with four 10dp gaps. On a 1080 px screen at density 3, the
            // gaps take 120 px, leaving (1080 - 120) / 3 = 320 px per tile.
            int itemWidth = (LZUtils.getScreenWidth(mContext) - LZUtils.dipToPix(mContext, 10) * 4) / 3;
            View view = View.inflate(mContext, R.layout.latest_browse_image, null);
            // Copied to a final local so the click listener opens the project at this position.
            // projects is declared final for the same reason.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ProjectDetailActivity.class);
                    intent.putExtra("id", projects.get(finalI).getId());
                    startActivity(intent);
                }
            });
            TextView textView = (TextView) view.findViewById(R.id.name_view);
            textView.setText(projects.get(i).getName());
            // measure(0, 0) passes UNSPECIFIED specs and gives the label's natural height. The
            // tile is then the square image plus the name, e.g. 320 wide by 320 + height.
            textView.measure(0, 0);
            int height = textView.getMeasuredHeight();

            LZImageView imageView = (LZImageView) view.findViewById(R.id.image_view);
            imageView.displayImage(projects.get(i).getDefault_pic());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth + height);
            // Only a left margin is set, so three tiles supply three of the four 10dp gaps counted
            // in itemWidth.
            layoutParams.setMargins(LZUtils.dipToPix(mContext, 10), 0, 0, 0);
            latestBrowseContent.addView(view, layoutParams);
        }
    }

    /**
     * Fills the detail views from the parsed project. Prices get a yuan sign, and the order count
     * becomes text by string concatenation.
     */
    private void updateData(final PROJECT project) {
        bigImageView.displayImage(project.getDefault_pic());
        priceView.setText("￥" + project.getPrice());
        originPriceView.setText("￥" + project.getMarket_price());
        orderNumView.setText("" + project.getOrders());
        nameView.setText(project.getName());
        PROJECT.BOOKING_METHOD method = PROJECT.BOOKING_METHOD.toEnum(project.getBooking_method());
        // append keeps the label text already in methodView and adds the booking method after it.
        // serviceTimeView is handled the same way with the minutes.
        switch (method) {
            case DOOR_TO_DOOR:
                methodView.append(" 上门");
                break;
            case TO_SHOP:
                methodView.append(" 到店");
                break;
            case BOTH:
                methodView.append(" 上门/到店");
                break;
        }
        keyFunctionView.setText(project.getKey_function());
        serviceTimeView.append(" " + project.getService_time() + "分钟");
        descriptionView.setText(project.getDescription());
        // With at least one step, the title shows the count, e.g. three steps give "服务流程(3个步骤)",
        // and the steps fill a horizontal strip. With null or empty steps, the whole service
        // section is hidden.
        if (project.getSteps() != null && project.getSteps().size() != 0) {
            serviceTitleView.setText("服务流程(" + project.getSteps().size() + "个步骤)");
            processAdapter = new ProcessAdapter(mContext, project.getSteps());
            serviceScrollView.setShowSpaceView(false);
            serviceScrollView.setAdapter(processAdapter);
            serviceScrollView.setFadingEdgeLength(LZUtils.dipToPix(mContext, 30));
            serviceScrollView.setOnItemClickListener(new LZHorizontalScrollView3.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(mContext, PhotoActivity.class);
                    Bundle bundle = new Bundle();
                    // A tap opens PhotoActivity with the whole steps list as "pics" and the tapped
                    // position as "index", so the viewer opens at that step. The cast requires the
                    // list object to be Serializable.
                    bundle.putSerializable("pics", (Serializable) project.getSteps());
                    bundle.putInt("index", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else {
            serviceLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.buy_btn)
    public void onBuy() {
        USER user = preference.getUser();
        if (user == null) {
            goToLogin();
        } else {
            Intent intent = new Intent(mContext, BookingActivity.class);
            intent.putExtra("entrance", 2);
            intent.putExtra("ids", projectId);
            startActivity(intent);
        }
    }

    private void goToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // Replies are told apart by matching the request URL.
        if (url.contains("http://shop-api.example/api.php?app=project&act=detail")) {
            Type type = new TypeToken<PROJECT>() {
            }.getType();
            JSONObject detailJSON = (JSONObject) data;
            // The JSONObject is written back to text and parsed by Gson into a PROJECT.
            project = gson.fromJson(detailJSON.toString(), type);
            if (project.getFavorited() == 0) {
                titleBar.setRightIcon(R.drawable.project_unfavorite);
            } else {
                titleBar.setRightIcon(R.drawable.project_favorite);
            }
            // History is saved before the views are filled, so the current project appears among
            // its own recent tiles.
            initLatestBrowseData();
            updateData(project);
        }
        if (url.contains("http://shop-api.example/api.php?app=member&act=add_delete_favorite")) {
            // The favourite reply's data is unboxed as an int. 1 means the project is now a
            // favourite, and any other value means it was removed. The local flag follows, so the
            // next tap takes the opposite action.
            int status = (int) data;
            if (status == 1) {
                LZToast.getInstance(mContext).showToast("收藏成功");
                titleBar.setRightIcon(R.drawable.project_favorite);
                project.setFavorited(1);
            } else {
                LZToast.getInstance(mContext).showToast("已取消收藏");
                titleBar.setRightIcon(R.drawable.project_unfavorite);
                project.setFavorited(0);
            }
        }
        // The loading overlay is hidden after every successful response, including ones that match
        // neither URL.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResponseError(String msg) {
        // An error only shows the message and leaves the loading overlay as it is.
        LZToast.getInstance(mContext).showToast(msg);
    }

    @Override
    public void onNetworkError() {

    }
}
