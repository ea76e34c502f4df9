/*
 * Shows each PROJECT as a row with its picture, name, order count, price and booking method.
 * getView reuses the holder kept in the row's tag and turns a relative picture path into a full
 * address before loading it. It then maps the booking method code to a label.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lizhi.library.widget.LZImageView;
import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.PROJECT;

import java.util.List;

public class ProjectListAdapter extends ListBaseAdapter<PROJECT> {

	public ProjectListAdapter(Context context, List<PROJECT> arrays) {
		super(context, arrays);
	}

	@Override
	public int getCount() {
		// The count comes straight from the backing list, so an empty list shows no rows.
		return arrays.size();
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
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		if(convertView == null) {
			convertView = View.inflate(mContext, R.layout.project_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PROJECT project = arrays.get(position);
		String avatar = project.getDefault_pic();
		// A picture path that does not start with "http" is treated as relative and prefixed with
		// the media host.
		if(!avatar.startsWith("http")) {
			avatar = "http://media.example" + avatar;
		}
		holder.imageView.displayImage(avatar);
		holder.nameView.setText(project.getName());
		// The order count is concatenated into a String, because setText with an int would look up
		// a string resource by that number.
		holder.quantityView.setText(project.getOrders() + "");
		holder.priceView.setText("￥" + project.getPrice());
		// toEnum turns the stored booking method into an enum, and the switch shows door-to-door,
		// in-shop, or both.
		PROJECT.BOOKING_METHOD bookingMethod = PROJECT.BOOKING_METHOD.toEnum(project.getBooking_method());
		switch (bookingMethod) {
			case DOOR_TO_DOOR:
				holder.methodView.setText("上门");
				break;
			case TO_SHOP:
				holder.methodView.setText("到店");
				break;
			case BOTH:
				holder.methodView.setText("上门/到店");
				break;
		}
		return convertView;
	}
	class ViewHolder {
		@InjectView(R.id.image_view)
		LZImageView imageView;
		@InjectView(R.id.right_item)
		LinearLayout rightItem;
		@InjectView(R.id.name_view)
		TextView nameView;
		@InjectView(R.id.quantity_view)
		TextView quantityView;
		@InjectView(R.id.method_view)
		TextView methodView;
		@InjectView(R.id.price_view)
		TextView priceView;

		public ViewHolder (View view) {
			ButterKnife.inject(this, view);
		}
	}
}
