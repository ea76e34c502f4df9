package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.PROJECT;
import com.lizhi.library.widget.LZImageView;

import java.util.List;

/**
 * Projects to pick several of for one order. With showCheck, each row has a check box, and a tap
 * anywhere on the row toggles it and the project's checked state (PROJECT.setChecked), which the
 * screen reads back with isChecked.
 */
public class MutiOrderChooseAdapter extends ListBaseAdapter<PROJECT> {
	private final boolean showCheck;

	public MutiOrderChooseAdapter(Context context, List<PROJECT> arrays, boolean showCheck) {
		super(context, arrays);
		this.showCheck = showCheck;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.muti_order_choose_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final PROJECT project = arrays.get(position);
		holder.imageView.displayImage(project.getDefault_pic());
		holder.nameView.setText(project.getName());
		holder.priceView.setText("￥" + project.getPrice());
		switch (PROJECT.BOOKING_METHOD.toEnum(project.getBooking_method())) {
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
		// The listener is detached first, so binding a recycled row does not change the previous
		// project's state.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(project.isChecked());
		if (showCheck) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					project.setChecked(isChecked);
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					holder.checkBox.toggle();
				}
			});
		} else {
			holder.checkBox.setVisibility(View.GONE);
			convertView.setOnClickListener(null);
			convertView.setClickable(false);
		}
		return convertView;
	}

	static class Holder {
		CheckBox checkBox;
		LZImageView imageView;
		TextView nameView;
		TextView methodView;
		TextView priceView;

		Holder(View view) {
			checkBox = (CheckBox) view.findViewById(R.id.check_box);
			imageView = (LZImageView) view.findViewById(R.id.image_view);
			nameView = (TextView) view.findViewById(R.id.name_view);
			methodView = (TextView) view.findViewById(R.id.method_view);
			priceView = (TextView) view.findViewById(R.id.price_view);
		}
	}
}
