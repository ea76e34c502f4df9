/*
 * Binds MEAL items to promotion rows through a cached Holder, showing the list picture, never the
 * detail picture. Price and market price appear after a "￥" prefix without decimal formatting, and
 * the market price is struck through.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.MEAL;
import com.lizhi.library.widget.LZImageView;

import java.util.List;

/**
 * Home page promotions, one row per meal in list order: picture, name, description, price and
 * struck-through market price.
 */
public class HomePromotionAdapter extends ListBaseAdapter<MEAL> {

	public HomePromotionAdapter(Context context, List<MEAL> arrays) {
		super(context, arrays);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.home_promotion_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		MEAL meal = arrays.get(position);
		holder.imageView.displayImage(meal.getList_pic());
		holder.nameView.setText(meal.getName());
		holder.descriptionView.setText(meal.getDescription());
		// Unlike the meal detail screen there is no "%.2f" here, e.g. 98.5 shows as "￥98.5" rather
		// than "￥98.50".
		holder.priceView.setText("￥" + meal.getPrice());
		holder.marketPriceView.setText("￥" + meal.getMarket_price());
		// setFlags replaces the paint's flags, so anti-aliasing is passed again. Setting it on
		// every bind is harmless because the value is the same each time.
		holder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		return convertView;
	}

	static class Holder {
		LZImageView imageView;
		TextView nameView;
		TextView descriptionView;
		TextView priceView;
		TextView marketPriceView;

		Holder(View view) {
			imageView = (LZImageView) view.findViewById(R.id.image_view);
			nameView = (TextView) view.findViewById(R.id.name_view);
			descriptionView = (TextView) view.findViewById(R.id.description_view);
			priceView = (TextView) view.findViewById(R.id.price_view);
			marketPriceView = (TextView) view.findViewById(R.id.market_price_view);
		}
	}
}
