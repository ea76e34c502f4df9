// Stands in for the parallax-scroll library's ParallaxScrollView: a ScrollView whose first inner view
// (the header picture) moves at half the scroll speed.
package com.external.parallaxscroll.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class ParallaxScrollView extends ScrollView {

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        ((ViewGroup) getChildAt(0)).getChildAt(0).setTranslationY(t / 2f);
    }
}
