/*
 * Binds the nickname EditText of NameModifyActivity to nameView after the BaseActivity bindings,
 * throwing if the id is absent, and nulls that field on reset.
 */
package com.fenvovio.imei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvovio.imei.R;

public class NameModifyActivity$$ViewInjector<T extends com.fenvovio.imei.activity.NameModifyActivity> extends com.fenvovio.imei.activity.BaseActivity$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      super.inject(finder, target, source);

      View view;
      view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
      target.nameView = (android.widget.EditText) finder.castView(view, R.id.name_view, "field 'nameView'");
    }

    @Override public void reset(T target) {
      super.reset(target);

      target.nameView = null;
    }
}
