/*
 * Binds COMMENT items to comment_item rows, caching the row's five views in a Holder stored as the
 * view tag. Every bind sets all five fields, so a recycled row keeps nothing from the comment it
 * showed before.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.COMMENT;
import com.lizhi.library.widget.CircleImageView;
import com.lizhi.library.widget.LZRatingStar;

import java.util.List;

/**
 * Customer comments: avatar, name, stars, time and content.
 */
public class CommentsAdapter extends ListBaseAdapter<COMMENT> {

	public CommentsAdapter(Context context, List<COMMENT> arrays) {
		super(context, arrays);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.comment_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		COMMENT comment = arrays.get(position);
		// The library image view loads the avatar from the value the comment returns.
		holder.avatarView.displayImage(comment.getAvatar());
		holder.nameView.setText(comment.getMember_name());
		// The star count goes straight to the rating widget without conversion.
		holder.ratingBar.setRating(comment.getStars());
		holder.timeView.setText(comment.getAdd_time());
		holder.contentView.setText(comment.getContent());
		return convertView;
	}

	/**
	 * Static, so it keeps no reference to the adapter and only holds the looked-up views.
	 */
	static class Holder {
		CircleImageView avatarView;
		TextView nameView;
		LZRatingStar ratingBar;
		TextView timeView;
		TextView contentView;

		Holder(View view) {
			avatarView = (CircleImageView) view.findViewById(R.id.avatar_view);
			nameView = (TextView) view.findViewById(R.id.name_view);
			ratingBar = (LZRatingStar) view.findViewById(R.id.rating_bar);
			timeView = (TextView) view.findViewById(R.id.time_view);
			contentView = (TextView) view.findViewById(R.id.content_view);
		}
	}
}
