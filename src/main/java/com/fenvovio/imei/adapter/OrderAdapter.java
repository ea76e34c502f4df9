/*
 * Shows each ORDER as a list row with a shop or beautician name, a status label, two action
 * buttons that depend on the status, the service time, the address, the paid price and a nested
 * list of the order's projects. getView reuses a recycled row's ViewHolder from its tag and fills
 * the name header. It then calls updateViewByStatus to set the status text and buttons, and
 * finally fills the remaining fields. Button taps pass the row position to the PayListener given
 * to setPayListener. Tapping the name opens the shop or beautician screen, and tapping a project
 * opens the order detail screen.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lizhi.library.widget.LZListView;
import com.fenvovio.imei.R;
import com.fenvovio.imei.activity.BeauticianActivity;
import com.fenvovio.imei.activity.OrderDetailActivity;
import com.fenvovio.imei.activity.ShopDetailActivity;
import com.fenvovio.imei.bean.ORDER;

import info.hoang8f.widget.FButton;

import java.util.List;

public class OrderAdapter extends ListBaseAdapter<ORDER> {

	/**
	 * The status buttons read this field at tap time, so a listener set after rows are drawn still
	 * gets the taps; while it is null, taps do nothing.
	 */
	public PayListener payListener;

	/**
	 * Each callback gets the adapter position of the row whose button was tapped.
	 */
	public interface PayListener {
		void onPay(int postion);

		void onRefund(int postion);

		void onComment(int postion);

		void onBook(int postion);

		void onCancel(int postion);
	}

	public OrderAdapter(Context context, List<ORDER> arrays) {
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
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		// A null convertView means a new row, so it is inflated and its holder is stored as the
		// tag, which lets recycled rows skip the view lookups.
		if(convertView == null) {
			convertView = View.inflate(mContext, R.layout.order_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Declared final so the click listeners below can capture this row's order.
		final ORDER order = arrays.get(position);
		// A shop id of "0" marks an order with no shop, and the row then shows the beautician
		// instead.
		if(!order.getShop_id().equals("0")) {
			holder.typeView.setText(order.getShop_name());
			holder.typeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_ic, 0, 0, 0);
			// A new listener replaces the recycled row's old one on every bind, so the tap opens
			// the shop of the order shown now.
			holder.typeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, ShopDetailActivity.class);
					intent.putExtra("id", order.getShop_id());
					mContext.startActivity(intent);
				}
			});
		} else {
			// A recycled shop row drops its shop icon here.
			holder.typeView.setText(order.getBeautician_name());
			holder.typeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			// Opens the beautician screen, passing the beautician id under the same "id" key that
			// the shop branch uses.
			holder.typeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, BeauticianActivity.class);
					intent.putExtra("id", order.getBeautician_id());
					mContext.startActivity(intent);
				}
			});
		}
		// Status controls the two buttons; statuses -2, -1, 2 and 3 offer none, so both start hidden.
		updateViewByStatus(holder, order, position);
		holder.dateView.setText(order.getService_time());
		holder.addressView.setText(order.getFull_address());
		// The total price is added after a label meaning amount actually paid and the yuan sign,
		// joined as returned with no number formatting.
		holder.priceView.setText("实付款 ￥" + order.getTotal_price());
		// A new OrderProjectAdapter is made on every bind, so a recycled row always lists this
		// order's projects.
		OrderProjectAdapter adapter = new OrderProjectAdapter(mContext, order.getProjects());
		adapter.setProjectClickListener(new OrderProjectAdapter.ProjectClickListener() {
			@Override
			public void onItemClick(int postion) {
				// The order is looked up again by the row position and the tapped project's index
				// is ignored, so every project in the row opens the same order detail.
				ORDER order = arrays.get(position);
				Intent intent = new Intent(mContext, OrderDetailActivity.class);
				intent.putExtra("id", order.getId());
				mContext.startActivity(intent);
			}
		});
		holder.listView.setAdapter(adapter);
		holder.listView.setDividerHeight(0);
		return convertView;
	}

	public PayListener getPayListener() {
		return payListener;
	}

	public void setPayListener(PayListener payListener) {
		this.payListener = payListener;
	}

	/**
	 * Both buttons are hidden first so a recycled row keeps no button from its earlier status, and
	 * each case then shows only what it needs. For example, FINISHED_NO_COMMENT shows button2,
	 * labelled to comment, which calls onComment, and button1, labelled to book again, which calls
	 * onBook. FINISHED_COMMENTED shows only the booking button.
	 */
	private void updateViewByStatus(ViewHolder holder, ORDER order, final int postion) {
		holder.button1.setVisibility(View.GONE);
		holder.button2.setVisibility(View.GONE);
		switch (order.getStatus()) {
			case ORDER.REFUND:
				holder.statusView.setText(order.getStatus_name());
				// Refund shares the pink colour of the active statuses, while cancelled orders use
				// grey.
				holder.statusView.setTextColor(Color.parseColor("#f8486e"));
				break;
			case ORDER.CANCELED:
				holder.statusView.setText(order.getStatus_name());
				holder.statusView.setTextColor(Color.parseColor("#c3c3c3"));
				break;
			// An unpaid order shows only button2, labelled to pay, and its tap calls onPay with
			// this row's position.
			case ORDER.UNPAY:// 待付款
				holder.statusView.setText(order.getStatus_name());
				holder.statusView.setTextColor(Color.parseColor("#f8486e"));
				holder.button1.setVisibility(View.GONE);
				holder.button2.setVisibility(View.VISIBLE);
				holder.button2.setText("去支付");
				holder.button2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(payListener != null) {
							payListener.onPay(postion);
						}
					}
				});
				break;
			case ORDER.PAYED:
				holder.statusView.setText(order.getStatus_name());
				holder.statusView.setTextColor(Color.parseColor("#f8486e"));
				holder.button1.setVisibility(View.GONE);
				holder.button2.setVisibility(View.GONE);
				break;
			case ORDER.CONFIRM:
				holder.statusView.setText(order.getStatus_name());
				holder.statusView.setTextColor(Color.parseColor("#f8486e"));
				break;
			case ORDER.CONTINUE:
				holder.statusView.setText(order.getStatus_name());
				holder.statusView.setTextColor(Color.parseColor("#f8486e"));
				break;
			case ORDER.FINISHED_NO_COMMENT:// 等待评价
				holder.statusView.setText(order.getStatus_name());
				holder.statusView.setTextColor(Color.parseColor("#f8486e"));
				holder.button2.setVisibility(View.VISIBLE);
				holder.button1.setVisibility(View.VISIBLE);
				holder.button2.setText("去评价");
				holder.button2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(payListener != null) {
							payListener.onComment(postion);
						}
					}
				});
				holder.button1.setText("再次预约");
				holder.button1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(payListener != null) {
							payListener.onBook(postion);
						}
					}
				});
				break;
			case ORDER.FINISHED_COMMENTED:// 已完成
				holder.statusView.setText(order.getStatus_name());
				// Completed and reviewed orders are the only status shown in blue.
				holder.statusView.setTextColor(Color.parseColor("#13a8e2"));
				holder.button2.setVisibility(View.GONE);
				holder.button1.setVisibility(View.VISIBLE);
				holder.button1.setText("再次预约");
				holder.button1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(payListener != null) {
							payListener.onBook(postion);
						}
					}
				});
				break;
		}
	}

	/**
	 * ButterKnife fills these fields through the generated injector, which assigns them directly,
	 * so they cannot be private.
	 */
	class ViewHolder {
		@InjectView(R.id.type_view)
		TextView typeView;
		@InjectView(R.id.status_view)
		TextView statusView;
		@InjectView(R.id.date_view)
		TextView dateView;
		@InjectView(R.id.address_view)
		TextView addressView;
		@InjectView(R.id.list_view)
		LZListView listView;
		@InjectView(R.id.price_view)
		TextView priceView;
		@InjectView(R.id.button1)
		FButton button1;
		@InjectView(R.id.button2)
		FButton button2;

		public ViewHolder (View view) {
			ButterKnife.inject(this, view);
		}
	}
}
