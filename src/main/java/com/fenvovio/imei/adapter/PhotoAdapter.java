package com.fenvovio.imei.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.STEP;
import com.lizhi.library.widget.LZImageView;

import java.util.List;

/**
 * Full-screen pages of step pictures. Each picture is loaded by its step_pic url unchanged, the
 * key PhotoActivity later looks the picture up by in the image caches.
 */
public class PhotoAdapter extends PagerAdapter {
	private final Context mContext;
	private final List<STEP> pics;

	public PhotoAdapter(Context context, List<STEP> pics) {
		this.mContext = context;
		this.pics = pics;
	}

	@Override
	public int getCount() {
		return pics == null ? 0 : pics.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LZImageView imageView = (LZImageView) LayoutInflater.from(mContext).inflate(R.layout.photo_item, container, false);
		imageView.displayImage(pics.get(position).getStep_pic());
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
