/*
 * Lists projects from the search endpoint, optionally limited to one type, with a header row of
 * five tabs that change the sort and the booking method. onCreate reads title and type from the
 * intent, builds the header and the list, and sends the first search with the inherited params
 * map. Every tab tap, load-more and refresh sends the same URL with the current params. Results
 * come from the "projects" array and are appended to the inherited datas list behind the adapter.
 * Tapping a row opens ProjectDetailActivity for that project.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.lizhi.library.utils.LZUtils;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.ProjectHeadTabAdapter;
import com.fenvovio.imei.adapter.ProjectListAdapter;
import com.fenvovio.imei.bean.PROJECT;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.view.LZHorizontalScrollView2;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectListActivity extends BaseListActivity<PROJECT> {
    private String title;
    /**
     * sort and bookingMethod hold the current tab's filters. Empty strings mean no sort and any
     * booking method.
     */
    private String sort = "";
    private String bookingMethod = "";
    private ProjectHeadTabAdapter headAdapter;
    private LZHorizontalScrollView2 headerView;
    /**
     * Type id from the intent. When it is null or empty, no type_id is sent.
     */
    private String type = "";
    private CommonModel commonModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getExtras().getString("title");
        type = getIntent().getExtras().getString("type");
        initView();
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        if (!TextUtils.isEmpty(type)) {
            params.put("type_id", type);
        }
        commonModel.get("http://shop-api.example/api.php?app=project&act=search", params);
    }

    private void initHeader() {
        headerView = new LZHorizontalScrollView2(mContext);
        headerView.setBackgroundColor(getResources().getColor(R.color.white));
        // Five visible tabs, matching positions 0 to 4 handled in dealWithHeadClick.
        headerView.setShowNum(5);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin leaves a 10dp gap between the tabs and the list.
        layoutParams.setMargins(0, 0, 0, LZUtils.dipToPix(mContext, 10));
        headLayout.addView(headerView, layoutParams);
        headAdapter = new ProjectHeadTabAdapter(mContext);
        headerView.setOnItemClickListener(new LZHorizontalScrollView2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                dealWithHeadClick(position);
            }
        });
        headerView.setAdapter(headAdapter);
    }

    /**
     * Maps tab position to filters. 0 clears both, 1 sorts by sale, 2 sorts by price, and 3 and 4
     * set booking method "1" and "2" with no sort. Any other position keeps the previous values.
     * restart() runs before the new request is sent.
     */
    private void dealWithHeadClick(int position) {
        restart();
        switch (position) {
            case 0:
                sort = "";
                bookingMethod = "";
                break;
            case 1:
                sort = "sale";
                bookingMethod = "";
                break;
            case 2:
                sort = "price";
                bookingMethod = "";
                break;
            case 3:
                sort = "";
                bookingMethod = "1";
                break;
            case 4:
                sort = "";
                bookingMethod = "2";
                break;
        }
        params.put("sort", sort);
        params.put("booking_method", bookingMethod);
        // offset goes back to "0", so each new filter starts from the first page.
        params.put("offset", "0");
        // type_id is put again so every tab search stays within the intent's type.
        if (!TextUtils.isEmpty(type)) {
            params.put("type_id", type);
        }
        commonModel.get("http://shop-api.example/api.php?app=project&act=search", params);
    }

    private void initView() {
        initHeader();
        setTitleBar(title);
        adapter = new ProjectListAdapter(mContext, datas);
        mListView.setCanSwipe(false);
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.commom_bg)));
        // Rows are separated by 10dp bands in the common background colour.
        mListView.setDividerHeight(LZUtils.dipToPix(mContext, 10));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ProjectDetailActivity.class);
                // The tapped row's position is used as the index into datas.
                intent.putExtra("id", datas.get(position).getId());
                startActivity(intent);
            }
        });
        mListView.setAdapter(adapter);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // The base class handles the response first, for every URL.
        super.onResponseSuccess(url, data);
        if (url.contains("http://shop-api.example/api.php?app=project&act=search")) {
            Type type = new TypeToken<List<PROJECT>>() {
            }.getType();
            JSONArray projectJSONArray = ((JSONObject) data).optJSONArray("projects");
            // A reply without a projects array is passed to onEmpty, and nothing is appended.
            if (projectJSONArray == null) {
                onEmpty();
                return;
            }
            List<PROJECT> projects = gson.fromJson(projectJSONArray.toString(), type);
            // Results are appended to datas, so each loaded page adds to what is shown.
            datas.addAll(projects);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
    }

    @Override
    public void onResponseError(String msg) {
        super.onResponseError(msg);
    }

    @Override
    public void onNetworkError() {
        super.onNetworkError();
    }

    @Override
    public void onLoad() {
        // Load-more and refresh resend the search with params as the base class leaves them.
        super.onLoad();
        commonModel.get("http://shop-api.example/api.php?app=project&act=search", params);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        commonModel.get("http://shop-api.example/api.php?app=project&act=search", params);
    }
}
