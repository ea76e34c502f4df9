/*
 * A generic list adapter over one row layout. It inflates new rows, attaches a ViewHolder to each
 * of them, and passes the row's holder and item to the subclass's convert. It keeps the caller's
 * list by reference, so any change to that list shows after notifyDataSetChanged.
 */
package com.fenvovio.imei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over one row layout: subclasses only fill a row in convert. After setMdatas, call
 * notifyDataSetChanged.
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {
	private final Context mContext;
	/**
	 * The list is not final so setMdatas can swap it. It must not be null, because getCount reads
	 * its size.
	 */
	private List<T> mDatas;
	private final int mLayoutId;

	public CommonBaseAdapter(Context context, List<T> datas, int layoutResId) {
		this.mContext = context;
		this.mDatas = datas;
		this.mLayoutId = layoutResId;
	}

	public void setMdatas(List<T> datas) {
		this.mDatas = datas;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with false gives the row the parent's layout params without
			// attaching it, since the list adds rows itself.
			convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
			// Only a newly inflated row gets a holder; a recycled row keeps the one it already
			// has.
			convertView.setTag(new ViewHolder(convertView));
		}
		convert((ViewHolder) convertView.getTag(), getItem(position));
		return convertView;
	}

	/**
	 * convert must set every field, because the holder may still show a previous item.
	 */
	public abstract void convert(ViewHolder holder, T item);
}
