/*
 * Binds recharge-history items to balance_history_item rows, keeping a ViewHolder in each row's
 * tag so recycled rows reuse their views. Each bind rewrites all four fields. Amounts are shown
 * exactly as returned, after a currency prefix.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.RECHARGE_HISTORY;

import java.util.List;

/**
 * Rows of the recharge history: what was recharged and when, the amount paid and the bonus.
 */
public class BalanceHistoryAdapter extends ListBaseAdapter<RECHARGE_HISTORY> {

	public BalanceHistoryAdapter(Context context, List<RECHARGE_HISTORY> arrays) {
		super(context, arrays);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.balance_history_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RECHARGE_HISTORY history = arrays.get(position);
		holder.contentView.setText(history.getContent());
		holder.timeView.setText(history.getAdd_time());
		// Neither value is formatted, e.g. a price of 100 with a bonus of 20 shows "+￥100" and "赠送
		// ￥20".
		holder.priceView.setText("+￥" + history.getPrice());
		holder.bonusView.setText("赠送 ￥" + history.getBonus());
		return convertView;
	}

	/**
	 * Caches the four text views that are looked up once per inflated row.
	 */
	class ViewHolder {
		TextView contentView;
		TextView timeView;
		TextView priceView;
		TextView bonusView;

		public ViewHolder(View view) {
			contentView = (TextView) view.findViewById(R.id.content_view);
			timeView = (TextView) view.findViewById(R.id.time_view);
			priceView = (TextView) view.findViewById(R.id.price_view);
			bonusView = (TextView) view.findViewById(R.id.bonus_view);
		}
	}
}
