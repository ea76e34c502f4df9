/*
 * Wires MyTreasureActivity's layout: one field binding for balanceView and seven click bindings,
 * each of which forwards to a no-argument handler on the activity. The BaseActivity injector runs
 * first. After that, each id is looked up as a required view, reusing the local view variable for
 * every lookup. The listeners are DebouncingOnClickListener instances, which drop extra clicks
 * that arrive in quick succession. reset clears only balanceView, because the click bindings store
 * nothing in fields.
 */
package com.fenvovio.imei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvovio.imei.R;

public class MyTreasureActivity$$ViewInjector<T extends com.fenvovio.imei.activity.MyTreasureActivity> extends com.fenvovio.imei.activity.BaseActivity$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      super.inject(finder, target, source);

      View view;
      view = finder.findRequiredView(source, R.id.balance_view, "field 'balanceView'");
      target.balanceView = (com.lizhi.library.widget.MagicTextView) finder.castView(view, R.id.balance_view, "field 'balanceView'");
      view = finder.findRequiredView(source, R.id.head_view, "method 'onHeadClick'");
      // target is declared final so this anonymous listener can capture it; the clicked view p0 is
      // ignored.
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onHeadClick();
          }
        });
      // Each remaining block repeats the same pattern: a required lookup of one id followed by a
      // debounced listener that calls a single method on the activity.
      view = finder.findRequiredView(source, R.id.invite_code_view, "method 'onInviteCodeClick'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onInviteCodeClick();
          }
        });
      view = finder.findRequiredView(source, R.id.draw_apply_view, "method 'onDrawApply'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onDrawApply();
          }
        });
      view = finder.findRequiredView(source, R.id.income_view, "method 'onInComeClick'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onInComeClick();
          }
        });
      view = finder.findRequiredView(source, R.id.withdraw_view, "method 'onWithdraw'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onWithdraw();
          }
        });
      view = finder.findRequiredView(source, R.id.link_view, "method 'onLinkClick'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onLinkClick();
          }
        });
      view = finder.findRequiredView(source, R.id.invite_view, "method 'onInvite'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onInvite();
          }
        });
    }

    /**
     * Only the field is nulled; the click listeners stay attached to their views.
     */
    @Override public void reset(T target) {
      super.reset(target);

      target.balanceView = null;
    }
}
