/*
 * Binds the three views of an address row to a ViewHolder's fields by id, and reset clears them
 * again. Each findRequiredView call throws if the id is absent and names the field in its message;
 * castView then narrows the view to the field's type.
 */
package com.fenvovio.imei.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvovio.imei.R;

import info.hoang8f.widget.FButton;

public class AddressAdapter$ViewHolder$$ViewInjector<T extends AddressAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.address_view, "field 'addressView'");
    target.addressView = (TextView) finder.castView(view, R.id.address_view, "field 'addressView'");
    view = (View) finder.findRequiredView(source, R.id.edit_btn, "field 'editBtn'");
    target.editBtn = (FButton) finder.castView(view, R.id.edit_btn, "field 'editBtn'");
    view = (View) finder.findRequiredView(source, R.id.del_btn, "field 'delBtn'");
    target.delBtn = (FButton) finder.castView(view, R.id.del_btn, "field 'delBtn'");
  }

  /**
   * Nulling the fields lets the holder drop its views.
   */
  @Override public void reset(T target) {
    target.addressView = null;
    target.editBtn = null;
    target.delBtn = null;
  }
}
