/*
 * Binds the four views of a recharge card row (background layout, price, memo and recharge label)
 * to a BalanceAdapter ViewHolder. It fails with the field name if any id is missing from the row
 * layout, and reset releases all four references.
 */
package com.fenvovio.imei.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvovio.imei.R;

public class BalanceAdapter$ViewHolder$$ViewInjector<T extends BalanceAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_item, "field 'bg'");
    // The bg field is bound to layout_item, whose background the adapter changes for each row.
    target.bg = (LinearLayout) finder.castView(view, R.id.layout_item, "field 'bg'");
    view = (View) finder.findRequiredView(source, R.id.txt_price, "field 'priceView'");
    target.priceView = (TextView) finder.castView(view, R.id.txt_price, "field 'priceView'");
    view = (View) finder.findRequiredView(source, R.id.memo_view, "field 'memoView'");
    target.memoView = (TextView) finder.castView(view, R.id.memo_view, "field 'memoView'");
    view = (View) finder.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn'");
    target.rechargeBtn = (TextView) finder.castView(view, R.id.recharge_btn, "field 'rechargeBtn'");
  }

  @Override public void reset(T target) {
    target.bg = null;
    target.priceView = null;
    target.memoView = null;
    target.rechargeBtn = null;
  }
}
