/*
 * Shows a city picker built from one server request. onCreate sends the request and sets up both
 * lists, and onResponseSuccess splits the JSON reply into opened and opening cities, each with its
 * own adapter. Tapping an opened city returns its name to the caller, while tapping an opening
 * city only shows a toast that it is not yet available.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.lizhi.library.widget.LZListView;
import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.CityAdapter;
import com.fenvovio.imei.bean.CITY;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityListActivity extends BaseActivity implements NetworkListener {

	@InjectView(R.id.open_listview)
	LZListView openListView;
	@InjectView(R.id.opening_listview)
	LZListView openingListView;
	CityAdapter openedAdapter;
	CityAdapter openingAdapter;
	private CommonModel commonModel;
	private List<CITY> opened;
	private List<CITY> opening;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_list);
		commonModel = new CommonModel(mContext);
		commonModel.setNetworkListener(this);
		// No parameters are sent; the reply arrives through this activity's NetworkListener
		// methods.
		commonModel.get("http://app.example/api.php?app=home&act=city", null);
		initView();
	}

	private void initView() {
		setTitleBar("选择城市");

		openListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes opened directly, the same list handed to openedAdapter.
				CITY city = opened.get(position);
				Intent intent = new Intent();
				// The caller receives only the city name under "city", with RESULT_OK, and this
				// screen then closes.
				intent.putExtra("city", city.getName());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		openListView.setDividerHeight(2);
		openingListView.setDividerHeight(2);
		openingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LZToast.getInstance(mContext).showToast("还没有开通该城市");
			}
		});
	}

	@Override
	public void onResponseSuccess(String action, Object data) {
		// Responses are told apart by checking that the action contains the request URL.
		if (action.contains("http://app.example/api.php?app=home&act=city")) {
			JSONObject jsonObject = (JSONObject) data;
			// optJSONArray returns null when the key is missing; that list is then empty.
			JSONArray openJSON = jsonObject.optJSONArray("opened");
			// A TypeToken keeps the List<CITY> element type, so Gson builds CITY objects rather
			// than maps.
			Type type = new TypeToken<List<CITY>>() {
			}.getType();
			opened = openJSON == null ? new ArrayList<CITY>() : gson.fromJson(openJSON.toString(), type);
			openedAdapter = new CityAdapter(mContext, opened);
			openListView.setAdapter(openedAdapter);
			openedAdapter.notifyDataSetChanged();
			JSONArray openingJSON = jsonObject.optJSONArray("opening");
			opening = openingJSON == null ? new ArrayList<CITY>() : gson.fromJson(openingJSON.toString(), type);
			openingAdapter = new CityAdapter(mContext, opening);
			openingListView.setAdapter(openingAdapter);
			openingAdapter.notifyDataSetChanged();
		}
		// The loading view is hidden on any successful response, whether or not its action
		// matched.
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * Empty, error and network-failure replies take no action here.
	 */
	@Override
	public void onEmpty() {

	}

	@Override
	public void onResponseError(String msg) {

	}

	@Override
	public void onNetworkError() {

	}
}
