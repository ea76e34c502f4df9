/*
 * Binds MoreActivity's clickable rows. After the base injector runs, each of five required views
 * is looked up by id and given a debounced click listener that calls the matching method on the
 * target, so a missing view fails injection with the quoted description. reset only delegates to
 * the base, since no fields are assigned here.
 */
package com.fenvovio.imei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvovio.imei.R;

public class MoreActivity$$ViewInjector<T extends com.fenvovio.imei.activity.MoreActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    // One local is reused for every lookup; each listener captures the final target, not the view.
    View view;
    view = finder.findRequiredView(source, R.id.help_view, "method 'onHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onHelp();
        }
      });
    view = finder.findRequiredView(source, R.id.feed_back_view, "method 'feedBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.feedBack();
        }
      });
    view = finder.findRequiredView(source, R.id.about_us_view, "method 'about'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.about();
        }
      });
    view = finder.findRequiredView(source, R.id.emergency_view, "method 'onEmergency'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEmergency();
        }
      });
    view = finder.findRequiredView(source, R.id.recruiting_beautician_view, "method 'onRecruitingBeautician'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRecruitingBeautician();
        }
      });
  }

  /**
   * Nothing to null out, because inject sets listeners but assigns no field of the target.
   */
  @Override public void reset(T target) {
    super.reset(target);

  }
}
