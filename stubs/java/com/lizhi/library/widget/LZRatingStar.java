// Stands in for the maker's LZRatingStar (com.lizhi.library): a row of five stars, as many filled as the rating.
package com.lizhi.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LZRatingStar extends LinearLayout {

    public static final int MAX = 5;
    private static final int COLOR_ON = 0xfff8486e;
    private static final int COLOR_OFF = 0xffcccccc;

    private float rating;

    public LZRatingStar(Context context) {
        super(context);
        init();
    }

    public LZRatingStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LZRatingStar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < MAX; i++) {
            TextView star = new TextView(getContext());
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            star.setIncludeFontPadding(false);
            addView(star);
        }
        setRating(0);
    }

    /** Fills round(rating) stars, 0..5. */
    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(MAX, rating));
        int filled = Math.round(this.rating);
        for (int i = 0; i < MAX; i++) {
            TextView star = (TextView) getChildAt(i);
            star.setText(i < filled ? "\u2605" : "\u2606");
            star.setTextColor(i < filled ? COLOR_ON : COLOR_OFF);
        }
        setContentDescription(filled + "星");
    }

    public float getRating() {
        return rating;
    }
}
