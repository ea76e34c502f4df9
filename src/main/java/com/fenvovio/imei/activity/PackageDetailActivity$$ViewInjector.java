/*
 * Binds the package-detail screen's views to the fields of PackageDetailActivity and sends clicks
 * on the buy button to buyAgain, after the base class has bound its own views. inject finds each
 * view by id in the source, casts it to the field's type and stores it on the target. reset clears
 * the same fields after the base reset. Every lookup is required, so a layout missing any of these
 * ids makes injection throw rather than leave a field null.
 */
package com.fenvovio.imei.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lizhi.library.widget.LZImageView;
import com.lizhi.library.widget.LZListView;
import com.fenvovio.imei.R;

import info.hoang8f.widget.FButton;

public class PackageDetailActivity$$ViewInjector<T extends com.fenvovio.imei.activity.PackageDetailActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = (LZImageView) finder.castView(view, R.id.image_view, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = (TextView) finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.origin_price_view, "field 'originPriceView'");
    target.originPriceView = (TextView) finder.castView(view, R.id.origin_price_view, "field 'originPriceView'");
    view = finder.findRequiredView(source, R.id.price_view, "field 'priceView'");
    target.priceView = (TextView) finder.castView(view, R.id.price_view, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.times_view, "field 'timesView'");
    target.timesView = (TextView) finder.castView(view, R.id.times_view, "field 'timesView'");
    view = finder.findRequiredView(source, R.id.date_view, "field 'dateView'");
    target.dateView = (TextView) finder.castView(view, R.id.date_view, "field 'dateView'");
    view = finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'buyAgain'");
    target.buyBtn = (FButton) finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
    // The debouncing listener ignores a click that comes right after another, so a double tap
    // opens the purchase screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buyAgain();
        }
      });
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (LZListView) finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only the field references are cleared; the click listener stays set on the button view
    // itself.
    target.imageView = null;
    target.nameView = null;
    target.originPriceView = null;
    target.priceView = null;
    target.timesView = null;
    target.dateView = null;
    target.buyBtn = null;
    target.listView = null;
  }
}
