/*
 * Binds the seven views of a beautician row (circular avatar, name, star rating, distance,
 * description, experience and order count) into a BeauticianAdapter ViewHolder. Each lookup uses
 * findRequiredView, so a row layout missing any of these ids fails with an error naming the field.
 * castView then converts the view to the field's declared type and fails if the types do not
 * match. reset sets all seven fields back to null.
 */
package com.fenvovio.imei.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lizhi.library.widget.CircleImageView;
import com.lizhi.library.widget.LZRatingStar;
import com.fenvovio.imei.R;

public class BeauticianAdapter$ViewHolder$$ViewInjector<T extends BeauticianAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = (CircleImageView) finder.castView(view, R.id.image_view, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = (TextView) finder.castView(view, R.id.name_view, "field 'nameView'");
    // The ratingStar field comes from the rating_bar id, so the layout id and the field name
    // differ here.
    view = (View) finder.findRequiredView(source, R.id.rating_bar, "field 'ratingStar'");
    target.ratingStar = (LZRatingStar) finder.castView(view, R.id.rating_bar, "field 'ratingStar'");
    view = (View) finder.findRequiredView(source, R.id.distance_view, "field 'distanceView'");
    target.distanceView = (TextView) finder.castView(view, R.id.distance_view, "field 'distanceView'");
    view = (View) finder.findRequiredView(source, R.id.description_view, "field 'descriptionView'");
    target.descriptionView = (TextView) finder.castView(view, R.id.description_view, "field 'descriptionView'");
    view = (View) finder.findRequiredView(source, R.id.experience_view, "field 'experienceView'");
    target.experienceView = (TextView) finder.castView(view, R.id.experience_view, "field 'experienceView'");
    view = (View) finder.findRequiredView(source, R.id.orders_view, "field 'ordersView'");
    target.ordersView = (TextView) finder.castView(view, R.id.orders_view, "field 'ordersView'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
    target.nameView = null;
    target.ratingStar = null;
    target.distanceView = null;
    target.descriptionView = null;
    target.experienceView = null;
    target.ordersView = null;
  }
}
