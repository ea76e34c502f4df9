/*
 * Binds HomeFragment's two entry images, grid and list from its layout into the fragment's fields,
 * and sends clicks on the images to toShopClick and doorToDoor. Each id is looked up as a required
 * view and cast to the field's type, so a layout lacking one fails during inject. Clicks pass
 * through ButterKnife's debouncing listener.
 */
package com.fenvovio.imei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvovio.imei.R;

public class HomeFragment$$ViewInjector<T extends com.fenvovio.imei.fragment.HomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.to_shop_view, "field 'toShopView' and method 'toShopClick'");
    target.toShopView = finder.castView(view, R.id.to_shop_view, "field 'toShopView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toShopClick();
        }
      });
    view = finder.findRequiredView(source, R.id.to_home_view, "field 'toHomeView' and method 'doorToDoor'");
    target.toHomeView = finder.castView(view, R.id.to_home_view, "field 'toHomeView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doorToDoor();
        }
      });
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  /**
   * Only the four fields are cleared; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.toShopView = null;
    target.toHomeView = null;
    target.gridView = null;
    target.listView = null;
  }
}
