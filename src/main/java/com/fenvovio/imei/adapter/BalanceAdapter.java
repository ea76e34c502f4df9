/*
 * Shows recharge offers as cards with the price and a memo of the amount paid and the bonus added.
 * Row views are reused through a ViewHolder held in the tag, and the card background cycles
 * through four drawables by position.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.RECHARGE;

import java.util.List;

public class BalanceAdapter extends ListBaseAdapter<RECHARGE> {
	public BalanceAdapter(Context context, List<RECHARGE> arrays) {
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
			contentView = View.inflate(mContext, R.layout.balance_item, null);
			viewHolder = new ViewHolder(contentView);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		RECHARGE recharge=arrays.get(position);
		viewHolder.priceView.setText("￥"+recharge.getPrice());
		// For a price of 100 and a bonus of 20, the memo reads 充￥100送￥20.
		viewHolder.memoView.setText("充￥"+recharge.getPrice()+"送￥"+recharge.getBonus());
		// position%4 picks the background: positions 0, 4 and 8 use card1, positions 1 and 5 use
		// card2, and so on. Every reused view gets its background set again here, so no background
		// from an earlier row survives recycling.
		switch (position%4){
			case 0:
				viewHolder.bg.setBackgroundResource(R.drawable.uikit_amount_card1);
				break;
			case 1:
				viewHolder.bg.setBackgroundResource(R.drawable.uikit_amount_card2);
				break;
			case 2:
				viewHolder.bg.setBackgroundResource(R.drawable.uikit_amount_card3);
				break;
			case 3:
				viewHolder.bg.setBackgroundResource(R.drawable.uikit_amount_card4);
				break;
		}
		return contentView;
	}

	class ViewHolder {
		@InjectView(R.id.layout_item)
		LinearLayout bg;

		@InjectView(R.id.txt_price)
		TextView priceView;

		@InjectView(R.id.memo_view)
		TextView memoView;

		/**
		 * Bound here but never set by getView.
		 */
		@InjectView(R.id.recharge_btn)
		TextView rechargeBtn;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
