/*
 * Binds commission records into income_item rows: the memo, the time, and the commission after a
 * "+￥" prefix, e.g. a commission of 5 shows "+￥5". Views are cached in a Holder kept in each row's
 * tag.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.COMMISSION;

import java.util.List;

/**
 * Commission history rows: memo, time and the amount earned.
 */
public class IncomeAdapter extends ListBaseAdapter<COMMISSION> {

	public IncomeAdapter(Context context, List<COMMISSION> arrays) {
		super(context, arrays);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.income_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		COMMISSION commission = arrays.get(position);
		holder.memoView.setText(commission.getMemo());
		holder.timeView.setText(commission.getAdd_time());
		// The amount is shown as returned, with no formatting or sign check.
		holder.priceView.setText("+￥" + commission.getCommission());
		return convertView;
	}

	/**
	 * Caches the three text views that are looked up once per inflated row.
	 */
	static class Holder {
		TextView memoView;
		TextView timeView;
		TextView priceView;

		Holder(View view) {
			memoView = (TextView) view.findViewById(R.id.memo_view);
			timeView = (TextView) view.findViewById(R.id.time_view);
			priceView = (TextView) view.findViewById(R.id.price_view);
		}
	}
}
