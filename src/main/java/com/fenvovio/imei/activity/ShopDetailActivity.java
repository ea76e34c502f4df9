/*
 * Loads one shop's details by id and fills the name, texts, image pager, favorite icon and project
 * list. It also lets the user favorite the shop, call it, open its map, book it or open a project.
 * onCreate sends the detail request, and onResponseSuccess parses the reply into the shared shop
 * field. The call, map, favorite and buy handlers do nothing with the shop until that field is
 * set, though favorite and buy send logged-out users to login first. Favorite toggles post to a
 * single endpoint, and the reply updates both the icon and shop's favorited flag.
 */
package com.fenvovio.imei.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.external.parallaxscroll.views.ParallaxScrollView;
import com.external.viewpagerindicator.PageIndicator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZListView;
import com.lizhi.library.widget.LZToast;
import com.fenvovio.imei.R;
import com.fenvovio.imei.adapter.ListBaseAdapter;
import com.fenvovio.imei.adapter.ProjectListAdapter;
import com.fenvovio.imei.adapter.ShopHeadImageAdapter;
import com.fenvovio.imei.bean.PROJECT;
import com.fenvovio.imei.bean.SHOP;
import com.fenvovio.imei.bean.SHOP_PIC;
import com.fenvovio.imei.bean.USER;
import com.fenvovio.imei.global.IMPreference;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;

import info.hoang8f.widget.FButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopDetailActivity extends Activity implements NetworkListener {

    @InjectView(R.id.loading)
    LinearLayout loadingLayout;
    @InjectView(R.id.scrollview)
    ParallaxScrollView scrollView;
    @InjectView(R.id.shop_name_view)
    TextView shopNameView;
    @InjectView(R.id.description_view)
    TextView descriptionView;
    @InjectView(R.id.image_pager)
    ViewPager imagePager;
    @InjectView(R.id.indicator)
    PageIndicator mIndicator;
    @InjectView(R.id.shop_location_view)
    FButton shopLocationView;
    @InjectView(R.id.address_view)
    TextView addressView;
    @InjectView(R.id.mobile_view)
    TextView mobileView;
    @InjectView(R.id.order_num_view)
    TextView orderNumView;
    @InjectView(R.id.beautician_num_view)
    TextView beauticianNumView;
    @InjectView(R.id.favorite_view)
    ImageView favoriteView;
    @InjectView(R.id.list_view)
    LZListView listView;

    private CommonModel commonModel;
    /**
     * Null until the detail response arrives. The click handlers check it before use.
     */
    private SHOP shop;
    private String id;
    private List<SHOP_PIC> shopImages = new ArrayList<>();
    private ShopHeadImageAdapter imageAdapter;
    /**
     * Reused by both favorite requests. Each one puts all three keys, so no value carries over
     * from the previous toggle.
     */
    private Map<String, String> params = new HashMap<>();
    private IMPreference preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);

        // Must follow setContentView so the views to bind already exist.
        ButterKnife.inject(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Requires an "id" extra. Everything is sent in the query string, with null params and a
        // page size of 50.
        id = getIntent().getExtras().getString("id");
        commonModel = new CommonModel(this);
        commonModel.setNetworkListener(this);
        preference = IMPreference.getInstance(this);
        // The user's sign is appended only when logged in; otherwise the detail is requested
        // without it.
        if (preference.getUser() != null) {
            commonModel.get("http://imei.example/api.php?app=beautyshop&act=detail" + "&sign=" + preference.getUser().getSign() + "&id=" + id + "&pagesize=50", null);
        } else {
            commonModel.get("http://imei.example/api.php?app=beautyshop&act=detail" + "&id=" + id + "&pagesize=50", null);
        }


        initView();
    }


    private void initView() {
        // Projects are separated by a 10 dp gap drawn in the commom_bg colour.
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.commom_bg)));
        listView.setDividerHeight(LZUtils.dipToPix(this, 10));
    }


    @OnClick(R.id.back_btn)
    public void onBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.favorite_view)
    public void onFavorite() {
        // Logged-out users go to login. Otherwise the current favorited flag picks the action: 1
        // cancels, any other value adds. If the shop is not loaded yet, nothing happens.
        if (preference.getUser() == null) {
            goToLogin();
        } else if (shop != null) {
            if (shop.getFavorited() == 1) {
                cancelFavorite(shop.getId());
            } else {
                addFavorite(shop.getId());
            }
        }

    }

    private void addFavorite(String shopId) {
        params.put("parent_id", shopId);
        params.put("favorite_type", "shop");
        params.put("delete", "0");
        // delete "0" adds the favorite and "1" removes it. Both callers run only after onFavorite
        // has confirmed a user, so getUser() is non-null here.
        commonModel.post("http://imei.example/api.php?app=member&act=add_delete_favorite" + "&sign=" + preference.getUser().getSign(), params);
    }

    private void cancelFavorite(String shopId) {
        params.put("parent_id", shopId);
        params.put("delete", "1");
        params.put("favorite_type", "shop");
        commonModel.post("http://imei.example/api.php?app=member&act=add_delete_favorite" + "&sign=" + preference.getUser().getSign(), params);
    }

    @OnClick(R.id.mobile_view)
    public void onCall() {
        if (shop == null) {
            return;
        }
        // ACTION_CALL places the call directly rather than opening the dialer, which on Android
        // requires the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + shop.getMobile()));
        startActivity(intent);
    }

    @OnClick(R.id.buy_btn)
    public void onBuy() {
        USER user = IMPreference.getInstance(this).getUser();
        if (user == null) {
            goToLogin();
        } else if (shop != null) {
            // Passes type 1, the shop id and the whole shop serialized under "shop", so SHOP has
            // to be Serializable.
            Intent intent = new Intent(this, MutiOrderChooseActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("id", shop.getId());
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("shop", shop);
            intent.putExtras(mBundle);
            startActivity(intent);
        }
    }

    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.shop_location_view)
    public void onShopLocationClick() {
        if (shop == null) {
            return;
        }
        Intent intent = new Intent(this, ShopMapActivity.class);
        // The map screen reads the coordinates under the keys "lan" and "lon".
        intent.putExtra("lan", Double.valueOf(shop.getLatitude()));
        intent.putExtra("lon", Double.valueOf(shop.getLongitude()));
        startActivity(intent);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        if (url.contains("http://imei.example/api.php?app=beautyshop&act=detail")) {
            Gson gson = new Gson();
            JSONObject dataJSON = (JSONObject) data;
            Type shopType = new TypeToken<SHOP>() {
            }.getType();
            // The whole data object maps onto SHOP. The "projects" array is parsed separately, and
            // a missing array gives an empty list.
            shop = gson.fromJson(dataJSON.toString(), shopType);


            Type type = new TypeToken<List<PROJECT>>() {
            }.getType();
            JSONArray projectJSONArray = ((JSONObject) data).optJSONArray("projects");
            final List<PROJECT> projects = projectJSONArray == null ? new ArrayList<PROJECT>() : gson.fromJson(projectJSONArray.toString(), type);

            ListBaseAdapter<PROJECT> adapter = new ProjectListAdapter(this, projects);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Uses the same final list given to the adapter, so a position maps straight
                    // to a project.
                    PROJECT project = projects.get(position);
                    Intent intent = new Intent(ShopDetailActivity.this, ProjectDetailActivity.class);
                    intent.putExtra("id", project.getId());
                    startActivity(intent);
                }
            });


            shopNameView.setText(shop.getName());
            descriptionView.setText(shop.getDescription());
            addressView.setText(shop.getAddress());
            mobileView.setText(shop.getMobile());
            orderNumView.setText(shop.getOrders());
            beauticianNumView.setText(shop.getBeautician_num());
            // Without a pics list, the pager shows a single page built from the shop's default
            // picture.
            if (shop.getPics() == null) {
                SHOP_PIC shopPic = new SHOP_PIC();
                shopPic.setPic(shop.getDefault_pic());
                shopImages.add(shopPic);
                imageAdapter = new ShopHeadImageAdapter(this, shopImages);
                imagePager.setAdapter(imageAdapter);
                mIndicator.setViewPager(imagePager);
            } else {
                imageAdapter = new ShopHeadImageAdapter(this, shop.getPics());
                imagePager.setAdapter(imageAdapter);
                mIndicator.setViewPager(imagePager);
            }
            // A favorited value of 0 shows the unfavorite icon; any other value shows the favorite
            // icon.
            if (shop.getFavorited() == 0) {
                favoriteView.setImageResource(R.drawable.shop_unfavorite);
            } else {
                favoriteView.setImageResource(R.drawable.shop_favorite);
            }
        } else if (url.contains("http://imei.example/api.php?app=member&act=add_delete_favorite")) {
            // data must be an Integer for this cast. 1 means added; any other value is treated as
            // removed.
            int result = (int) data;
            if (result == 1) {
                LZToast.getInstance(this).showToast("收藏成功");
                favoriteView.setImageResource(R.drawable.shop_favorite);
                shop.setFavorited(1);
            } else {
                LZToast.getInstance(this).showToast("已取消收藏");
                favoriteView.setImageResource(R.drawable.shop_unfavorite);
                shop.setFavorited(0);
            }
        }
        // Runs after either branch, and also for an unmatched URL, so any successful reply hides
        // the loading layout.
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * On a network error, error message or empty reply, the loading layout stays visible.
     */
    @Override
    public void onNetworkError() {

    }

    @Override
    public void onResponseError(String msg) {

    }

    @Override
    public void onEmpty() {

    }
}
