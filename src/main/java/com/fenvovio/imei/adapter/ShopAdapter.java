/*
 * Shows each SHOP as a list row with its picture, name, distance, address, beautician count and
 * order count. getView reuses the holder stored in the row's tag, builds a full picture address
 * from a relative path, and writes each value into its TextView.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lizhi.library.widget.LZImageView;
import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.SHOP;

import java.util.List;

public class ShopAdapter extends ListBaseAdapter<SHOP> {

	public ShopAdapter(Context context, List<SHOP> arrays) {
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
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		if(convertView == null) {
			convertView = View.inflate(mContext, R.layout.shop_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SHOP shop = arrays.get(position);
		String avatar = shop.getDefault_pic();
		// A path that does not start with "http" is prefixed with the media host, so "/a.jpg" gets
		// the host in front, while a full address is used unchanged.
		if(!avatar.startsWith("http")) {
			avatar = "http://media.example" + avatar;
		}
		holder.imageView.displayImage(avatar);
		holder.nameView.setText(shop.getName());
		// The distance is shown with a km suffix, and the beautician count with a suffix meaning
		// people.
		holder.distanceView.setText(shop.getDistance() + "km");
		holder.addressView.setText(shop.getAddress());
		holder.amountView.setText(shop.getBeautician_num() + "人");
		// Appending "" makes a String, so setText shows the number rather than treating it as a
		// resource id.
		holder.ordersView.setText(shop.getOrders() + "");
		return convertView;
	}

	class ViewHolder {
		@InjectView(R.id.image_view)
		LZImageView imageView;
		@InjectView(R.id.name_view)
		TextView nameView;
		@InjectView(R.id.distance_view)
		TextView distanceView;
		@InjectView(R.id.address_view)
		TextView addressView;
		@InjectView(R.id.amount_view)
		TextView amountView;
		@InjectView(R.id.orders_view)
		TextView ordersView;

		public ViewHolder (View view) {
			ButterKnife.inject(this, view);
		}
	}

}
