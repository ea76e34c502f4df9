package com.fenvovio.imei.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager for full-screen pictures. It ignores the IllegalArgumentException a zoomed picture can
 * cause while intercepting touches, and adds addOnPageChangeListener, which support-v4 19.1.0
 * lacks: every listener added (and the one given to setOnPageChangeListener) is called through the
 * pager's single listener.
 */
public class HackyViewPager extends ViewPager {

	private final List<OnPageChangeListener> listeners = new ArrayList<>();
	private OnPageChangeListener singleListener;

	private final OnPageChangeListener dispatcher = new OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			for (OnPageChangeListener l : all()) {
				l.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			for (OnPageChangeListener l : all()) {
				l.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			for (OnPageChangeListener l : all()) {
				l.onPageScrollStateChanged(state);
			}
		}
	};

	public HackyViewPager(Context context) {
		super(context);
		super.setOnPageChangeListener(dispatcher);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnPageChangeListener(dispatcher);
	}

	public void addOnPageChangeListener(OnPageChangeListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeOnPageChangeListener(OnPageChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Kept next to the added listeners instead of replacing them.
	 */
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		singleListener = listener;
	}

	private List<OnPageChangeListener> all() {
		List<OnPageChangeListener> copy = new ArrayList<>(listeners.size() + 1);
		if (singleListener != null) {
			copy.add(singleListener);
		}
		copy.addAll(listeners);
		return copy;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
