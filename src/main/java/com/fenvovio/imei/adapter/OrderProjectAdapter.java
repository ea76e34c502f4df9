/*
 * Shows the projects of an order as rows with picture, name and price, and reports a tapped row to
 * an optional listener by its position. getView inflates a row once and caches its three views in
 * a Holder. On every bind it then fills those views and sets a fresh click listener that captures
 * the row's current position.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.PROJECT;
import com.lizhi.library.widget.LZImageView;

import java.util.List;

/**
 * The projects of an order: picture, name and price. An order with only meals has no list, which
 * shows no rows.
 */
public class OrderProjectAdapter extends ListBaseAdapter<PROJECT> {
	/**
	 * May stay null; a tap is then ignored.
	 */
	private ProjectClickListener projectClickListener;

	public interface ProjectClickListener {
		void onItemClick(int position);
	}

	public OrderProjectAdapter(Context context, List<PROJECT> arrays) {
		super(context, arrays);
	}

	public void setProjectClickListener(ProjectClickListener projectClickListener) {
		this.projectClickListener = projectClickListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.order_project_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		PROJECT project = arrays.get(position);
		holder.imageView.displayImage(project.getDefault_pic());
		holder.nameView.setText(project.getName());
		// The price string is appended as is, so "128" reads "￥128".
		holder.priceView.setText("￥" + project.getPrice());
		// A new listener on every bind, so a recycled row reports the position it shows now, not
		// the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (projectClickListener != null) {
					projectClickListener.onItemClick(position);
				}
			}
		});
		return convertView;
	}

	static class Holder {
		LZImageView imageView;
		TextView nameView;
		TextView priceView;

		Holder(View view) {
			imageView = (LZImageView) view.findViewById(R.id.image_view);
			nameView = (TextView) view.findViewById(R.id.name_view);
			priceView = (TextView) view.findViewById(R.id.price_view);
		}
	}
}
