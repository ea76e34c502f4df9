/*
 * Binds each view of a shop row to its ShopAdapter.ViewHolder field and clears them again. inject
 * finds each required view by id in the source, casts it to the field's type and assigns it, and
 * reset sets all six fields to null.
 */
package com.fenvovio.imei.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lizhi.library.widget.LZImageView;
import com.fenvovio.imei.R;

public class ShopAdapter$ViewHolder$$ViewInjector<T extends ShopAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when this id is missing, and the text names
    // the field in the error.
    view = (View) finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = (LZImageView) finder.castView(view, R.id.image_view, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = (TextView) finder.castView(view, R.id.name_view, "field 'nameView'");
    view = (View) finder.findRequiredView(source, R.id.distance_view, "field 'distanceView'");
    target.distanceView = (TextView) finder.castView(view, R.id.distance_view, "field 'distanceView'");
    view = (View) finder.findRequiredView(source, R.id.address_view, "field 'addressView'");
    target.addressView = (TextView) finder.castView(view, R.id.address_view, "field 'addressView'");
    view = (View) finder.findRequiredView(source, R.id.amount_view, "field 'amountView'");
    target.amountView = (TextView) finder.castView(view, R.id.amount_view, "field 'amountView'");
    view = (View) finder.findRequiredView(source, R.id.orders_view, "field 'ordersView'");
    target.ordersView = (TextView) finder.castView(view, R.id.orders_view, "field 'ordersView'");
  }

  /**
   * reset drops the holder's references to the row's views.
   */
  public void reset(T target) {
    target.imageView = null;
    target.nameView = null;
    target.distanceView = null;
    target.addressView = null;
    target.amountView = null;
    target.ordersView = null;
  }
}
