// Stands in for the maker's MagicTextView (com.lizhi.library): a TextView that shows an amount with two decimals.
package com.lizhi.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class MagicTextView extends TextView {

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(double value) {
        setText(String.format(Locale.US, "%.2f", value));
    }
}
