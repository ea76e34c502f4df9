/*
 * Binds CATEGORY items into grid cells with an icon and a name, caching the views in a Holder.
 * Each bind attaches a new click listener for the category at that position. The listener sends
 * the name as "title" and the id as "type" to ProjectListActivity.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.imei.R;
import com.fenvovio.imei.activity.ProjectListActivity;
import com.fenvovio.imei.bean.CATEGORY;
import com.lizhi.library.widget.LZImageView;

import java.util.List;

/**
 * Home page category grid: icon and name. A tap opens the category's project list.
 */
public class HomeCategoryAdapter extends ListBaseAdapter<CATEGORY> {

	public HomeCategoryAdapter(Context context, List<CATEGORY> arrays) {
		super(context, arrays);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.home_category_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Declared final so the listener below can capture it.
		final CATEGORY category = arrays.get(position);
		holder.iconView.displayImage(category.getIcon());
		holder.nameView.setText(category.getName());
		// This replaces the recycled cell's old listener, so a tap opens the category the cell now
		// shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ProjectListActivity.class);
				intent.putExtra("title", category.getName());
				intent.putExtra("type", category.getId());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	static class Holder {
		LZImageView iconView;
		TextView nameView;

		Holder(View view) {
			iconView = (LZImageView) view.findViewById(R.id.icon_view);
			nameView = (TextView) view.findViewById(R.id.name_view);
		}
	}
}
