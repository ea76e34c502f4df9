/*
 * Confirm-order screen. onCreate reads the booking from the intent extras, shows it, and asks the
 * project search for the chosen project ids so the list and total can be filled. Submitting posts
 * a create-order request; the id in its response is stored in orderId and handed straight to
 * PayModel with the pay method chosen in PayMethodView. Both requests report to onResponseSuccess,
 * which tells them apart by URL, and every callback hides the loading view shown for the create
 * request.
 */
package com.fenvovio.imei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lizhi.library.widget.LZListView;
import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.OrderProjectAdapter;
import com.fenvovio.imei.bean.ADDRESS;
import com.fenvovio.imei.bean.BEAUTICIAN;
import com.fenvovio.imei.bean.PROJECT;
import com.fenvovio.imei.bean.SHOP;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.model.PayModel;
import com.fenvovio.imei.network.NetworkListener;
import com.fenvovio.imei.view.PayMethodView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 确认订单: shows what BookingActivity chose, creates the order (app=order&act=create) and pays it
 * with the chosen pay method. A created order is kept, so submitting again pays the same order.
 */
public class OrderComfirmActivity extends BaseActivity implements NetworkListener {

    private static final String SEARCH_URL = "http://app.example/api.php?app=project&act=search";
    private static final String CREATE_URL = "http://app.example/api.php?app=order&act=create";

    private LZListView projectListView;
    private TextView beauticianView;
    private TextView shopView;
    private TextView addressView;
    private TextView timeView;
    private TextView totalView;
    private PayMethodView payMethodView;

    /**
     * A value of 0 reads an address from the extras, and any other value reads a shop. The value
     * itself is sent as the order's type.
     */
    private int type;
    /**
     * Passed unchanged to both the search, as "ids", and the create request, as "project_ids".
     */
    private String projectIds;
    private String time;
    private BEAUTICIAN beautician;
    private ADDRESS address;
    private SHOP shop;

    private List<PROJECT> projects = new ArrayList<PROJECT>();
    private OrderProjectAdapter adapter;
    private CommonModel commonModel;
    private PayModel payModel;
    /**
     * Null until the create request succeeds; once set, onSubmit pays this order instead of
     * creating a new one.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comfirm);
        Bundle extras = getIntent().getExtras();
        type = extras.getInt("type");
        projectIds = extras.getString("project_ids");
        time = extras.getString("time");
        beautician = (BEAUTICIAN) extras.getSerializable("beautician");
        if (type == 0) {
            address = (ADDRESS) extras.getSerializable("address");
            // For the address case, a non-empty service_time extra replaces the time extra.
            if (!TextUtils.isEmpty(extras.getString("service_time")))
                time = extras.getString("service_time");
        } else {
            shop = (SHOP) extras.getSerializable("shop");
        }
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        payModel = new PayModel(this);
        initView();
        Map<String, String> params = new HashMap<String, String>();
        params.put("ids", projectIds);
        // The search request carries no sign; its response fills the project list and the total.
        commonModel.get(SEARCH_URL, params);
    }

    private void initView() {
        setTitleBar("确认订单");
        projectListView = (LZListView) findViewById(R.id.project_list_view);
        beauticianView = (TextView) findViewById(R.id.beautician_view);
        shopView = (TextView) findViewById(R.id.shop_view);
        addressView = (TextView) findViewById(R.id.address_view);
        timeView = (TextView) findViewById(R.id.time_view);
        totalView = (TextView) findViewById(R.id.total_view);
        payMethodView = (PayMethodView) findViewById(R.id.pay_method_view);

        adapter = new OrderProjectAdapter(mContext, projects);
        projectListView.setAdapter(adapter);
        payMethodView.init();

        if (beautician != null) {
            beauticianView.setText(beautician.getName());
        } else {
            findViewById(R.id.beautician_layout).setVisibility(View.GONE);
        }
        if (shop != null) {
            shopView.setText(shop.getName());
            addressView.setText(shop.getAddress());
        } else {
            findViewById(R.id.shop_layout).setVisibility(View.GONE);
            // Without a shop, the address row shows the joined address parts, or stays empty if no
            // address came in.
            if (address != null)
                addressView.setText(fullAddress(address));
        }
        timeView.setText(time);
        // Placeholder until the project search returns and the real total is computed.
        totalView.setText("￥0.00");

        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
    }

    /**
     * Joins the non-empty parts with no separator. For example, province A, an empty city,
     * district C, street D and room 5 give "ACD5".
     */
    private String fullAddress(ADDRESS address) {
        StringBuilder sb = new StringBuilder();
        String[] parts = {address.getProvince_name(), address.getCity_name(),
                address.getDistrict_name(), address.getAddress(), address.getRoom_number()};
        for (String part : parts) {
            if (!TextUtils.isEmpty(part))
                sb.append(part);
        }
        return sb.toString();
    }

    private void onSubmit() {
        // The order already exists (an earlier payment did not go through): pay it again.
        if (orderId != null) {
            payModel.pay(orderId, PayMethodView.type);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // preference.getUser() is read without a null check, so a user must be stored before
        // submitting.
        params.put("sign", preference.getUser().getSign());
        params.put("type", String.valueOf(type));
        params.put("project_ids", projectIds);
        params.put("service_time", time);
        if (beautician != null)
            params.put("beautician_id", beautician.getId());
        if (shop != null)
            params.put("shop_id", shop.getId());
        // Address fields are sent only when an address came in, which is only for type 0.
        if (address != null) {
            if (!TextUtils.isEmpty(address.getId())) {
                params.put("address_id", address.getId());
            } else {
                // An address picked on the map has no id yet: send its parts.
                params.put("province", address.getProvince_name());
                params.put("city", address.getCity_name());
                params.put("district", address.getDistrict_name());
                params.put("address", address.getAddress());
                params.put("room_number", address.getRoom_number());
            }
        }
        // The loading view stays up until one of the network callbacks hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        commonModel.post(CREATE_URL, params);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        loadingLayout.setVisibility(View.GONE);
        if (url.contains(SEARCH_URL)) {
            // Projects come under the "projects" key. If it is missing, the old list stays and the
            // total is recomputed from it.
            JSONArray jsonArray = ((JSONObject) data).optJSONArray("projects");
            if (jsonArray != null) {
                Type listType = new TypeToken<List<PROJECT>>() {
                }.getType();
                List<PROJECT> list = gson.fromJson(jsonArray.toString(), listType);
                // The list is replaced, not appended, so a repeated search does not duplicate
                // projects.
                projects.clear();
                projects.addAll(list);
                adapter.notifyDataSetChanged();
            }
            // The total is summed from each project's price string; prices 98 and 120.5 give
            // ￥218.50.
            double total = 0;
            for (PROJECT project : projects) {
                total += Double.parseDouble(project.getPrice());
            }
            totalView.setText("￥" + String.format("%.2f", total));
        } else if (url.contains(CREATE_URL)) {
            // Stored before paying, so a failed payment can be retried by pressing submit again
            // without creating a second order.
            orderId = ((JSONObject) data).optString("id");
            payModel.pay(orderId, PayMethodView.type);
        }
    }

    @Override
    public void onEmpty() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkError() {
        loadingLayout.setVisibility(View.GONE);
        LZToast.getInstance(mContext).showToast("网络连接错误");
    }

    @Override
    public void onResponseError(String msg) {
        loadingLayout.setVisibility(View.GONE);
        // The server message is shown as is. orderId is left untouched, so after a failed create
        // request the next submit sends the create request again.
        LZToast.getInstance(mContext).showToast(msg);
    }
}
