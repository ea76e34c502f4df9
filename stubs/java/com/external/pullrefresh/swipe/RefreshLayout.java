// Stands in for the pull-refresh library's RefreshLayout: support-v4 SwipeRefreshLayout (pull down to refresh)
// plus load-more: onLoad is called once when the list inside is at its last row and is pulled further up.
package com.external.pullrefresh.swipe;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

public class RefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    protected AbsListView mListView;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading;
    private final int mTouchSlop;
    private float mYDown;
    private float mLastY;
    private boolean mTracking;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        onLoadingChanged(loading);
    }

    /** Hook for subclasses to show or hide a loading footer. */
    protected void onLoadingChanged(boolean loading) {
    }

    /** The list this layout watches: the first AbsListView inside it. */
    public AbsListView getListView() {
        if (mListView == null) {
            mListView = findList(this);
        }
        return mListView;
    }

    private static AbsListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AbsListView) {
                return (AbsListView) child;
            }
            if (child instanceof ViewGroup) {
                AbsListView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mYDown = event.getRawY();
                mLastY = mYDown;
                mTracking = true;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                mLastY = event.getRawY();
                if (canLoad()) {
                    loadData();
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    mTracking = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean canLoad() {
        return mTracking && mOnLoadListener != null && !isLoading && isPullUp() && isBottom();
    }

    private boolean isPullUp() {
        return mYDown - mLastY >= mTouchSlop;
    }

    /** True when the list holds rows and its last row is fully in view. */
    protected boolean isBottom() {
        AbsListView list = getListView();
        if (list == null || list.getAdapter() == null) {
            return false;
        }
        int count = list.getCount();
        int extra = 0;
        if (list instanceof ListView) {
            extra = ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount();
        }
        if (count - extra <= 0 || list.getLastVisiblePosition() != count - 1) {
            return false;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return last == null || last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    private void loadData() {
        mTracking = false; // once per gesture
        setLoading(true);
        mOnLoadListener.onLoad();
    }
}
