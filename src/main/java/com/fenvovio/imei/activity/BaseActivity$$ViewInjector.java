/*
 * ButterKnife injector for BaseActivity. inject looks up the title bar and loading view in the
 * given source and stores them in the target's fields, and reset clears both.
 */
package com.fenvovio.imei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvovio.imei.R;

public class BaseActivity$$ViewInjector<T extends com.fenvovio.imei.activity.BaseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loadingLayout'");
    target.loadingLayout = view;
  }

  @Override public void reset(T target) {
    target.titleBar = null;
    target.loadingLayout = null;
  }
}
