/*
 * Binds the views of the project detail screen onto a ProjectDetailActivity, after the base class
 * has bound its own views, and connects the buy button to onBuy. reset undoes the field binding.
 * inject has to run after the activity's content view is set, because each lookup searches the
 * source for a view id and the thirteen fields are filled only from views found there.
 */
package com.fenvovio.imei.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lizhi.library.widget.LZImageView;
import com.fenvovio.imei.R;
import com.fenvovio.imei.view.LZHorizontalScrollView3;

public class ProjectDetailActivity$$ViewInjector<T extends ProjectDetailActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its views first, so this subclass handles only the fields declared on
    // the detail activity.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted text names the
    // field in that error. castView then casts to the field's declared type, so a layout widget of
    // the wrong class fails here instead of later.
    view = finder.findRequiredView(source, R.id.big_image_view, "field 'bigImageView'");
    target.bigImageView = finder.castView(view, R.id.big_image_view, "field 'bigImageView'");
    view = finder.findRequiredView(source, R.id.price_view, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.price_view, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.origin_price_view, "field 'originPriceView'");
    target.originPriceView = finder.castView(view, R.id.origin_price_view, "field 'originPriceView'");
    view = finder.findRequiredView(source, R.id.order_num_view, "field 'orderNumView'");
    target.orderNumView = finder.castView(view, R.id.order_num_view, "field 'orderNumView'");
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.method_view, "field 'methodView'");
    target.methodView = finder.castView(view, R.id.method_view, "field 'methodView'");
    view = finder.findRequiredView(source, R.id.service_time_view, "field 'serviceTimeView'");
    target.serviceTimeView = finder.castView(view, R.id.service_time_view, "field 'serviceTimeView'");
    view = finder.findRequiredView(source, R.id.key_function_view, "field 'keyFunctionView'");
    target.keyFunctionView = finder.castView(view, R.id.key_function_view, "field 'keyFunctionView'");
    view = finder.findRequiredView(source, R.id.description_view, "field 'descriptionView'");
    target.descriptionView = finder.castView(view, R.id.description_view, "field 'descriptionView'");
    view = finder.findRequiredView(source, R.id.service_layout, "field 'serviceLayout'");
    target.serviceLayout = finder.castView(view, R.id.service_layout, "field 'serviceLayout'");
    view = finder.findRequiredView(source, R.id.service_title_view, "field 'serviceTitleView'");
    target.serviceTitleView = finder.castView(view, R.id.service_title_view, "field 'serviceTitleView'");
    view = finder.findRequiredView(source, R.id.service_process_scrollview, "field 'serviceScrollView'");
    target.serviceScrollView = finder.castView(view, R.id.service_process_scrollview, "field 'serviceScrollView'");
    view = finder.findRequiredView(source, R.id.latest_browse_content, "field 'latestBrowseContent'");
    target.latestBrowseContent = finder.castView(view, R.id.latest_browse_content, "field 'latestBrowseContent'");
    // The buy button is looked up but not stored in a field. Only its click listener ties it to
    // the activity.
    view = finder.findRequiredView(source, R.id.buy_btn, "method 'onBuy'");
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // calls onBuy once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBuy();
        }
      });
  }

  /**
   * Clears the same thirteen fields that inject set, after the base class clears its own. The
   * click listener on the buy button stays in place.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.bigImageView = null;
    target.priceView = null;
    target.originPriceView = null;
    target.orderNumView = null;
    target.nameView = null;
    target.methodView = null;
    target.serviceTimeView = null;
    target.keyFunctionView = null;
    target.descriptionView = null;
    target.serviceLayout = null;
    target.serviceTitleView = null;
    target.serviceScrollView = null;
    target.latestBrowseContent = null;
  }
}
