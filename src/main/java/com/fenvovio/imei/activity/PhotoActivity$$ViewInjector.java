/*
 * Binds PhotoActivity's pager and three caption views, and wires the back and download buttons to
 * onBack and onDownLoad. It implements Injector directly instead of extending a base-activity
 * injector, matching PhotoActivity's plain Activity parent, so no superclass views are bound or
 * reset. Every view is required. reset nulls the four stored fields; the two buttons are reached
 * only through their listeners and are never stored.
 */
package com.fenvovio.imei.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvovio.imei.R;
import com.fenvovio.imei.view.HackyViewPager;

public class PhotoActivity$$ViewInjector<T extends com.fenvovio.imei.activity.PhotoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (HackyViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.current_num_view, "field 'currentView'");
    target.currentView = (TextView) finder.castView(view, R.id.current_num_view, "field 'currentView'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = (TextView) finder.castView(view, R.id.title_view, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.description_view, "field 'descriptionView'");
    target.descriptionView = (TextView) finder.castView(view, R.id.description_view, "field 'descriptionView'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBack'");
    // Debounced listeners ignore a click that follows another too quickly, so a double tap on back
    // or download runs the action once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBack();
        }
      });
    view = finder.findRequiredView(source, R.id.download_btn, "method 'onDownLoad'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDownLoad();
        }
      });
  }

  @Override public void reset(T target) {

    target.viewPager = null;
    target.currentView = null;
    target.titleView = null;
    target.descriptionView = null;
  }
}
