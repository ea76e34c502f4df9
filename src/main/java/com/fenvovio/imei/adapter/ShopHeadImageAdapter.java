package com.fenvovio.imei.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fenvovio.imei.bean.SHOP_PIC;

import java.util.List;

/**
 * Pages of shop pictures at the top of the shop detail screen.
 */
public class ShopHeadImageAdapter extends PictureAdapter<SHOP_PIC> {

	public ShopHeadImageAdapter(Context context, List<SHOP_PIC> pics) {
		// CENTER_CROP fills the header page and trims the edges of pictures with another aspect
		// ratio.
		super(context, pics, ImageView.ScaleType.CENTER_CROP);
	}

	@Override
	protected String getPic(SHOP_PIC pic) {
		return pic.getPic();
	}
}
