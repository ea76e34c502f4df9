/*
 * Runs a paged project search driven by the "keyword" entry of the inherited params map. search
 * stores the trimmed keyword and calls onRefresh, while onLoad asks for later pages with the same
 * params. Each page's "projects" array is appended to the inherited datas list, and a response
 * with no array is handled as empty. Without a keyword neither refresh nor load sends a request.
 * Tapping a row opens that project's detail by its id.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.ProjectListAdapter;
import com.fenvovio.imei.bean.PROJECT;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches projects by name; the keyword stays in params, so loading more pages keeps searching
 * the same words.
 */
public class SearchActivity extends BaseListActivity<PROJECT> {

    /**
     * This URL is used both to send requests and to recognise their responses, through contains.
     */
    private static final String URL = "http://shop-api.example/api.php?app=project&act=search";

    private EditText searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // commonModel comes from the base class, so the listener can only be set after
        // super.onCreate.
        commonModel.setNetworkListener(this);
        initView();
    }

    private void initView() {
        setTitleBar("搜索");
        View headerView = View.inflate(mContext, R.layout.search_head_layout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The search box goes into the base list layout's head area and is not a list item.
        headLayout.addView(headerView, layoutParams);
        searchEdit = (EditText) headerView.findViewById(R.id.search_edit);
        headerView.findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        // The adapter holds the same datas list, so anything added to datas appears after
        // notifyDataSetChanged.
        adapter = new ProjectListAdapter(mContext, datas);
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.commom_bg)));
        // The divider is 10dp tall in the shared background colour, which shows as gaps between
        // rows; dipToPix converts the dp value for screen density.
        mListView.setDividerHeight(LZUtils.dipToPix(mContext, 10));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ProjectDetailActivity.class);
                intent.putExtra("id", datas.get(position).getId());
                startActivity(intent);
            }
        });
        mListView.setAdapter(adapter);
        // Nothing is requested until the user searches.
        loadingLayout.setVisibility(View.GONE);
    }

    private void search() {
        String keyword = searchEdit.getText().toString().trim();
        // Blank or whitespace-only input such as "  " trims to empty. It only shows a toast, and
        // the earlier keyword and results stay as they were.
        if (TextUtils.isEmpty(keyword)) {
            LZToast.getInstance(mContext).showToast("请输入搜索内容");
            return;
        }
        // This overwrites any earlier keyword, so later page loads follow the new search.
        params.put("keyword", keyword);
        // onRefresh restarts paging from the first page and sends the request.
        onRefresh();
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // The base class handles every response first, before this class parses search results.
        super.onResponseSuccess(url, data);
        if (url.contains(URL)) {
            JSONArray array = ((JSONObject) data).optJSONArray("projects");
            if (array != null) {
                Type type = new TypeToken<List<PROJECT>>() {
                }.getType();
                List<PROJECT> projects = gson.fromJson(array.toString(), type);
                // Each page is appended, so loading more pages extends the list instead of
                // replacing it.
                datas.addAll(projects);
                adapter.notifyDataSetChanged();
            } else {
                // A response without a "projects" array is treated like an empty result.
                onEmpty();
            }
        }
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        // The list is redrawn after the base class's empty handling, so it shows the current
        // datas.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Before any search this sends nothing, and only the base class's load step runs.
        if (!TextUtils.isEmpty(params.get("keyword"))) {
            commonModel.get(URL, params);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The list is redrawn before the request, so it shows datas as the base refresh left it
        // until the first page arrives.
        adapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(params.get("keyword"))) {
            // A pull before any search has nothing to ask for.
            onEmpty();
            return;
        }
        commonModel.get(URL, params);
    }
}
