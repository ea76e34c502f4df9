// Stands in for the pull-refresh library's RefreshLvLayout: a RefreshLayout around a ListView that shows a
// "loading" footer row while a load-more is running.
package com.external.pullrefresh.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class RefreshLvLayout extends RefreshLayout {

    private View mFooter;
    private boolean mFooterShown;

    public RefreshLvLayout(Context context) {
        super(context);
    }

    public RefreshLvLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLoadingChanged(boolean loading) {
        AbsListView list = getListView();
        if (!(list instanceof ListView)) {
            return;
        }
        ListView listView = (ListView) list;
        if (loading && !mFooterShown) {
            listView.addFooterView(getFooter(), null, false);
            mFooterShown = true;
        } else if (!loading && mFooterShown) {
            listView.removeFooterView(mFooter);
            mFooterShown = false;
        }
    }

    private View getFooter() {
        if (mFooter == null) {
            Context context = getContext();
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            LinearLayout footer = new LinearLayout(context);
            footer.setOrientation(LinearLayout.HORIZONTAL);
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(pad, pad, pad, pad);
            ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            footer.addView(progress);
            TextView text = new TextView(context);
            text.setText("正在加载...");
            text.setTextColor(0xff999999);
            text.setPadding(pad, 0, 0, 0);
            footer.addView(text);
            footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            mFooter = footer;
        }
        return mFooter;
    }
}
