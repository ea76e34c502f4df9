/*
 * Binds LoginActivity's views for the injection library. inject first lets the base injector bind
 * its own views, then looks up the required invite-code text view, and gives the QR-code and
 * login-hint views debounced click listeners that forward to their handler methods. reset clears
 * the bound field after the base reset runs.
 */
package com.fenvovio.imei.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvovio.imei.R;

public class LoginActivity$$ViewInjector<T extends com.fenvovio.imei.activity.LoginActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.invite_code_view, "field 'inviteCodeView'");
    target.inviteCodeView = (TextView) finder.castView(view, R.id.invite_code_view, "field 'inviteCodeView'");
    view = finder.findRequiredView(source, R.id.qrcode_view, "method 'onQRCodeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onQRCodeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.login_hint, "method 'onLoginHint'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLoginHint();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only the field is cleared; the click listeners set in inject are not removed from their
    // views.
    target.inviteCodeView = null;
  }
}
