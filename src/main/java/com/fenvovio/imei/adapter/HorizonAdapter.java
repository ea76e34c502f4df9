package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.fenvovio.imei.bean.DataEntity;

import java.util.List;

/**
 * Days of the service schedule for the horizontal date bar: each a CheckBox, which the bar keeps
 * to one check, reading "week\ndate"; checked at selectId, the first day until another is picked.
 */
public class HorizonAdapter extends ListBaseAdapter<DataEntity> {
	private final int layoutResId;
	/**
	 * A position in the list, not a DataEntity field. 0 checks the first day.
	 */
	private int selectId = 0;

	public HorizonAdapter(Context context, List<DataEntity> arrays, int layoutResId) {
		super(context, arrays);
		this.layoutResId = layoutResId;
	}

	public int getSelectId() {
		return selectId;
	}

	/**
	 * Checks only move after the caller calls notifyDataSetChanged.
	 */
	public void setSelectId(int selectId) {
		this.selectId = selectId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, layoutResId, null);
		}
		DataEntity day = arrays.get(position);
		// The row layout's root must be a CheckBox.
		CheckBox dateView = (CheckBox) convertView;
		dateView.setText(day.getWeek() + "\n" + day.getDate());
		// Set on every bind, so a recycled cell drops a stale check and exactly one position shows
		// as checked.
		dateView.setChecked(position == selectId);
		return convertView;
	}
}
