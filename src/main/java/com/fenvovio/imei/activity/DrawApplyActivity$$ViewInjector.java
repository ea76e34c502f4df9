/*
 * Binds the withdrawal form's views into a DrawApplyActivity, wires its submit button, and undoes
 * the binding on reset. inject first lets the BaseActivity binder handle inherited fields. It then
 * looks up each view id in the source, casts the view to the field's declared type and stores it
 * on the target. reset mirrors this by calling the parent reset and clearing the same seven
 * fields.
 */
package com.fenvovio.imei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvovio.imei.R;

public class DrawApplyActivity$$ViewInjector<T extends com.fenvovio.imei.activity.DrawApplyActivity> extends com.fenvovio.imei.activity.BaseActivity$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        // findRequiredView fails with an error naming the quoted field when the layout lacks the
        // id, so every field listed here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.price_view, "field 'priceView'");
        target.priceView = finder.castView(view, R.id.price_view, "field 'priceView'");
        view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
        target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
        view = finder.findRequiredView(source, R.id.bank_name_view, "field 'bankNameView'");
        target.bankNameView = finder.castView(view, R.id.bank_name_view, "field 'bankNameView'");
        view = finder.findRequiredView(source, R.id.bank_number_view, "field 'bankNumView'");
        target.bankNumView = finder.castView(view, R.id.bank_number_view, "field 'bankNumView'");
        view = finder.findRequiredView(source, R.id.branch_bank_name_view, "field 'branchBankNameView'");
        target.branchBankNameView = finder.castView(view, R.id.branch_bank_name_view, "field 'branchBankNameView'");
        view = finder.findRequiredView(source, R.id.alipay_view, "field 'alipayView'");
        target.alipayView = finder.castView(view, R.id.alipay_view, "field 'alipayView'");
        view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onSubmit'");
        target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
        // The debouncing listener drops taps that arrive before it re-enables itself, which limits
        // repeated onSubmit calls from a quick burst of clicks.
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
        // Clearing the fields lets the activity drop its view references; code that reads these
        // fields after reset sees null.
        target.priceView = null;
        target.nameView = null;
        target.bankNameView = null;
        target.bankNumView = null;
        target.branchBankNameView = null;
        target.alipayView = null;
        target.submitBtn = null;
    }
}
