// Stands in for the maker's SwipeListView (com.lizhi.library): a ListView whose rows may be swiped; the app only
// switches swiping off, so this is a plain ListView and the switch does nothing.
package com.lizhi.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeListView extends ListView {

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSwipe(boolean canSwipe) {
    }
}
