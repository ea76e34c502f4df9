package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.fenvovio.imei.R;

import java.util.Arrays;

/**
 * The five sort/filter tabs of the project list, in the order ProjectListActivity maps them:
 * 综合, 销量, 价格, 上门, 到店. Each tab is a CheckBox (the scroll view casts its checkables to
 * CheckBox); 综合 starts checked.
 */
public class ProjectHeadTabAdapter extends ListBaseAdapter<String> {

	public ProjectHeadTabAdapter(Context context) {
		super(context, Arrays.asList("综合", "销量", "价格", "上门", "到店"));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.project_head_tab_item, null);
		}
		CheckBox tabView = (CheckBox) convertView.findViewById(R.id.tab_view);
		tabView.setText(arrays.get(position));
		boolean checked = position == 0;
		tabView.setChecked(checked);
		tabView.setTextColor(mContext.getResources().getColor(checked ? R.color.theme_color : R.color.font_gray));
		return convertView;
	}
}
