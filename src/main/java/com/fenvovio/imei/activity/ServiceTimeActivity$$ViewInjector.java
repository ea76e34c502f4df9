/*
 * Binds ServiceTimeActivity's header scroll view and grid after the inherited bindings, and nulls
 * both on reset. findRequiredView throws, quoting the field name, if either id is missing from the
 * layout.
 */
package com.fenvovio.imei.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.fenvovio.imei.R;
import com.fenvovio.imei.view.LZHorizontalScrollView;

public class ServiceTimeActivity$$ViewInjector<T extends com.fenvovio.imei.activity.ServiceTimeActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Parent bindings run first so the inherited fields are set before these two.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.scrollview, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.headerView = null;
    target.gridView = null;
  }
}
