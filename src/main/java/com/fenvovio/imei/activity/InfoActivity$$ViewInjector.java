/*
 * Binds InfoActivity's logout button, avatar image and name text, and sends clicks on the logout
 * button, the name text and the avatar container to the activity's handlers. inject runs the
 * BaseActivity binding first. For each id it then finds the required view, casts it into a field
 * where one is declared, and attaches a debouncing click listener where a method is bound. reset
 * clears the three fields after the parent reset.
 */
package com.fenvovio.imei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvovio.imei.R;

public class InfoActivity$$ViewInjector<T extends com.fenvovio.imei.activity.InfoActivity> extends com.fenvovio.imei.activity.BaseActivity$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn' and method 'onLogout'");
        target.logoutBtn = finder.castView(view, R.id.logout_btn, "field 'logoutBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onLogout();
                    }
                });
        view = finder.findRequiredView(source, R.id.avatar_view, "field 'avatarView'");
        target.avatarView = finder.castView(view, R.id.avatar_view, "field 'avatarView'");
        // The same view is both stored in nameView and made clickable, so a tap on the displayed
        // name starts the rename screen through onNameViewClick.
        view = finder.findRequiredView(source, R.id.name_view, "field 'nameView' and method 'onNameViewClick'");
        target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onNameViewClick();
                    }
                });
        // avatar_fr is bound only for its click, so it gets no field and reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.avatar_fr, "method 'onAvatarClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onAvatarClick();
                    }
                });
    }

    @Override public void reset(T target) {
        super.reset(target);
        target.logoutBtn = null;
        target.avatarView = null;
        target.nameView = null;
    }
}
