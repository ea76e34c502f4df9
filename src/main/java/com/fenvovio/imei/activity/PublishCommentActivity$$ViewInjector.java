/*
 * Binds PublishCommentActivity's rating bar field and sends submit button clicks to onSubmit,
 * after the base class's bindings. reset clears the rating bar field after the base reset. Both
 * lookups are required, so the layout must contain rating_bar and submit_btn.
 */
package com.fenvovio.imei.activity;

import android.view.View;
import android.widget.RatingBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvovio.imei.R;

public class PublishCommentActivity$$ViewInjector<T extends PublishCommentActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSubmit();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ratingBar = null;
  }
}
