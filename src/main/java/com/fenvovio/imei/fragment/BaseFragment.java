/*
 * Base for the home page's tab fragments: onAttach caches the host activity as the context, the
 * IMPreference instance and the host's TitleBar, which setTitleBar then clears and retitles.
 */
package com.fenvovio.imei.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.fenvovio.imei.global.IMPreference;
import com.fenvovio.imei.view.TitleBar;

/**
 * 首页各标签页的基类，标题栏是所在页面的标题栏
 */
public class BaseFragment extends Fragment {
    protected Context mContext;
    protected IMPreference preference;
    protected TitleBar titleBar;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        preference = IMPreference.getInstance(activity);
        // Looked up in the activity, not in the fragment's own view, so the host layout must
        // contain title_bar or setTitleBar fails on null.
        titleBar = (TitleBar) activity.findViewById(com.fenvovio.imei.R.id.title_bar);
    }

    protected void setTitleBar(String title) {
        titleBar.clear();
        titleBar.setTitle(title);
    }
}
