/*
 * ButterKnife injector for BaseListActivity, extending the BaseActivity injector. It first injects
 * the title bar and loading view, then binds the list-page views and a click handler. reset clears
 * both sets of fields.
 */
package com.fenvovio.imei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvovio.imei.R;

public class BaseListActivity$$ViewInjector<T extends com.fenvovio.imei.activity.BaseListActivity> extends com.fenvovio.imei.activity.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headLayout'");
    target.headLayout = finder.castView(view, R.id.head_view, "field 'headLayout'");
    // The loading view gets a debouncing click listener that calls the target's onClick, so rapid
    // repeat taps collapse into one call.
    view = finder.findRequiredView(source, R.id.loading, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override public void reset(T target) {
    // Clears the base fields through the parent, then the four list-page fields.
    super.reset(target);

    target.headLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.emptyLayout = null;
  }
}
