/*
 * Binds the three views of MyInviteCodeActivity's layout to its fields and clears them again.
 * inject first lets the BaseActivity injector bind its own views, then looks up each id and casts
 * it to the field's type. reset runs the parent reset and then nulls the same three fields.
 */
package com.fenvovio.imei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvovio.imei.R;

public class MyInviteCodeActivity$$ViewInjector<T extends com.fenvovio.imei.activity.MyInviteCodeActivity> extends com.fenvovio.imei.activity.BaseActivity$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      super.inject(finder, target, source);

      View view;
      // findRequiredView throws, naming the given field description, when the layout has no view
      // with this id; castView reports a type mismatch the same way.
      view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'qrCodeView'");
      target.qrCodeView = (android.widget.ImageView) finder.castView(view, R.id.iv_qr_code, "field 'qrCodeView'");
      view = finder.findRequiredView(source, R.id.mobile_view, "field 'mobileView'");
      target.mobileView = (android.widget.TextView) finder.castView(view, R.id.mobile_view, "field 'mobileView'");
      view = finder.findRequiredView(source, R.id.hint_view, "field 'hintView'");
      target.hintView = (android.widget.TextView) finder.castView(view, R.id.hint_view, "field 'hintView'");
    }

    @Override public void reset(T target) {
      super.reset(target);

      target.qrCodeView = null;
      target.mobileView = null;
      target.hintView = null;
    }
}
