/*
 * Binds the address form's three views into NewAddressActivity and wires its two clickable views
 * to the activity's handlers. On reset it clears those fields again. inject runs the base class
 * binding first, so inherited fields are bound before these three.
 */
package com.fenvovio.imei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvovio.imei.R;

public class NewAddressActivity$$ViewInjector<T extends com.fenvovio.imei.activity.NewAddressActivity> extends com.fenvovio.imei.activity.BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails if the id is missing from the layout, and the description string
        // is used in that error message.
        view = finder.findRequiredView(source, R.id.address_view, "field 'addressView' and method 'onAddressClick'");
        target.addressView = finder.castView(view, R.id.address_view, "field 'addressView'");
        // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a
        // double tap opens the chooser only once.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onAddressClick();
            }
          });
        view = finder.findRequiredView(source, R.id.choose_btn, "field 'chooseBtn' and method 'onChoose'");
        target.chooseBtn = finder.castView(view, R.id.choose_btn, "field 'chooseBtn'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onChoose();
            }
          });
        view = finder.findRequiredView(source, R.id.room_number_view, "field 'roomNumberView'");
        target.roomNumberView = finder.castView(view, R.id.room_number_view, "field 'roomNumberView'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        // Clearing the fields after super.reset drops the references to the old view hierarchy.
        target.addressView = null;
        target.chooseBtn = null;
        target.roomNumberView = null;
    }
}
