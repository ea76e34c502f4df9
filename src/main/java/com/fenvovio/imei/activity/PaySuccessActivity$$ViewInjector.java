/*
 * Binds the three text views of the payment-success screen to PaySuccessActivity after the base
 * class binding, and sends clicks on the submit button to onSubmit. The button is looked up only
 * to attach its listener and is not stored in a field, so reset clears just the three text views.
 */
package com.fenvovio.imei.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvovio.imei.R;

public class PaySuccessActivity$$ViewInjector<T extends com.fenvovio.imei.activity.PaySuccessActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.order_sn_view, "field 'orderSNView'");
    target.orderSNView = (TextView) finder.castView(view, R.id.order_sn_view, "field 'orderSNView'");
    view = finder.findRequiredView(source, R.id.pay_method_view, "field 'payMethodView'");
    target.payMethodView = (TextView) finder.castView(view, R.id.pay_method_view, "field 'payMethodView'");
    view = finder.findRequiredView(source, R.id.price_view, "field 'priceView'");
    target.priceView = (TextView) finder.castView(view, R.id.price_view, "field 'priceView'");
    // Still required: a layout without submit_btn makes injection throw even though no field holds
    // it.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onSubmit'");
    // Debounced, so a quick double tap calls onSubmit once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubmit();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.orderSNView = null;
    target.payMethodView = null;
    target.priceView = null;
  }
}
