/*
 * Turns a meal's usage records into list rows, each showing the record's title and its add time.
 * Each new row gets a Holder stored in its tag, so a recycled row can be filled again without
 * repeating the view lookups.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.MEAL_HISTORY;

import java.util.List;

/**
 * Usage records of a meal: what was used and when.
 */
public class MealHistoryAdapter extends ListBaseAdapter<MEAL_HISTORY> {

	public MealHistoryAdapter(Context context, List<MEAL_HISTORY> arrays) {
		super(context, arrays);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.meal_history_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the Holder set when it was first inflated, so its two
			// findViewById lookups are skipped.
			holder = (Holder) convertView.getTag();
		}
		MEAL_HISTORY history = arrays.get(position);
		holder.titleView.setText(history.getTitle());
		holder.timeView.setText(history.getAdd_time());
		return convertView;
	}

	static class Holder {
		TextView titleView;
		TextView timeView;

		Holder(View view) {
			titleView = (TextView) view.findViewById(R.id.title_view);
			timeView = (TextView) view.findViewById(R.id.time_view);
		}
	}
}
