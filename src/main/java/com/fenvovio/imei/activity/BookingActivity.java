/*
 * Lets the user book either a beautician visit (type 0) or a shop appointment (type 1), switching
 * between the two panels with a radio group. onCreate reads the entry point and project ids,
 * preselects the mode and fills in any beautician or shop passed in, then attaches the radio
 * listener. Each picker row starts a child activity with its own request code, and
 * onActivityResult stores the returned beautician, shop, address or time in fields and shows it.
 * Switching modes through dealWithBeautician or dealWithShop clears the other mode's picks, and
 * onConfirm passes the fields on only after check accepts them.
 */
package com.fenvovio.imei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;
import com.fenvovio.imei.bean.ADDRESS;
import com.fenvovio.imei.bean.BEAUTICIAN;
import com.fenvovio.imei.bean.SHOP;

public class BookingActivity extends BaseActivity {

	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them, so each must
	 * stay distinct.
	 */
	public static final int BEAUTICIAN_TIME_SELECT = 1;
	public static final int SHOP_TIME_SELECT = 2;
	public static final int ADDRESS_SELECT = 3;
	public static final int CHOOSE_SHOP = 4;
	public static final int CHOOSE_BEAUTICIAN = 5;
	@InjectView(R.id.booking_group)
	RadioGroup bookingGroup;
	@InjectView(R.id.beautician_btn)
	RadioButton beauticianBtn;
	@InjectView(R.id.shop_btn)
	RadioButton shopBtn;

	// 美容师部分
	@InjectView(R.id.beautician_view)
	LinearLayout beauticianView;
	@InjectView(R.id.to_shop_view)
	LinearLayout toShopView;
	@InjectView(R.id.beautician_name_view)
	TextView beauticianNameView;
	@InjectView(R.id.beautician_time_view)
	TextView beauticianTimeView;
	@InjectView(R.id.beautician_address_view)
	TextView beauticianAddressView;

	// 到店部分
	@InjectView(R.id.shop_name_view)
	TextView shopNameView;
	@InjectView(R.id.shop_address_view)
	TextView shopAddressView;
	@InjectView(R.id.shop_beautician_view)
	TextView shop_beauticianView;
	@InjectView(R.id.shop_service_time_view)
	TextView shopServiceTimeView;

	private SHOP shop;

	private BEAUTICIAN beautician;

	private ADDRESS address;

	private String beauticianAddress;
	private String serviceDate;
	/**
	 * 0 for the beautician panel, 1 for the shop panel; it starts at 0 and becomes 1 only through
	 * entrance 1 or checking the shop button, and it decides which fields check and onConfirm
	 * require.
	 */
	private int type;

	/**
	 * Where the screen was opened from, read from the "entrance" extra; only 0, 1 and 2 have cases
	 * in initDataByEntrance.
	 */
	private int entrance;
	/**
	 * Project ids as one string, forwarded unchanged to the time picker and the order screen.
	 */
	private String ids;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking);
		// getExtras() is used without a null check, so the starting intent must carry extras.
		entrance = getIntent().getExtras().getInt("entrance");
		ids = getIntent().getExtras().getString("ids");
		// Runs before initView() attaches the radio listener, so setChecked here does not fire
		// dealWithBeautician/dealWithShop; cases 0 and 1 call them directly instead.
		initDataByEntrance(entrance);
		initView();
	}

	/**
	 * Entrance 2 only checks the beautician button; no beautician is loaded and neither deal
	 * method runs, so panel visibility stays as the layout sets it.
	 */
	private void initDataByEntrance(int entrance) {
		switch (entrance) {
		case 0: // 从美容师页面进入
			beauticianBtn.setChecked(true);
			beautician = (BEAUTICIAN) getIntent().getExtras().getSerializable(
					"beautician");
			dealWithBeautician();
			break;
		case 1: // 从店铺详情
			type = 1;
			shopBtn.setChecked(true);
			shop = (SHOP) getIntent().getExtras().getSerializable("shop");
			dealWithShop();
			break;
		case 2: // 从美容项目页进入
			beauticianBtn.setChecked(true);
			break;
		}

	}

	/**
	 * Returns false at the first missing item after showing a toast naming it. Beautician mode
	 * needs a beautician, a time and an address; shop mode needs a shop and a time, with a
	 * beautician optional. Example: shop mode with a shop but no time shows the time prompt and
	 * returns false.
	 */
	private boolean check() {
		boolean valid = false;
		if (type == 0) {
			if (beautician == null) {
				LZToast.getInstance(mContext).showToast("请选择美容师");
				return valid;
			}
			if (TextUtils.isEmpty(serviceDate)) {
				LZToast.getInstance(mContext).showToast("请选择服务时间");
				return valid;
			}
			if (address == null) {
				LZToast.getInstance(mContext).showToast("请选择服务地址");
				return valid;
			}
		} else {
			if (shop == null) {
				LZToast.getInstance(mContext).showToast("请选择门店");
				return valid;
			}
			if (TextUtils.isEmpty(serviceDate)) {
				LZToast.getInstance(mContext).showToast("请选择服务时间");
				return valid;
			}
		}
		return true;
	}

	private void initView() {
		setTitleBar("预约项目");
		bookingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.beautician_btn:
					type = 0;
					dealWithBeautician();
					break;
				case R.id.shop_btn:
					type = 1;
					dealWithShop();
					break;
				}
			}
		});
	}

	/**
	 * Keeps the current beautician but drops the shop, its shown fields and any chosen time, then
	 * shows the beautician panel; the name is refilled because entrance 0 sets beautician before
	 * calling this.
	 */
	private void dealWithBeautician() {
		// clear shop info
		shop = null;
		serviceDate = null;
		shopNameView.setText("");
		shopAddressView.setText("");
		shopServiceTimeView.setText("");
		shop_beauticianView.setText("");
		toShopView.setVisibility(View.GONE);
		beauticianView.setVisibility(View.VISIBLE);
		if (beautician != null)
			beauticianNameView.setText(beautician.getName());
	}

	/**
	 * Mirror of dealWithBeautician: drops beautician, address and time, shows the shop panel, and
	 * refills name and address when a shop is already set, as with entrance 1.
	 */
	private void dealWithShop() {
		// clear beautician info
		beautician = null;
		serviceDate = null;
		address = null;
		beauticianNameView.setText("");
		beauticianTimeView.setText("");
		beauticianAddressView.setText("");
		beauticianView.setVisibility(View.GONE);
		toShopView.setVisibility(View.VISIBLE);
		if (shop != null) {
			shopNameView.setText(shop.getName());
			shopAddressView.setText(shop.getAddress());
		}
		
	}

	@OnClick(R.id.beautician_time_view)
	public void onBeauticianTimeClick() {
		if (beautician == null) {
			LZToast.getInstance(mContext).showToast("请选择美容师");
		} else {
			Intent servicetime = new Intent(mContext, ServiceTimeActivity.class);
			servicetime.putExtra("type", "1");
			servicetime.putExtra("beautician_id", beautician.getId());
			servicetime.putExtra("project_ids", ids);
			startActivityForResult(servicetime, BEAUTICIAN_TIME_SELECT);
		}
	}

	@OnClick(R.id.shop_name_view)
	public void onChooseShop() {
		Intent intent = new Intent(mContext, ShopListActivity.class);
		intent.putExtra("type", 1);
		startActivityForResult(intent, CHOOSE_SHOP);
	}

	@OnClick(R.id.shop_service_time_view)
	public void onShopServiceTime() {
		if (shop == null) {
			LZToast.getInstance(mContext).showToast("请选择店铺");
		} else {
			Intent servicetime = new Intent(mContext, ServiceTimeActivity.class);
			servicetime.putExtra("type", "2");
			if (beautician != null)
				servicetime.putExtra("beautician_id", beautician.getId());
			servicetime.putExtra("project_ids", ids);
			servicetime.putExtra("shop_id", shop.getId());
			startActivityForResult(servicetime, SHOP_TIME_SELECT);
		}
	}

	@OnClick(R.id.beautician_view)
	public void onChooseBeautician() {
		Intent intent = new Intent(mContext, BeauticianListActivity.class);
		intent.putExtra("type", 1);
		startActivityForResult(intent, CHOOSE_BEAUTICIAN);
	}

	@OnClick(R.id.shop_beautician_view)
	public void onChooseBeauticianByShop() {
		if (shop == null) {
			LZToast.getInstance(mContext).showToast("请先选择门店");
		} else {
			Intent intent = new Intent(mContext, BeauticianListActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("district_id", shop.getDistrict());
			startActivityForResult(intent, CHOOSE_BEAUTICIAN);
		}
	}

	@OnClick(R.id.confirm_btn)
	public void onConfirm() {
		if (check()) {
			Intent intent = new Intent(mContext, OrderComfirmActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("project_ids", ids);
			intent.putExtra("time", serviceDate);
			if (type == 0) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("beautician", beautician);
				bundle.putSerializable("address", address);
				bundle.putString("service_time", serviceDate);
				intent.putExtras(bundle);
			} else {
				Bundle bundle = new Bundle();
				bundle.putSerializable("shop", shop);
				if (beautician != null)
					bundle.putSerializable("beautician", beautician);
				intent.putExtras(bundle);
			}
			startActivity(intent);
		}
	}

	@OnClick(R.id.beautician_address_view)
	public void onBeauticianAddressView() {
		if (beautician == null) {
			LZToast.getInstance(mContext).showToast("请选择美容师");
		} else {
			Intent intent = new Intent(mContext, NewAddressActivity.class);
			intent.putExtra("entrance", NewAddressActivity.ORDER_CHOOSE);
			Bundle bundle = new Bundle();
			bundle.putSerializable("beautician", beautician);
			intent.putExtras(bundle);
			startActivityForResult(intent, ADDRESS_SELECT);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Pickers that return any other result code leave every field unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case BEAUTICIAN_TIME_SELECT:
				// The picker returns a timestamp string under "time"; it is stored already
				// formatted as "yyyy-MM-dd HH:mm", and that text is what onConfirm sends.
				serviceDate = LZUtils.timeStampToDate(
						data.getStringExtra("time"), "yyyy-MM-dd HH:mm");
				beauticianTimeView.setText(serviceDate);
				break;
			case SHOP_TIME_SELECT:
				serviceDate = LZUtils.timeStampToDate(
						data.getStringExtra("time"), "yyyy-MM-dd HH:mm");
				shopServiceTimeView.setText(serviceDate);
				break;
			case ADDRESS_SELECT:
				address = (ADDRESS) data.getExtras().getSerializable("address");
				// The address parts are joined with no separators, so province, city, district and
				// street run together as one string.
				beauticianAddressView
						.setText(address.getProvince_name()
								+ address.getCity_name()
								+ address.getDistrict_name()
								+ address.getAddress());
				break;
			case CHOOSE_SHOP:
				shop = (SHOP) data.getExtras().getSerializable("shop");
				shopNameView.setText(shop.getName());
				shopAddressView.setText(shop.getAddress());
				// A time and beautician picked for the previous shop are not sent with this one.
				beautician = null;
				serviceDate = null;
				shop_beauticianView.setText("");
				shopServiceTimeView.setText("");
				break;
			case CHOOSE_BEAUTICIAN:
				// Sets the name in both panels whichever mode is showing; the hidden panel's text
				// is cleared again on the next mode switch.
				beautician = (BEAUTICIAN) data.getExtras().getSerializable(
						"beautician");
				beauticianNameView.setText(beautician.getName());
				shop_beauticianView.setText(beautician.getName());
				break;
			}
		}
	}

}
