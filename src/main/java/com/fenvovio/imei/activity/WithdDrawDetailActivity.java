/*
 * Lists the signed-in user's withdrawal history. onCreate, onLoad and onRefresh each request the
 * history endpoint with the user's sign appended to the URL, along with the shared params.
 * onResponseSuccess turns the returned JSON array into WITHDRAW items and appends them to the list
 * the adapter shows.
 */
package com.fenvovio.imei.activity;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.fenvovio.imei.adapter.WithDrawAdapter;
import com.fenvovio.imei.bean.WITHDRAW;
import com.fenvovio.imei.model.CommonModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

/**
 * 提现明细
 */
public class WithdDrawDetailActivity extends BaseListActivity {
	private CommonModel commonModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		commonModel = new CommonModel(mContext);
		commonModel.setNetworkListener(this);
		// The sign is read from the stored user on every request, so a user must be stored before
		// this screen opens.
		commonModel.get("http://api.beauty.example/api.php?app=member&act=withdraw_history&sign="
						+ preference.getUser().getSign(), params);
		initView();
	}

	private void initView() {
		setTitleBar("提现明细");
		adapter = new WithDrawAdapter(mContext, datas);
		mListView.setDividerHeight(2);
		mListView.setAdapter(adapter);
	}

	@Override
	public void onResponseSuccess(String url, Object data) {
		super.onResponseSuccess(url, data);
		// The match leaves out the sign, so it holds for any user. The payload of this endpoint is
		// cast directly to a JSON array.
		if (url.contains("http://api.beauty.example/api.php?app=member&act=withdraw_history")) {
			JSONArray array=(JSONArray) data;
			Type type = new TypeToken<List<WITHDRAW>>() {}.getType();
			List<WITHDRAW> withdraws = gson.fromJson(array.toString(), type);
			// Rows are appended, so each load adds to what is already shown.
			datas.addAll(withdraws);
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
		commonModel.get("http://api.beauty.example/api.php?app=member&act=withdraw_history&sign="
						+ preference.getUser().getSign(), params);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		commonModel.get("http://api.beauty.example/api.php?app=member&act=withdraw_history&sign="
						+ preference.getUser().getSign(), params);
	}
}
