/*
 * Shared paging list screen. The activity owns the list data, the adapter slot, the request params
 * and the CommonModel that subclasses use. Subclasses set adapter in onCreate, call super.onLoad
 * or super.onRefresh to update offset and params, then send their own request with params.
 * Responses come back through the NetworkListener callbacks here, which reset the pull-to-refresh
 * state, hide the loading view, and choose between the list, the empty view and a no-more footer.
 */
package com.fenvovio.imei.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.external.pullrefresh.swipe.RefreshLayout;
import com.external.pullrefresh.swipe.RefreshLvLayout;
import com.lizhi.library.widget.SwipeListView;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.ListBaseAdapter;
import com.fenvovio.imei.bean.USER;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;
import com.fenvovio.imei.view.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下拉刷新/加载更多的列表页面，与 BaseListFragment 相同的分页规则
 */
public class BaseListActivity<T> extends BaseActivity implements NetworkListener,
        SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    @InjectView(R.id.head_view)
    LinearLayout headLayout;
    @InjectView(R.id.swiperefreshlayout)
    protected RefreshLvLayout mSwipeRefreshLayout;
    @InjectView(R.id.listview)
    protected SwipeListView mListView;
    @InjectView(R.id.empty_layout)
    protected EmptyLayout emptyLayout;
    /**
     * Shared with the subclass adapter; restart clears it and subclasses append each page to it.
     */
    protected List<T> datas = new ArrayList<>();
    protected ListBaseAdapter<T> adapter;
    protected USER user;
    protected int pageSize = 8;
    protected int offset = 0;
    /**
     * Zero-based page counter. onLoad derives offset from it, and restart sets both back to 0.
     */
    protected int currentPage = 0;
    protected Map<String, String> params = new HashMap<>();
    protected FrameLayout footerView;
    protected CommonModel commonModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadListener(this);
        mListView.setEmptyView(emptyLayout);
        mListView.setCanSwipe(false);
        // An empty footer added once. onEmpty fills it with the no-more view, and restart empties
        // it.
        footerView = new FrameLayout(mContext);
        mListView.addFooterView(footerView);
        commonModel = new CommonModel(mContext);
        user = preference.getUser();
        // The sign is put only when a user is stored at creation; without one, params carry just
        // offset and pagesize.
        if (user != null) {
            params.put("sign", user.getSign());
        }
        params.put("offset", "" + offset);
        params.put("pagesize", "" + pageSize);
    }

    @OnClick(R.id.loading)
    public void onClick() {
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        setSwipeRefreshLoadedState();
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 第一页为空显示空视图；后面的页为空在列表末尾显示没有更多
     */
    @Override
    public void onEmpty() {
        if (offset == 0) {
            setSwipeRefreshLoadedState();
            mSwipeRefreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            LayoutInflater localInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The footer content is replaced, not added to, so repeated empty pages still show a
            // single footer.
            View footer = localInflater.inflate(R.layout.footer_view, null, false);
            footerView.removeAllViews();
            footerView.addView(footer);
        }
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResponseError(String msg) {
        setSwipeRefreshLoadedState();
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkError() {
        setSwipeRefreshLoadedState();
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoad() {
        // Offset steps by 8 per page. From currentPage 0 the first call gives page 1 and offset 8,
        // and the next gives page 2 and offset 16.
        currentPage++;
        offset = currentPage * 8;
        if (user != null) {
            params.put("sign", preference.getUser().getSign());
        }
        params.put("offset", "" + offset);
        params.put("pagesize", "" + pageSize);
        // The load-more indicator is cleared right away; the subclass's request still follows
        // after super.onLoad returns.
        mSwipeRefreshLayout.setLoading(false);
    }

    @Override
    public void onRefresh() {
        // Refreshing disables the layout until a response, empty or error callback re-enables it,
        // so a second pull cannot start meanwhile.
        setSwipeRefreshLoadingState();
        loadingLayout.setVisibility(View.GONE);
        restart();
    }

    /**
     * 从第一页重新开始（刷新、换标签或区域时），去掉上一轮的没有更多
     */
    protected void restart() {
        currentPage = 0;
        datas.clear();
        // Notifying right after clearing removes the old rows before the new first page arrives.
        adapter.notifyDataSetChanged();
        offset = 0;
        footerView.removeAllViews();
        if (user != null) {
            params.put("sign", preference.getUser().getSign());
        }
        params.put("offset", "" + offset);
        params.put("pagesize", "" + pageSize);
    }

    private void setSwipeRefreshLoadingState() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    private void setSwipeRefreshLoadedState() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }
}
