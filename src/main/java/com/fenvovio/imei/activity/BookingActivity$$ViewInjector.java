/*
 * Binds the booking screen's views to the activity's fields and wires its tappable views to
 * handler methods. inject first lets the parent injector bind its views. Then, for each id, it
 * looks up the view in source, casts it to the field's type and stores it on target. Six of these
 * views and the confirm button also get a click listener that calls one handler on target. reset
 * undoes this class's field bindings after the parent's reset has run.
 */
package com.fenvovio.imei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvovio.imei.R;

public class BookingActivity$$ViewInjector<T extends com.fenvovio.imei.activity.BookingActivity> extends com.fenvovio.imei.activity.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the views declared by the base activity before this screen's own.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws, with the quoted description in its message, when the id is absent
    // from the inflated layout, so every view bound here must exist in it.
    view = finder.findRequiredView(source, R.id.booking_group, "field 'bookingGroup'");
    target.bookingGroup = finder.castView(view, R.id.booking_group, "field 'bookingGroup'");
    view = finder.findRequiredView(source, R.id.beautician_btn, "field 'beauticianBtn'");
    target.beauticianBtn = finder.castView(view, R.id.beautician_btn, "field 'beauticianBtn'");
    view = finder.findRequiredView(source, R.id.shop_btn, "field 'shopBtn'");
    target.shopBtn = finder.castView(view, R.id.shop_btn, "field 'shopBtn'");
    view = finder.findRequiredView(source, R.id.beautician_view, "field 'beauticianView' and method 'onChooseBeautician'");
    target.beauticianView = finder.castView(view, R.id.beautician_view, "field 'beauticianView'");
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a double tap opens the beautician list only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onChooseBeautician();
        }
      });
    view = finder.findRequiredView(source, R.id.to_shop_view, "field 'toShopView'");
    target.toShopView = finder.castView(view, R.id.to_shop_view, "field 'toShopView'");
    view = finder.findRequiredView(source, R.id.beautician_name_view, "field 'beauticianNameView'");
    target.beauticianNameView = finder.castView(view, R.id.beautician_name_view, "field 'beauticianNameView'");
    view = finder.findRequiredView(source, R.id.beautician_time_view, "field 'beauticianTimeView' and method 'onBeauticianTimeClick'");
    target.beauticianTimeView = finder.castView(view, R.id.beautician_time_view, "field 'beauticianTimeView'");
    // The same debouncing applies to each handler below, so a fast double tap cannot start the
    // same picker twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBeauticianTimeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.shop_name_view, "field 'shopNameView' and method 'onChooseShop'");
    target.shopNameView = finder.castView(view, R.id.shop_name_view, "field 'shopNameView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onChooseShop();
        }
      });
    view = finder.findRequiredView(source, R.id.shop_address_view, "field 'shopAddressView'");
    target.shopAddressView = finder.castView(view, R.id.shop_address_view, "field 'shopAddressView'");
    view = finder.findRequiredView(source, R.id.shop_beautician_view, "field 'shop_beauticianView' and method 'onChooseBeauticianByShop'");
    target.shop_beauticianView = finder.castView(view, R.id.shop_beautician_view, "field 'shop_beauticianView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onChooseBeauticianByShop();
        }
      });
    view = finder.findRequiredView(source, R.id.shop_service_time_view, "field 'shopServiceTimeView' and method 'onShopServiceTime'");
    target.shopServiceTimeView = finder.castView(view, R.id.shop_service_time_view, "field 'shopServiceTimeView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onShopServiceTime();
        }
      });
    view = finder.findRequiredView(source, R.id.beautician_address_view, "field 'beauticianAddressView' and method 'onBeauticianAddressView'");
    target.beauticianAddressView = finder.castView(view, R.id.beautician_address_view, "field 'beauticianAddressView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBeauticianAddressView();
        }
      });
    // The confirm button is looked up only to attach its listener; it has no field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onConfirm();
        }
      });
  }

  /**
   * Nulls each field bound above so the activity stops holding its views; the click listeners stay
   * attached to the views themselves.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.bookingGroup = null;
    target.beauticianBtn = null;
    target.shopBtn = null;
    target.beauticianView = null;
    target.toShopView = null;
    target.beauticianNameView = null;
    target.beauticianTimeView = null;
    target.shopNameView = null;
    target.shopAddressView = null;
    target.shop_beauticianView = null;
    target.shopServiceTimeView = null;
    target.beauticianAddressView = null;
  }
}
