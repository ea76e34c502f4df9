/*
 * Shows the home screen: a title bar with city and search, two entry images, a category grid and a
 * promotion list. onCreate takes the city from the stored location if one exists and starts one
 * home-index GET through CommonModel with the fragment as its listener. onCreateView injects the
 * views, and initView binds adapters to the categories and meals lists and sets click handlers and
 * slide-in animations. onResponseSuccess parses the reply's types and meals arrays with Gson into
 * those lists and notifies the adapters, so it relies on initView having run first. A city picked
 * in the city list returns through onActivityResult.
 */
package com.fenvovio.imei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lizhi.library.widget.LZGridView;
import com.lizhi.library.widget.LZListView;
import com.fenvovio.imei.R;
import com.fenvovio.imei.activity.BeauticianListActivity;
import com.fenvovio.imei.activity.CityListActivity;
import com.fenvovio.imei.activity.PreferentialActivity;
import com.fenvovio.imei.activity.SearchActivity;
import com.fenvovio.imei.activity.ShopListActivity;
import com.fenvovio.imei.adapter.HomeCategoryAdapter;
import com.fenvovio.imei.adapter.HomePromotionAdapter;
import com.fenvovio.imei.bean.CATEGORY;
import com.fenvovio.imei.bean.MEAL;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements NetworkListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code sent with the city-list activity; onActivityResult checks only the result code,
     * not this value.
     */
    public static final int CHOOSE_CITY = 0x01;

    private String mParam1;
    private String mParam2;
    private CommonModel commonModel;
    @InjectView(R.id.to_shop_view)
    ImageView toShopView;
    @InjectView(R.id.to_home_view)
    ImageView toHomeView;
    @InjectView(R.id.grid_view)
    LZGridView gridView;
    @InjectView(R.id.list_view)
    LZListView listView;
    private List<MEAL> meals = new ArrayList<>();
    /**
     * Default city, kept until a stored location or a city picked in the city list replaces it.
     */
    private String city = "广州";
    private List<CATEGORY> categories = new ArrayList<>();
    HomeCategoryAdapter categoryAdapter;
    HomePromotionAdapter promotionAdapter;

    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        if (preference.getLocation() != null) {
            // A stored location overrides the default city once; a city chosen later then stays in the title bar.
            city = preference.getLocation().getAddress().city;
        }
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        // The home index is requested before any view exists. onResponseSuccess recognizes the
        // reply by this same URL text.
        commonModel.get("http://api.imei.example/api.php?app=home&act=index",null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    private void initView() {
        setTitleBar("I美");
        titleBar.setLeftTextView(city, R.drawable.home_location);
        titleBar.setTitleSize(24);
        titleBar.setLetfTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CityListActivity.class);
                startActivityForResult(intent, CHOOSE_CITY);
            }
        });
        titleBar.setRightIcon(R.drawable.search_ic);
        titleBar.setRightIconOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
            }
        });

        // Both adapters hold the categories and meals lists themselves, so onResponseSuccess only
        // has to refill those lists and notify the adapters.
        categoryAdapter = new HomeCategoryAdapter(getActivity(), categories);
        gridView.setAdapter(categoryAdapter);

        promotionAdapter = new HomePromotionAdapter(getActivity(), meals);
        listView.setAdapter(promotionAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, PreferentialActivity.class);
                // The clicked row's position indexes meals directly to get the id passed as the id
                // extra.
                intent.putExtra("id", meals.get(position).getId());
                startActivity(intent);
            }
        });

        // Starts one own width to the left (-1.0 relative to self) and slides to its resting place
        // over 1000 ms, bouncing at the end.
        TranslateAnimation animLeftIn = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animLeftIn.setInterpolator(new BounceInterpolator());
        animLeftIn.setDuration(1000);
        toShopView.setAnimation(animLeftIn);

        // Mirror of the left animation: starts one own width to the right (1.0) and slides back to
        // 0.
        TranslateAnimation animRigtIn = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animRigtIn.setInterpolator(new BounceInterpolator());
        animRigtIn.setDuration(1000);
        toHomeView.setAnimation(animRigtIn);
    }

    @OnClick(R.id.to_shop_view)
    public void toShopClick() {
        Intent intent = new Intent(mContext, ShopListActivity.class);
        // Passes type 0 to the shop list; ShopListActivity decides what that value selects.
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @OnClick(R.id.to_home_view)
    public void doorToDoor() {
        Intent intent = new Intent(mContext, BeauticianListActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        if (url.contains("http://api.imei.example/api.php?app=home&act=index")) {
            Gson gson = new Gson();
            Type categoryType = new TypeToken<List<CATEGORY>>() {
            }.getType();
            // optJSONArray returns null for a missing or non-array types key, and that null
            // becomes an empty list rather than reaching Gson.
            JSONArray cjsonArray = ((JSONObject) data).optJSONArray("types");
            List<CATEGORY> tempCategory = cjsonArray == null ? new ArrayList<CATEGORY>() : gson.fromJson(cjsonArray.toString(), categoryType);
            // Categories are replaced wholesale, while meals below are appended to whatever that
            // list already holds.
            categories.clear();
            categories.addAll(tempCategory);
            Type type = new TypeToken<List<MEAL>>() {
            }.getType();
            JSONArray jsonArray = ((JSONObject) data).optJSONArray("meals");
            List<MEAL> tempMeals = jsonArray == null ? new ArrayList<MEAL>() : gson.fromJson(jsonArray.toString(), type);
            meals.addAll(tempMeals);
            promotionAdapter.notifyDataSetChanged();
            categoryAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The empty, error and network-error callbacks do nothing, so the screen keeps whatever lists
     * it already shows.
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is taken as a city choice: the city extra replaces both the field and the
        // title-bar text. A cancelled pick leaves both as they were.
        if (resultCode == Activity.RESULT_OK) {
            city = data.getExtras().getString("city");
            titleBar.setLeftText(city);
        }

    }
}
