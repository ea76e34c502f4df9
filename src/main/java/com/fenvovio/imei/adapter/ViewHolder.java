package com.fenvovio.imei.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Row holder of CommonBaseAdapter: caches the views of its row looked up by id.
 */
public class ViewHolder {
	private final SparseArray<View> mViews = new SparseArray<>();
	private final View mConvertView;

	ViewHolder(View convertView) {
		mConvertView = convertView;
	}

	/**
	 * The view with this id inside the row, typed as the caller's variable.
	 */
	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int viewId) {
		View view = mViews.get(viewId);
		// A missing id caches null, so the row is searched again on the next call.
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// The cast is unchecked: a wrong variable type fails with ClassCastException in the
		// caller.
		return (V) view;
	}
}
