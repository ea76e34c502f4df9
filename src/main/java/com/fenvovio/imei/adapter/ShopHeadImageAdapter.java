package com.fenvovio.imei.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.SHOP_PIC;
import com.lizhi.library.widget.LZImageView;

import java.util.List;

/**
 * Pages of shop pictures at the top of the shop detail screen.
 */
public class ShopHeadImageAdapter extends PagerAdapter {
	private final Context mContext;
	private final List<SHOP_PIC> pics;

	public ShopHeadImageAdapter(Context context, List<SHOP_PIC> pics) {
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
		LZImageView imageView = (LZImageView) LayoutInflater.from(mContext).inflate(R.layout.shop_head_image, container, false);
		imageView.displayImage(pics.get(position).getPic());
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
