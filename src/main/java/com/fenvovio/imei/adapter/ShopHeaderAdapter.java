package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.DISTRICT;

import java.util.List;

/**
 * District tabs above the shop and beautician lists: CheckBoxes, which the bar keeps to one check;
 * the first ("全部") starts checked.
 */
public class ShopHeaderAdapter extends ListBaseAdapter<DISTRICT> {

	public ShopHeaderAdapter(Context context, List<DISTRICT> arrays) {
		super(context, arrays);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.shop_header_item, null);
		}
		// The item layout's root must itself be the CheckBox, or this cast fails.
		CheckBox districtView = (CheckBox) convertView;
		districtView.setText(arrays.get(position).getName());
		// Every bind checks only position 0, so a redraw resets the choice to it.
		districtView.setChecked(position == 0);
		return convertView;
	}
}
