package com.fenvovio.imei.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shown in place of a list that has nothing to show: a centred "暂无数据".
 */
public class EmptyLayout extends TextView {

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("暂无数据");
		setTextColor(Color.parseColor("#999999"));
		// Size in sp, the default unit of setTextSize.
		setTextSize(16);
		setGravity(Gravity.CENTER);
	}
}
