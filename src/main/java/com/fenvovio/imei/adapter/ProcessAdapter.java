package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.STEP;
import com.lizhi.library.widget.LZImageView;

import java.util.List;

/**
 * Steps of a project's service process for the horizontal process bar: the step picture with its
 * number and title below. The title is a CheckBox, which the bar keeps to one check; it takes no
 * clicks, so a tap reaches the item and opens the picture.
 */
public class ProcessAdapter extends ListBaseAdapter<STEP> {

	public ProcessAdapter(Context context, List<STEP> arrays) {
		super(context, arrays);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// There is no holder, so both views are looked up on every bind. The check is never
			// set here; the bar owns it.
			convertView = View.inflate(mContext, R.layout.process_item, null);
		}
		STEP step = arrays.get(position);
		LZImageView imageView = (LZImageView) convertView.findViewById(R.id.image_view);
		CheckBox titleView = (CheckBox) convertView.findViewById(R.id.title_view);
		imageView.displayImage(step.getStep_pic());
		// Numbered from 1. A null title leaves just the number, e.g. the third step shows "3.".
		titleView.setText((position + 1) + "." + (step.getTitle() == null ? "" : step.getTitle()));
		return convertView;
	}
}
