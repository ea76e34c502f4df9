/*
 * Fills address-picker rows from the ADDRESS items kept by the base adapter. Each row's looked-up
 * views are reused through a Holder stored in the row's tag. The full address is province, city,
 * district and street joined with no separator, and the room line appears only when there is a
 * room number.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.ADDRESS;

import java.util.List;

/**
 * Addresses to pick one of: the address and its room number.
 */
public class AddressAdapter2 extends ListBaseAdapter<ADDRESS> {

	public AddressAdapter2(Context context, List<ADDRESS> arrays) {
		super(context, arrays);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.address_choose_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ADDRESS address = arrays.get(position);
		// The parts are joined with no separator, e.g. "A" + "B" + "C" + "D" shows "ABCD".
		holder.addressView.setText(address.getProvince_name() + address.getCity_name()
				+ address.getDistrict_name() + address.getAddress());
		String room = address.getRoom_number();
		// Visibility is set in both branches because rows are recycled. Otherwise a row that once
		// showed a room could keep it for an address that has none.
		if (TextUtils.isEmpty(room)) {
			holder.roomView.setVisibility(View.GONE);
		} else {
			holder.roomView.setVisibility(View.VISIBLE);
			holder.roomView.setText("门牌号：" + room);
		}
		return convertView;
	}

	/**
	 * Holds the two text views of a row, so a recycled row skips findViewById.
	 */
	static class Holder {
		TextView addressView;
		TextView roomView;

		Holder(View view) {
			addressView = (TextView) view.findViewById(R.id.address_view);
			roomView = (TextView) view.findViewById(R.id.room_view);
		}
	}
}
