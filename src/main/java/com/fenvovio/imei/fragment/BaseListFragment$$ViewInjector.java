/*
 * Binds the five views of a BaseListFragment from its inflated layout into the fragment's fields
 * and sends clicks on the loading view to the fragment's onClick. inject looks up each id as a
 * required view and casts it to the field's type, so a layout that lacks any of these ids fails
 * during inject. reset clears the same five fields.
 */
package com.fenvovio.imei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvovio.imei.R;

public class BaseListFragment$$ViewInjector<T extends com.fenvovio.imei.fragment.BaseListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'headLayout'");
    target.headLayout = finder.castView(view, R.id.head_view, "field 'headLayout'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loadingLayout' and method 'onClick'");
    target.loadingLayout = finder.castView(view, R.id.loading, "field 'loadingLayout'");
    // The loading view is both a field and a click source. ButterKnife's debouncing listener
    // ignores a click that follows another one too closely.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override public void reset(T target) {
    target.headLayout = null;
    target.loadingLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.emptyLayout = null;
  }
}
