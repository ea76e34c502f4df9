// Stands in for the pull-refresh library's RefreshLvLayout: a RefreshLayout around a ListView that shows a
// "loading" footer row while a load-more is running.
package com.external.pullrefresh.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class RefreshLvLayout extends RefreshLayout {

    private final TextView mFooter;

    public RefreshLvLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooter = new TextView(context);
        mFooter.setText("正在加载...");
        mFooter.setTextColor(0xff999999);
        mFooter.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        mFooter.setPadding(pad, pad, pad, pad);
    }

    @Override
    protected void onLoadingChanged(boolean loading) {
        if (loading) {
            getListView().addFooterView(mFooter, null, false);
        } else {
            getListView().removeFooterView(mFooter);
        }
    }
}
