/*
 * Binds each view of an order row to its field in OrderAdapter.ViewHolder, and clears those fields
 * again. inject finds each view by id in the source, casts it to the field's type and stores it in
 * the target, while reset sets every field back to null. The holder's constructor reaches inject
 * through ButterKnife.inject.
 */
package com.fenvovio.imei.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lizhi.library.widget.LZListView;
import com.fenvovio.imei.R;

import info.hoang8f.widget.FButton;

public class OrderAdapter$ViewHolder$$ViewInjector<T extends OrderAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the layout lacks this id, and the
    // quoted text names the field in that error.
    view = (View) finder.findRequiredView(source, R.id.type_view, "field 'typeView'");
    target.typeView = (TextView) finder.castView(view, R.id.type_view, "field 'typeView'");
    view = (View) finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.statusView = (TextView) finder.castView(view, R.id.status_view, "field 'statusView'");
    view = (View) finder.findRequiredView(source, R.id.date_view, "field 'dateView'");
    target.dateView = (TextView) finder.castView(view, R.id.date_view, "field 'dateView'");
    view = (View) finder.findRequiredView(source, R.id.address_view, "field 'addressView'");
    target.addressView = (TextView) finder.castView(view, R.id.address_view, "field 'addressView'");
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    // The view found under list_view must really be an LZListView, or castView fails with the
    // field named in its message.
    target.listView = (LZListView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.price_view, "field 'priceView'");
    target.priceView = (TextView) finder.castView(view, R.id.price_view, "field 'priceView'");
    view = (View) finder.findRequiredView(source, R.id.button1, "field 'button1'");
    target.button1 = (FButton) finder.castView(view, R.id.button1, "field 'button1'");
    view = (View) finder.findRequiredView(source, R.id.button2, "field 'button2'");
    target.button2 = (FButton) finder.castView(view, R.id.button2, "field 'button2'");
  }

  /**
   * reset drops all eight references so the holder stops pointing at the row's views.
   */
  public void reset(T target) {
    target.typeView = null;
    target.statusView = null;
    target.dateView = null;
    target.addressView = null;
    target.listView = null;
    target.priceView = null;
    target.button1 = null;
    target.button2 = null;
  }
}
