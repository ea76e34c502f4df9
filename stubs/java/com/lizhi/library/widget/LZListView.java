// Stands in for the maker's LZListView (com.lizhi.library): a ListView that measures itself tall enough to show
// every row, for use inside a scroll view.
package com.lizhi.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class LZListView extends ListView {

    public LZListView(Context context) {
        super(context);
    }

    public LZListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LZListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
