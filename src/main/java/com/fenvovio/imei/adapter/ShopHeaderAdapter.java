package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.DISTRICT;

import java.util.List;

/**
 * District tabs above the shop and beautician lists. Each tab is a CheckBox (the scroll view casts
 * its checkables to CheckBox) with the district name; the first tab ("全部") starts checked.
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
		CheckBox districtView = (CheckBox) convertView.findViewById(R.id.district_view);
		districtView.setText(arrays.get(position).getName());
		boolean checked = position == 0;
		districtView.setChecked(checked);
		districtView.setTextColor(mContext.getResources().getColor(checked ? R.color.theme_color : R.color.font_gray));
		return convertView;
	}
}
