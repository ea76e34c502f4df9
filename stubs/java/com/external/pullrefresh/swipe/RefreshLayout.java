// Stands in for the pull-refresh library's RefreshLayout: support-v4 SwipeRefreshLayout (pull down to refresh)
// plus load-more: onLoad is called once when the list inside is at its last row and is pulled further up.
package com.external.pullrefresh.swipe;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class RefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener mOnLoadListener;
    private boolean isLoading;
    private final int mTouchSlop;
    private float mYDown;
    private boolean mTracking;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        onLoadingChanged(loading);
    }

    /** Hook for subclasses to show or hide a loading footer. */
    protected void onLoadingChanged(boolean loading) {
    }

    /** The list this layout watches: the ListView child. */
    protected ListView getListView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                return (ListView) getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mYDown = event.getRawY();
            mTracking = true;
        } else if (mTracking && mOnLoadListener != null && !isLoading
                && mYDown - event.getRawY() >= mTouchSlop && isBottom()) {
            mTracking = false; // once per gesture
            setLoading(true);
            mOnLoadListener.onLoad();
        }
        return super.dispatchTouchEvent(event);
    }

    /** True when the list holds rows and its last row is in view. */
    private boolean isBottom() {
        ListView list = getListView();
        int count = list.getCount();
        return count > list.getHeaderViewsCount() + list.getFooterViewsCount()
                && list.getLastVisiblePosition() == count - 1;
    }
}
