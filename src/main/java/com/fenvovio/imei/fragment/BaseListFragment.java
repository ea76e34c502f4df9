/*
 * Base for paged list screens. onCreateView inflates a refresh layout around a swipe list, injects
 * the views, registers the fragment as refresh and load listener, and seeds the shared params map
 * with sign, offset and pagesize. onRefresh resets paging to page 0 and clears datas, and onLoad
 * moves to the next page; both update paging state and params but send no request themselves. The
 * success, error and network-error callbacks stop the spinner, re-enable swipe and hide the
 * loading view. onEmpty shows emptyLayout on the first page or an end footer on later pages.
 */
package com.fenvovio.imei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.external.pullrefresh.swipe.RefreshLayout;
import com.external.pullrefresh.swipe.RefreshLvLayout;
import com.lizhi.library.widget.SwipeListView;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.ListBaseAdapter;
import com.fenvovio.imei.bean.USER;
import com.fenvovio.imei.network.NetworkListener;
import com.fenvovio.imei.view.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下拉刷新/加载更多
 */
public class BaseListFragment<T> extends BaseFragment implements NetworkListener,
        SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    @InjectView(R.id.head_view)
    LinearLayout headLayout;
    @InjectView(R.id.loading)
    LinearLayout loadingLayout;
    @InjectView(R.id.swiperefreshlayout)
    protected RefreshLvLayout mSwipeRefreshLayout;
    @InjectView(R.id.listview)
    protected SwipeListView mListView;
    @InjectView(R.id.empty_layout)
    protected EmptyLayout emptyLayout;
    protected List<T> datas = new ArrayList<>();
    protected ListBaseAdapter<T> adapter;
    protected USER user;
    /**
     * onLoad computes offset with a literal 8 rather than this field, so offsets line up with the
     * page size only while this stays 8.
     */
    protected int pageSize = 8;
    /**
     * Number of items to skip, which is currentPage times 8; page 2, for example, gives offset 16.
     * onEmpty reads a value of 0 as the first page.
     */
    protected int offset = 0;
    protected int currentPage = 0;
    protected Map<String, String> params = new HashMap<>();
    /**
     * Empty container added once as the list footer. onEmpty swaps its content and onRefresh
     * clears it, so the footer can change without being re-added to the list.
     */
    protected FrameLayout footerView;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_base_list, null,false);
        ButterKnife.inject(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadListener(this);
        // The list hides itself and shows emptyLayout whenever its adapter has no rows.
        mListView.setEmptyView(emptyLayout);
        mListView.setCanSwipe(false);
        footerView = new FrameLayout(mContext);
        mListView.addFooterView(footerView);
        user = preference.getUser();
        if (user != null) {
            // sign is added only when a user is stored; without one, params carry just offset and
            // pagesize.
            params.put("sign", preference.getUser().getSign());
        }
        params.put("offset", "" + offset);
        params.put("pagesize", "" + pageSize);
        return view;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Empty click hook for the loading view, left for subclasses to override.
     */
    @OnClick(R.id.loading)
    public  void onClick(){
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        setSwipeRefreshLoadedState();
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEmpty() {
        //没有数据
        if (offset == 0) {
            setSwipeRefreshLoadedState();
            mSwipeRefreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            LayoutInflater localInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Each call advances one page: starting from page 0, the first call gives currentPage 1
        // and offset 8, and the next gives 2 and 16.
        currentPage++;
        offset = currentPage * 8;
        if (user != null) {
            params.put("sign", preference.getUser().getSign());
        }
        params.put("offset", "" + offset);
        params.put("pagesize", "" + pageSize);
        // The load indicator is switched off at once, before any request made with these params
        // has answered.
        mSwipeRefreshLayout.setLoading(false);
    }

    @Override
    public void onRefresh() {
        // Swipe is disabled until a response or a network failure calls setSwipeRefreshLoadedState,
        // so a second refresh cannot start meanwhile.
        setSwipeRefreshLoadingState();
        loadingLayout.setVisibility(View.GONE);
        // Refresh always restarts from page 0 with an empty data list and without the old footer.
        currentPage = 0;
        datas.clear();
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

    /**
     * Re-enables swipe; called from success, error and network failure so the spinner never stays on.
     */
    private void setSwipeRefreshLoadedState() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }
}
