/*
 * Turns BEAUTICIAN records into list rows showing avatar, name, stars, distance, specialty,
 * experience and order count. Each row view is inflated once and reused through a ViewHolder
 * stored in its tag. Every bind rewrites each field, so a recycled row shows only the current
 * record.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lizhi.library.widget.CircleImageView;
import com.lizhi.library.widget.LZRatingStar;
import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.BEAUTICIAN;

import java.util.List;

public class BeauticianAdapter extends ListBaseAdapter<BEAUTICIAN> {
	public BeauticianAdapter(Context context, List<BEAUTICIAN> arrays) {
		super(context, arrays);
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public Object getItem(int i) {
		return super.getItem(i);
	}

	@Override
	public long getItemId(int i) {
		return super.getItemId(i);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (contentView == null) {
			contentView = View.inflate(mContext, R.layout.beautician_list_item,
					null);
			viewHolder = new ViewHolder(contentView);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		BEAUTICIAN beautician = arrays.get(position);
		String uri=beautician.getAvatar();
		// relative avatar paths are served from the API host
		if(!uri.startsWith("http"))
			uri="http://api.beauty.example"+uri;
		viewHolder.imageView.displayImage(uri);
		viewHolder.nameView.setText(beautician.getName());
		// The stars value goes straight to the rating widget without any scaling.
		viewHolder.ratingStar.setRating(beautician.getStars());
		// The distance is shown as returned with a km suffix, so 2.5 becomes 2.5km; nothing here
		// converts units or rounds.
		viewHolder.distanceView.setText(beautician.getDistance()+"km");
		viewHolder.descriptionView.setText(beautician.getGood_at());
		viewHolder.experienceView.setText(beautician.getExperience());
		viewHolder.ordersView.setText(beautician.getOrders());
		return contentView;
	}

	class ViewHolder {
		@InjectView(R.id.image_view)
		CircleImageView imageView;

		@InjectView(R.id.name_view)
		TextView nameView;

		@InjectView(R.id.rating_bar)
		LZRatingStar ratingStar;

		@InjectView(R.id.distance_view)
		TextView distanceView;

		@InjectView(R.id.description_view)
		TextView descriptionView;

		@InjectView(R.id.experience_view)
		TextView experienceView;

		@InjectView(R.id.orders_view)
		TextView ordersView;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
