/*
 * Binds USER items for invited users to invited_item rows: avatar, name, mobile number and join
 * time. The four views are cached in a Holder stored in the row's tag, and every bind rewrites all
 * four, so recycled rows show only their current user.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.USER;
import com.lizhi.library.widget.CircleImageView;

import java.util.List;

/**
 * Invited users: avatar, name, mobile and the time they joined.
 */
public class InvitedAdapter extends ListBaseAdapter<USER> {

	public InvitedAdapter(Context context, List<USER> arrays) {
		super(context, arrays);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.invited_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		USER user = arrays.get(position);
		// The circular image view loads the avatar from the value the user returns.
		holder.avatarView.displayImage(user.getAvatar());
		holder.nameView.setText(user.getName());
		holder.mobileView.setText(user.getMobile());
		holder.timeView.setText(user.getAdd_time());
		return convertView;
	}

	/**
	 * Static, so it holds only the row's views and no reference to the adapter.
	 */
	static class Holder {
		CircleImageView avatarView;
		TextView nameView;
		TextView mobileView;
		TextView timeView;

		Holder(View view) {
			avatarView = (CircleImageView) view.findViewById(R.id.avatar_view);
			nameView = (TextView) view.findViewById(R.id.name_view);
			mobileView = (TextView) view.findViewById(R.id.mobile_view);
			timeView = (TextView) view.findViewById(R.id.time_view);
		}
	}
}
