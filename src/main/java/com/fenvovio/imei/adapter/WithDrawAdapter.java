/*
 * Turns withdrawal records into list rows showing the amount with a yuan sign, the bank name, the
 * status name and the add time, each as the string it arrives as. The four row views are looked up
 * once per inflated row and kept in a Holder in the view's tag.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.WITHDRAW;

import java.util.List;

/**
 * Withdrawal history rows: amount, bank, status and time.
 */
public class WithDrawAdapter extends ListBaseAdapter<WITHDRAW> {

	public WithDrawAdapter(Context context, List<WITHDRAW> arrays) {
		super(context, arrays);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.withdraw_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled row reuses the Holder from its tag, skipping the four view lookups.
			holder = (Holder) convertView.getTag();
		}
		WITHDRAW withdraw = arrays.get(position);
		// The amount is prefixed unchanged, e.g. "100.00" shows as "￥100.00".
		holder.priceView.setText("￥" + withdraw.getWithdraw_money());
		holder.bankView.setText(withdraw.getBank_name());
		holder.statusView.setText(withdraw.getStatus_name());
		holder.timeView.setText(withdraw.getAdd_time());
		return convertView;
	}

	static class Holder {
		TextView priceView;
		TextView bankView;
		TextView statusView;
		TextView timeView;

		Holder(View view) {
			priceView = (TextView) view.findViewById(R.id.price_view);
			bankView = (TextView) view.findViewById(R.id.bank_view);
			statusView = (TextView) view.findViewById(R.id.status_view);
			timeView = (TextView) view.findViewById(R.id.time_view);
		}
	}
}
