package com.fenvovio.imei.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for full-screen pictures. It ignores the IllegalArgumentException a zoomed picture can
 * cause while intercepting touches, and adds addOnPageChangeListener, which support-v4 19.1.0 lacks.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This replaces any listener set before instead of adding a second one.
	 */
	public void addOnPageChangeListener(OnPageChangeListener listener) {
		setOnPageChangeListener(listener);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// false leaves the gesture with the child view, so a zoomed picture keeps its touches.
			return false;
		}
	}
}
