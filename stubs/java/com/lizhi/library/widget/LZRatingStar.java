// Stands in for the maker's LZRatingStar (com.lizhi.library): a row of five stars, as many filled as the rating.
package com.lizhi.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LZRatingStar extends LinearLayout {

    public LZRatingStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 5; i++) {
            TextView star = new TextView(context);
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            addView(star);
        }
        setRating(0);
    }

    /** Fills round(rating) of the five stars. */
    public void setRating(float rating) {
        for (int i = 0; i < 5; i++) {
            TextView star = (TextView) getChildAt(i);
            star.setText(i < Math.round(rating) ? "\u2605" : "\u2606");
            star.setTextColor(i < Math.round(rating) ? 0xfff8486e : 0xffcccccc);
        }
    }
}
