package com.fenvovio.imei.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fenvovio.imei.bean.STEP;

import java.util.List;

/**
 * Full-screen pages of step pictures, loaded by their step_pic url unchanged: the key PhotoActivity
 * looks the picture up by in the image caches to save it.
 */
public class PhotoAdapter extends PictureAdapter<STEP> {

	public PhotoAdapter(Context context, List<STEP> pics) {
		// FIT_CENTER shows the whole picture with no cropping, leaving bars where the aspect
		// ratios differ.
		super(context, pics, ImageView.ScaleType.FIT_CENTER);
	}

	@Override
	protected String getPic(STEP step) {
		return step.getStep_pic();
	}
}
