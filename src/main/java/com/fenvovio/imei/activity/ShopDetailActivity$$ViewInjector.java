/*
 * Wires ShopDetailActivity's annotated fields to views in its layout and attaches click handlers
 * that call the activity's methods. inject looks up each id with findRequiredView, which throws
 * quoting the field or method description if the id is missing, and castView assigns the view to
 * the typed field. Five views get a DebouncingOnClickListener. reset nulls all thirteen fields but
 * does not remove those listeners.
 */
package com.fenvovio.imei.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.external.parallaxscroll.views.ParallaxScrollView;
import com.external.viewpagerindicator.PageIndicator;
import com.lizhi.library.widget.LZListView;
import com.fenvovio.imei.R;

import info.hoang8f.widget.FButton;

/**
 * Implements Injector directly rather than extending a parent injector, as ShopDetailActivity
 * extends plain Activity, so no inherited fields are bound.
 */
public class ShopDetailActivity$$ViewInjector<T extends com.fenvovio.imei.activity.ShopDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous click listeners capture it and call back into the
   * activity whenever a view is tapped.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loading, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.shop_name_view, "field 'shopNameView'");
    target.shopNameView = finder.castView(view, R.id.shop_name_view, "field 'shopNameView'");
    view = finder.findRequiredView(source, R.id.description_view, "field 'descriptionView'");
    target.descriptionView = finder.castView(view, R.id.description_view, "field 'descriptionView'");
    view = finder.findRequiredView(source, R.id.image_pager, "field 'imagePager'");
    target.imagePager = finder.castView(view, R.id.image_pager, "field 'imagePager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    // This view backs both a field and a click method, so its description names both. The listener
    // is attached to the raw view after the field is assigned.
    view = finder.findRequiredView(source, R.id.shop_location_view, "field 'shopLocationView' and method 'onShopLocationClick'");
    target.shopLocationView = finder.castView(view, R.id.shop_location_view, "field 'shopLocationView'");
    // ButterKnife's debouncing listener ignores further clicks until it is re-enabled on the main
    // thread, so a rapid double tap runs doClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onShopLocationClick();
        }
      });
    view = finder.findRequiredView(source, R.id.address_view, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.address_view, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.mobile_view, "field 'mobileView' and method 'onCall'");
    target.mobileView = finder.castView(view, R.id.mobile_view, "field 'mobileView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCall();
        }
      });
    view = finder.findRequiredView(source, R.id.order_num_view, "field 'orderNumView'");
    target.orderNumView = finder.castView(view, R.id.order_num_view, "field 'orderNumView'");
    view = finder.findRequiredView(source, R.id.beautician_num_view, "field 'beauticianNumView'");
    target.beauticianNumView = finder.castView(view, R.id.beautician_num_view, "field 'beauticianNumView'");
    view = finder.findRequiredView(source, R.id.favorite_view, "field 'favoriteView' and method 'onFavorite'");
    target.favoriteView = finder.castView(view, R.id.favorite_view, "field 'favoriteView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFavorite();
        }
      });
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    // back_btn and buy_btn are bound only to methods, not fields, so nothing is stored for them
    // and reset has nothing to clear.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBack();
        }
      });
    view = finder.findRequiredView(source, R.id.buy_btn, "method 'onBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBuy();
        }
      });
  }

  /**
   * Only field references are cleared. The click listeners stay on the views and still hold
   * target.
   */
  @Override public void reset(T target) {
    target.loadingLayout = null;
    target.scrollView = null;
    target.shopNameView = null;
    target.descriptionView = null;
    target.imagePager = null;
    target.mIndicator = null;
    target.shopLocationView = null;
    target.addressView = null;
    target.mobileView = null;
    target.orderNumView = null;
    target.beauticianNumView = null;
    target.favoriteView = null;
    target.listView = null;
  }
}
