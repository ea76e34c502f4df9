// Stands in for the maker's SwipeListView (com.lizhi.library): a ListView whose rows may be swiped; the app only
// switches swiping off, so this keeps the switch and behaves as a plain ListView.
package com.lizhi.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeListView extends ListView {

    private boolean canSwipe = true;

    public SwipeListView(Context context) {
        super(context);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    public boolean isCanSwipe() {
        return canSwipe;
    }
}
