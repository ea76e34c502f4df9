package com.fenvovio.imei.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: the context and the list the rows are drawn from. The list is shared
 * with the caller, which adds to it and calls notifyDataSetChanged. A null list shows no rows.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> arrays;

	public ListBaseAdapter(Context context, List<T> arrays) {
		this.mContext = context;
		this.arrays = arrays;
	}

	@Override
	public int getCount() {
		return arrays == null ? 0 : arrays.size();
	}

	@Override
	public Object getItem(int i) {
		// There is no null check here: with a null list getCount is 0, so the list asks for no
		// item.
		return arrays.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so a row's id changes when rows are inserted or removed
		// above it.
		return i;
	}
}
