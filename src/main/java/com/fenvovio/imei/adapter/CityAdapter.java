/*
 * Shows each city's name in a row, reusing recycled rows directly without a holder.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.CITY;

import java.util.List;

/**
 * One row per city, showing its name.
 */
public class CityAdapter extends ListBaseAdapter<CITY> {

	public CityAdapter(Context context, List<CITY> arrays) {
		super(context, arrays);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.city_item, null);
		}
		((TextView) convertView).setText(arrays.get(position).getName());
		return convertView;
	}
}
