/*
 * Theme-coloured title bar built in code from four children added in a fixed order: left text,
 * centred title, right text, right icon. Index 3 is therefore always the right icon, which
 * BrowseTest relies on. Both right-hand views align to the parent's right edge and overlap. The
 * constructor hides every side view through clear, and each setter that gives a view content also
 * makes it visible, so a screen shows only what it sets.
 */
package com.fenvovio.imei.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lizhi.library.utils.LZUtils;
import com.fenvovio.imei.R;

/**
 * 页面顶部标题栏：左边返回或城市，中间标题，右边图标或文字
 */
public class TitleBar extends RelativeLayout {
    private TextView leftTextView;
    private TextView titleView;
    private ImageView rightIcon;
    private TextView rightTextView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.theme_color));
        // 12dp in pixels, used as side padding of the texts, all-round padding of the icon and,
        // divided by three, as the gap before a text's drawable (36px at three pixels per dp gives
        // a 12px gap).
        int padding = LZUtils.dipToPix(context, 12);
        leftTextView = newText(context, padding);
        titleView = newText(context, 0);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        rightTextView = newText(context, padding);
        rightIcon = new ImageView(context);
        rightIcon.setPadding(padding, padding, padding, padding);
        addView(leftTextView, params(RelativeLayout.ALIGN_PARENT_LEFT));
        addView(titleView, params(RelativeLayout.CENTER_IN_PARENT));
        addView(rightTextView, params(RelativeLayout.ALIGN_PARENT_RIGHT));
        addView(rightIcon, params(RelativeLayout.ALIGN_PARENT_RIGHT));
        clear();
    }

    private TextView newText(Context context, int padding) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(padding, 0, padding, 0);
        textView.setCompoundDrawablePadding(padding / 3);
        return textView;
    }

    private LayoutParams params(int rule) {
        // MATCH_PARENT height makes each child span the whole bar, so the CENTER_VERTICAL gravity
        // set in newText centres each text within the bar's height.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        return lp;
    }

    /**
     * 去掉左右两边的内容，只留标题
     */
    public void clear() {
        leftTextView.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);
        rightTextView.setVisibility(View.GONE);
        // Also undoes any setTitleSize by going back to 18sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleSize(int size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setBackClick(View.OnClickListener listener) {
        // A drawable resource of 0 shows no drawable, so the back entry is text only.
        setLeftTextView("返回", 0);
        setLetfTextViewOnClick(listener);
    }

    public void setLeftTextView(String text, int drawableRes) {
        leftTextView.setText(text);
        leftTextView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        leftTextView.setVisibility(View.VISIBLE);
    }

    public void setLeftText(String text) {
        // Only replaces the text; unlike setLeftTextView it leaves visibility alone, so after
        // clear the view stays hidden.
        leftTextView.setText(text);
    }

    public void setLetfTextViewOnClick(View.OnClickListener listener) {
        leftTextView.setOnClickListener(listener);
    }

    public void setRightIcon(int drawableRes) {
        rightIcon.setImageResource(drawableRes);
        rightIcon.setVisibility(View.VISIBLE);
    }

    public void setRightIconOnClick(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
        // rightIcon is not hidden here; if both right views are set they draw over each other.
        rightTextView.setVisibility(View.VISIBLE);
    }

    public void setRightTextViewOnClick(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }
}
