package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.PROJECT;

import java.util.List;

/**
 * Projects to pick several of for one order, filled in by ProjectListAdapter on a row of their own:
 * a check box, picture, name, booking method and price (the sold count's view is hidden). A tap
 * anywhere on the row toggles the box and the project's checked state, read back with isChecked.
 */
public class MutiOrderChooseAdapter extends ProjectListAdapter {
	private final boolean showCheck;

	public MutiOrderChooseAdapter(Context context, List<PROJECT> arrays, boolean showCheck) {
		super(context, arrays);
		this.showCheck = showCheck;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.muti_order_choose_item, null);
			// Built with this adapter's layout and tagged before super.getView, so the superclass
			// always gets a non-null row to fill in.
			convertView.setTag(new ViewHolder(convertView));
		}
		super.getView(position, convertView, viewGroup);
		final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
		// showCheck is fixed for the adapter, so every row of one list either has the box or has
		// none.
		if (!showCheck) {
			checkBox.setVisibility(View.GONE);
			return convertView;
		}
		final PROJECT project = arrays.get(position);
		// Detached first, so binding a recycled row does not change the previous project's state.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(project.isChecked());
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Writes to the shared PROJECT, so the choice survives row recycling and is read
				// back from the list.
				project.setChecked(isChecked);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// toggle fires the check listener above, which updates the project.
				checkBox.toggle();
			}
		});
		return convertView;
	}
}
