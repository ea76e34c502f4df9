/*
 * Binds BeauticianActivity's annotated view fields and its two click handlers to views found in
 * the given source through ButterKnife's Finder, and clears those fields again in reset. inject
 * calls the parent injector first, then looks up each id, casts it to the field's widget type and
 * assigns it on the target. It then attaches debounced click listeners that forward to
 * onCommentsClick and onBuy. inject must run after the layout holding these ids is in place.
 */
package com.fenvovio.imei.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lizhi.library.widget.LZImageView;
import com.lizhi.library.widget.LZListView;
import com.lizhi.library.widget.LZRatingStar;
import com.fenvovio.imei.R;

public class BeauticianActivity$$ViewInjector<T extends BeauticianActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so the fields and handlers owned by BaseActivity are bound before this
        // subclass's ones.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails with an error naming the description string when the id is
        // absent, so every view here must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.avatar_view, "field 'avatarView'");
        // castView checks the view against the field's declared type and reports the same
        // description if the cast does not fit.
        target.avatarView = (LZImageView) finder.castView(view, R.id.avatar_view, "field 'avatarView'");
        view = (View) finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
        target.nameView = (TextView) finder.castView(view, R.id.name_view, "field 'nameView'");
        view = (View) finder.findRequiredView(source, R.id.rating_bar, "field 'ratingStar'");
        target.ratingStar = (LZRatingStar) finder.castView(view, R.id.rating_bar, "field 'ratingStar'");
        view = (View) finder.findRequiredView(source, R.id.description_view, "field 'descriptionView'");
        target.descriptionView = (TextView) finder.castView(view, R.id.description_view, "field 'descriptionView'");
        view = (View) finder.findRequiredView(source, R.id.experience_view, "field 'experienceView'");
        target.experienceView = (TextView) finder.castView(view, R.id.experience_view, "field 'experienceView'");
        view = (View) finder.findRequiredView(source, R.id.service_area_view, "field 'serviceAreaView'");
        target.serviceAreaView = (TextView) finder.castView(view, R.id.service_area_view, "field 'serviceAreaView'");
        view = (View) finder.findRequiredView(source, R.id.orders_view, "field 'ordersView'");
        target.ordersView = (TextView) finder.castView(view, R.id.orders_view, "field 'ordersView'");
        view = (View) finder.findRequiredView(source, R.id.comments_view, "field 'commentsView'");
        target.commentsView = (TextView) finder.castView(view, R.id.comments_view, "field 'commentsView'");
        view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (LZListView) finder.castView(view, R.id.list_view, "field 'listView'");
        // The comments_ll view is not kept in a field; it is looked up only to attach its
        // listener.
        view = (View) finder.findRequiredView(source, R.id.comments_ll, "method 'onCommentsClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onCommentsClick();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.buy_btn, "method 'onBuy'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onBuy();
                    }
                });
    }

    @Override
    public void reset(T target) {
        // Clears the parent's bindings first; the click listeners set in inject stay on their
        // views and are not removed here.
        super.reset(target);

        target.avatarView = null;
        target.nameView = null;
        target.ratingStar = null;
        target.descriptionView = null;
        target.experienceView = null;
        target.serviceAreaView = null;
        target.ordersView = null;
        target.commentsView = null;
        target.listView = null;
    }
}
