/*
 * Binds the city picker's two lists to the activity's fields after the parent injector has bound
 * its own views; findRequiredView fails if either id is missing from the layout.
 */
package com.fenvovio.imei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvovio.imei.R;

public class CityListActivity$$ViewInjector<T extends com.fenvovio.imei.activity.CityListActivity> extends com.fenvovio.imei.activity.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.open_listview, "field 'openListView'");
    target.openListView = finder.castView(view, R.id.open_listview, "field 'openListView'");
    view = finder.findRequiredView(source, R.id.opening_listview, "field 'openingListView'");
    target.openingListView = finder.castView(view, R.id.opening_listview, "field 'openingListView'");
  }

  /**
   * Drops both list references after the parent's reset has run.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.openListView = null;
    target.openingListView = null;
  }
}
