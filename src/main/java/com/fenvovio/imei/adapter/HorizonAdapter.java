package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.DataEntity;

import java.util.List;

/**
 * Days of the service schedule for the horizontal date bar. Each item is a CheckBox (the scroll
 * view casts its checkables to CheckBox) reading "week\ndate"; the item at selectId is checked. The
 * first day starts selected, matching ServiceTimeActivity's first hour list.
 */
public class HorizonAdapter extends ListBaseAdapter<DataEntity> {
	private final int layoutResId;
	private int selectId = 0;

	public HorizonAdapter(Context context, List<DataEntity> arrays, int layoutResId) {
		super(context, arrays);
		this.layoutResId = layoutResId;
	}

	public int getSelectId() {
		return selectId;
	}

	public void setSelectId(int selectId) {
		this.selectId = selectId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, layoutResId, null);
		}
		DataEntity day = arrays.get(position);
		CheckBox dateView = convertView instanceof CheckBox ? (CheckBox) convertView
				: (CheckBox) convertView.findViewById(R.id.date_view);
		dateView.setText(day.getWeek() + "\n" + day.getDate());
		boolean checked = position == selectId;
		dateView.setChecked(checked);
		dateView.setTextColor(mContext.getResources().getColor(checked ? R.color.theme_color : R.color.font_gray));
		return convertView;
	}
}
