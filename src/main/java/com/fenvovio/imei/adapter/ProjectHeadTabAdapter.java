package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.fenvovio.imei.R;

import java.util.Arrays;

/**
 * The sort/filter tabs of the project list, in the order ProjectListActivity maps them: CheckBoxes,
 * which the bar keeps to one check; 综合 starts checked.
 */
public class ProjectHeadTabAdapter extends ListBaseAdapter<String> {

	public ProjectHeadTabAdapter(Context context) {
		// Arrays.asList gives a fixed-size list, so adding or removing a tab throws.
		super(context, Arrays.asList("综合", "销量", "价格", "上门", "到店"));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.project_head_tab_item, null);
		}
		CheckBox tabView = (CheckBox) convertView;
		tabView.setText(arrays.get(position));
		// Every bind sets the check, so a redraw resets the selection to the first tab.
		tabView.setChecked(position == 0);
		return convertView;
	}
}
