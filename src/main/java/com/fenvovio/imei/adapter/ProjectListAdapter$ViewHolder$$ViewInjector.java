/*
 * Binds each view of a project row to its ProjectListAdapter.ViewHolder field and nulls them
 * again. inject finds each required view by id in the source, casts it and stores it in the
 * target. reset clears all six fields.
 */
package com.fenvovio.imei.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lizhi.library.widget.LZImageView;
import com.fenvovio.imei.R;

public class ProjectListAdapter$ViewHolder$$ViewInjector<T extends ProjectListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // image_view must be an LZImageView, or castView fails with the field named in its message.
    view = (View) finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = (LZImageView) finder.castView(view, R.id.image_view, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.right_item, "field 'rightItem'");
    target.rightItem = (LinearLayout) finder.castView(view, R.id.right_item, "field 'rightItem'");
    view = (View) finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = (TextView) finder.castView(view, R.id.name_view, "field 'nameView'");
    view = (View) finder.findRequiredView(source, R.id.quantity_view, "field 'quantityView'");
    target.quantityView = (TextView) finder.castView(view, R.id.quantity_view, "field 'quantityView'");
    view = (View) finder.findRequiredView(source, R.id.method_view, "field 'methodView'");
    target.methodView = (TextView) finder.castView(view, R.id.method_view, "field 'methodView'");
    view = (View) finder.findRequiredView(source, R.id.price_view, "field 'priceView'");
    target.priceView = (TextView) finder.castView(view, R.id.price_view, "field 'priceView'");
  }

  /**
   * reset releases every view reference the holder holds.
   */
  public void reset(T target) {
    target.imageView = null;
    target.rightItem = null;
    target.nameView = null;
    target.quantityView = null;
    target.methodView = null;
    target.priceView = null;
  }
}
