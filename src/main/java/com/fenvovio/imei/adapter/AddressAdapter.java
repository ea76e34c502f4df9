/*
 * Turns a list of ADDRESS records into rows that show the full address and offer edit and delete
 * buttons. Each row view is inflated once and reused through a ViewHolder kept in the view's tag.
 * Button taps go to an optional AddressListener together with the row's address, and the listener
 * does the actual edit or delete.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.ADDRESS;

import info.hoang8f.widget.FButton;

import java.util.List;

public class AddressAdapter extends ListBaseAdapter<ADDRESS> {
	/**
	 * Optional; while it is null, taps on edit or delete do nothing.
	 */
	AddressListener addressListener;

	public AddressAdapter(Context context, List<ADDRESS> arrays) {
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
			contentView = View.inflate(mContext, R.layout.address_item, null);
			viewHolder = new ViewHolder(contentView);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		// final so the click listeners below capture this row's address. The listeners are
		// attached again on every bind, so a recycled row never reports the address it showed
		// before.
		final ADDRESS address=arrays.get(position);
		// The parts are joined with no separator, in province, city, district, street order.
		viewHolder.addressView.setText(address.getProvince_name()+address.getCity_name()+address.getDistrict_name()+address.getAddress());
		viewHolder.editBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(addressListener!=null)
					addressListener.onEditAddress(address);
			}
		});
		viewHolder.delBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(addressListener!=null)
					addressListener.onDelAddress(address);
			}
		});

		return contentView;
	}

	class ViewHolder {
		@InjectView(R.id.address_view)
		TextView addressView;

		@InjectView(R.id.edit_btn)
		FButton editBtn;

		@InjectView(R.id.del_btn)
		FButton delBtn;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	public AddressListener getAddressListener() {
		return addressListener;
	}

	public void setAddressListener(AddressListener addressListener) {
		this.addressListener = addressListener;
	}

	public interface AddressListener{
		void onEditAddress(ADDRESS address);
		void onDelAddress(ADDRESS address);
	}
}
