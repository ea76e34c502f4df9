/*
 * Shows a list of shops near the user's stored location and lets the user filter them by district
 * through a horizontally scrolling header. Every request goes to the same search endpoint through
 * one CommonModel, and the shared params map carries latitude, longitude and, after a header tap,
 * the chosen district id. Responses come back to onResponseSuccess, which builds the district
 * header once and appends shops to the list. The type extra decides what tapping a shop does: 0
 * opens its detail screen, and any other value hands the shop back to the caller as this
 * activity's result.
 */
package com.fenvovio.imei.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.google.gson.reflect.TypeToken;
import com.lizhi.library.utils.LZUtils;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.ListBaseAdapter;
import com.fenvovio.imei.adapter.ShopAdapter;
import com.fenvovio.imei.adapter.ShopHeaderAdapter;
import com.fenvovio.imei.bean.DISTRICT;
import com.fenvovio.imei.bean.SHOP;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;
import com.fenvovio.imei.view.LZHorizontalScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopListActivity extends BaseListActivity<SHOP> implements
		NetworkListener {
	/**
	 * Entries for the district header. The list is filled only while it is empty, so the first
	 * search response sets it and later responses leave it alone; index 0 is then the "全部" entry
	 * with an empty id.
	 */
	private List<DISTRICT> headerData=new ArrayList<>();
	private LZHorizontalScrollView headerView;
	private ListBaseAdapter headAdapter;
	/**
	 * Value sent as district_id. Choosing the "全部" header entry sets it back to its starting empty
	 * value.
	 */
	private String districtId="";
	private CommonModel commonModel;
	private BDLocation location;
	/**
	 * Mode read from the intent extras: 0 opens shop details on tap, and anything else returns the
	 * tapped shop as the activity result.
	 */
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras() is used without a check, so callers must start this screen with an extras
		// bundle; a bundle without "type" yields 0, which is detail mode.
		type = getIntent().getExtras().getInt("type");
		commonModel = new CommonModel(mContext);
		// The listener is registered before the first get() so that the initial search response
		// reaches onResponseSuccess.
		commonModel.setNetworkListener(this);
		if (TextUtils.isEmpty(districtId))
			params.put("district_id", districtId);
		// The stored coordinates stay in params, so they are resent with every later search.
		location = preference.getLocation();
		params.put("latitude", "" + location.getLatitude());
		params.put("longitude", "" + location.getLongitude());
		commonModel.get("http://api.beauty.example/api.php?app=beautyshop&act=search", params);
		initView();
		initHeader();
		adapter = new ShopAdapter(mContext, datas);
		mListView.setCanSwipe(false);
		mListView.setDivider(new ColorDrawable(getResources().getColor(
				R.color.commom_bg)));
		// Rows are separated by a 10dp band in the common background colour.
		mListView.setDividerHeight(LZUtils.dipToPix(mContext, 10));
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				SHOP shop=datas.get(position);
				if(type==0) {
					Intent intent = new Intent(mContext, ShopDetailActivity.class);
					intent.putExtra("id", shop.getId());
					startActivity(intent);
				}else{
					// In picker mode the whole SHOP goes back as a Serializable "shop" extra with
					// RESULT_OK, and then the screen closes.
					Intent intent=new Intent();
					Bundle bundle=new Bundle();
					bundle.putSerializable("shop", shop);
					intent.putExtras(bundle);
					setResult(Activity.RESULT_OK,intent);
					finish();
				}
			}
		});
	}

	private void initView() {
		setTitleBar("门店");
	}

	/**
	 * Builds the district row above the list. A 10dp bottom margin separates it from the list, its
	 * content wraps to its items, and a 50dp fading edge marks where districts scroll off-screen.
	 */
	private void initHeader(){
		headerView=new LZHorizontalScrollView(mContext);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 0, LZUtils.dipToPix(mContext, 10));
		headLayout.addView(headerView, layoutParams);
		headAdapter=new ShopHeaderAdapter(mContext,headerData);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		headerView.setContentLayoutParams(contentParams);
		headerView.setHorizontalScrollBarEnabled(false);
		headerView.setBackgroundColor(getResources().getColor(R.color.white));
		headerView.setContentSpace(0);
		headerView.setHorizontalFadingEdgeEnabled(true);
		headerView.setFadingEdgeLength(LZUtils.dipToPix(mContext, 50));
		headerView.setOnItemClickListener(new LZHorizontalScrollView.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Taking the id by position from headerData means index 0 selects the "全部" entry
				// and its empty id.
				districtId=headerData.get(position).getDistrict_id();
				refresh();
			}
		});
		headerView.setAdapter(headAdapter);
	}

	/**
	 * Runs the search again for the chosen district. restart() is called first, then district_id
	 * is overwritten in the shared params, so the value stays there for later requests.
	 */
	private void refresh(){
		restart();
		params.put("district_id", districtId);
		commonModel.get("http://api.beauty.example/api.php?app=beautyshop&act=search", params);
	}

	@Override
	public void onResponseSuccess(String url, Object data) {
		super.onResponseSuccess(url, data);
		// Only responses whose URL contains the search endpoint are handled here; other URLs are
		// seen only by the base class.
		if (url.contains("http://api.beauty.example/api.php?app=beautyshop&act=search")) {
			JSONObject jsonObject = (JSONObject) data;
			// The header is built once. The first response adds a "全部" entry with an empty id and
			// then appends the districts array if one is present; later responses, including
			// district-filtered ones, skip this block.
			if (headerData.size() == 0) {
				DISTRICT temp = new DISTRICT();
				temp.setDistrict_id("");
				temp.setName("全部");
				headerData.add(temp);
				// Gson needs a TypeToken to keep the List<DISTRICT> element type, which erasure
				// would otherwise drop.
				Type type = new TypeToken<List<DISTRICT>>() {}.getType();
				JSONArray array = jsonObject.optJSONArray("districts");
				if (array != null) {
					List<DISTRICT> districts = gson.fromJson(array.toString(), type);
					headerData.addAll(districts);
				}
				headAdapter.notifyDataSetChanged();
			}
			// Shops are appended rather than replaced, so each response adds rows. A response
			// without a shops array is reported through onEmpty() instead.
			JSONArray array = jsonObject.optJSONArray("shops");
			if (array != null) {
				Type type = new TypeToken<List<SHOP>>() {}.getType();
				List<SHOP> shops = gson.fromJson(array.toString(), type);
				datas.addAll(shops);
				adapter.notifyDataSetChanged();
			} else {
				onEmpty();
			}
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
		if (TextUtils.isEmpty(districtId))
			params.put("district_id", districtId);
		// Reuses the params built so far, so the location and any district set by refresh() go out
		// with this request.
		commonModel.get("http://api.beauty.example/api.php?app=beautyshop&act=search", params);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		if (TextUtils.isEmpty(districtId))
			params.put("district_id", districtId);
		commonModel.get("http://api.beauty.example/api.php?app=beautyshop&act=search", params);
	}
}
