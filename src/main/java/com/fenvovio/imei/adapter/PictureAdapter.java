/*
 * Shows a list of items as pages of pictures for a ViewPager, with subclasses giving each item's
 * url through getPic. instantiateItem builds a new LZImageView for each page, applies the
 * constructor's scale type, loads the url and adds the view to the container. That view is also
 * the page's key object, which isViewFromObject matches by identity and destroyItem removes again.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lizhi.library.widget.LZImageView;

import java.util.List;

/**
 * Pages of pictures, one filling each page; subclasses give the picture url of an item.
 */
public abstract class PictureAdapter<T> extends PagerAdapter {
	private final Context mContext;
	private final List<T> pics;
	private final ImageView.ScaleType scaleType;

	public PictureAdapter(Context context, List<T> pics, ImageView.ScaleType scaleType) {
		this.mContext = context;
		this.pics = pics;
		this.scaleType = scaleType;
	}

	protected abstract String getPic(T item);

	@Override
	public int getCount() {
		return pics.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LZImageView imageView = new LZImageView(mContext, null);
		imageView.setScaleType(scaleType);
		imageView.displayImage(getPic(pics.get(position)));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the view instantiateItem added, so it can be removed directly.
		container.removeView((View) object);
	}
}
