// Stands in for the maker's LZGridView (com.lizhi.library): a GridView that measures itself tall enough to show
// every row, for use inside a scroll view.
package com.lizhi.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class LZGridView extends GridView {

    public LZGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
