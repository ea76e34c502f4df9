/*
 * Lists customer comments for one beautician using the list, adapter and reload hooks of
 * BaseListActivity. onCreate, onRefresh and onLoad all send the same request, with the beautician
 * id in the URL and the shared params. Each successful reply is parsed into COMMENT objects and
 * appended to datas, which the adapter shows.
 */
package com.fenvovio.imei.activity;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.fenvovio.imei.adapter.CommentsAdapter;
import com.fenvovio.imei.bean.COMMENT;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class CommentsActivity extends BaseListActivity<COMMENT> implements
		NetworkListener {

	private CommonModel commentsModel;
	/**
	 * The beautician whose comments are shown, passed by the beautician page as "id".
	 */
	private String beauticianId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		beauticianId = getIntent().getStringExtra("id");
		commentsModel = new CommonModel(mContext);
		commentsModel.setNetworkListener(this);
		commentsModel.get("http://app.example/api.php?app=comment&act=index&beautician_id="
				+ beauticianId, params);
		initView();
	}

	private void initView() {
		setTitleBar("顾客评价");
		// The adapter wraps the shared datas list, so appending to datas and notifying is enough
		// to show new items.
		adapter = new CommentsAdapter(mContext, datas);
		mListView.setAdapter(adapter);
	}

	@Override
	public void onResponseSuccess(String action, Object data) {
		// The super call runs first so the base class can handle its own refresh and loading state
		// before the items are appended.
		super.onResponseSuccess(action, data);
		if (action.contains("http://app.example/api.php?app=comment&act=index")) {
			Type type = new TypeToken<List<COMMENT>>() {
			}.getType();
			JSONArray jsonArray = (JSONArray) data;
			List<COMMENT> comments = gson
					.fromJson(jsonArray.toString(), type);
			// This method only appends; it never clears datas itself.
			datas.addAll(comments);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onEmpty() {
		super.onEmpty();
	}

	@Override
	public void onResponseError(String msg) {
		super.onResponseError(msg);
	}

	@Override
	public void onNetworkError() {
		super.onNetworkError();
	}

	@Override
	public void onLoad() {
		super.onLoad();
		commentsModel.get("http://app.example/api.php?app=comment&act=index&beautician_id="
				+ beauticianId, params);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		commentsModel.get("http://app.example/api.php?app=comment&act=index&beautician_id="
				+ beauticianId, params);
	}
}
