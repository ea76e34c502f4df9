/*
 * Robolectric tests of browsing flows built on Harness. They cover picking a city, a category's
 * project list with sorting, paging and picture saving, and shop and beautician lists filtered by
 * district with favourite, call, map and buy. They also cover search, and screens that receive
 * taps before their data or answers missing one of their lists. Favourites are checked on the
 * server through call with the user's sign. Buy intents are checked with assertBuys without
 * opening the chooser.
 */
package com.fenvovio.imei;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.fenvovio.imei.activity.*;
import com.fenvovio.imei.bean.STEP;
import com.fenvovio.imei.global.IMPreference;
import com.lizhi.library.utils.LZImageLoadTool;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends Harness {

    @Test
    public void anOpenedCityComesBackToTheHomeTitleAnOpeningOneOnlyToasts() throws Exception {
        MainActivity main = start(MainActivity.class);
        View bar = main.findViewById(R.id.title_bar);
        // The city name in the home title bar is the tap target that opens CityListActivity for a
        // result.
        tap(find(bar, "广州"));
        Intent pick = next(main);
        CityListActivity cities = start(CityListActivity.class, pick);
        ListView opened = cities.findViewById(R.id.open_listview), opening = cities.findViewById(R.id.opening_listview);
        // Waiting on the opening list means the city answer has arrived; it holds one city, and
        // the opened list holds two.
        waitFor(() -> rows(opening).equals(List.of("北京")));
        assertEquals(List.of("广州", "深圳"), rows(opened));
        shadowOf(opening).performItemClick(0);
        // A city that is still opening only toasts and leaves the list open; an opened one (index
        // 1) finishes it with a result.
        assertEquals("还没有开通该城市", toast());
        assertFalse(cities.isFinishing());
        shadowOf(opened).performItemClick(1);
        assertTrue(cities.isFinishing());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertTrue(texts(bar).contains("深圳"));
        tap(main, R.id.tab_mine);
        // Leaving the home tab and coming back keeps the chosen city in the title.
        tap(main, R.id.tab_home);
        assertTrue(texts(bar).contains("深圳"));
    }

    @Test
    public void aCategoryListsSortsAndPagesProjectsWhoseStepsShowAndSavePictures() throws Exception {
        MainActivity main = start(MainActivity.class);
        AdapterView<?> grid = main.findViewById(R.id.grid_view);
        // Four category cells appear once the home answer has arrived.
        waitFor(() -> grid.getChildCount() == 4);
        tap(grid.getChildAt(0));
        ProjectListActivity list = start(ProjectListActivity.class, next(main));
        ListView lv = list.findViewById(R.id.listview);
        // The first page holds eight projects; sorting by 销量 reloads eight with a different first
        // row.
        waitFor(() -> rows(lv).size() == 8);
        assertTrue(rows(lv).get(0).contains("水润补水护理"));
        tap(find(list.findViewById(R.id.head_view), "销量"));
        waitFor(() -> rows(lv).size() == 8 && rows(lv).get(0).contains("深层清洁"));
        pullUp(lv);
        // One pull adds the ninth and last project; a second pull shows the end footer.
        waitFor(() -> rows(lv).size() == 9);
        pullUp(lv);
        waitFor(() -> texts(lv).contains("没有更多了"));

        shadowOf(lv).performItemClick(0);
        ProjectDetailActivity detail = start(ProjectDetailActivity.class, next(list));
        // Opening a project records it in the recently browsed strip, which then holds only that
        // project.
        waitFor(() -> texts(detail.findViewById(R.id.latest_browse_content)).equals(List.of("深层清洁")));
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("￥68.00", "服务流程(2个步骤)")));
        ViewGroup steps = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.service_process_scrollview)).getChildAt(0);
        // Tapping the second of the two steps opens the picture viewer on that picture, hence "2 /
        // 2".
        tap(steps.getChildAt(1));

        PhotoActivity photo = start(PhotoActivity.class, next(detail));
        TextView num = photo.findViewById(R.id.current_num_view);
        assertEquals("2 / 2", num.getText().toString());
        ((ViewPager) photo.findViewById(R.id.view_pager)).setCurrentItem(0);
        assertEquals("1 / 2", num.getText().toString());
        // Saving is tried only once the picture is in the image loader's disk cache.
        waitFor(() -> LZImageLoadTool.imageLoader.getDiskCache().get("http://media.example/pics/step.png").exists());
        tap(photo.findViewById(R.id.download_btn));
        assertEquals("图片已保存", toast());
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "imei").list().length > 0);

        STEP missing = new STEP();
        missing.setStep_pic("http://media.example/pics/missing.png");
        // A picture that was never loaded into the cache cannot be saved yet, so the viewer only
        // toasts.
        PhotoActivity early = start(PhotoActivity.class, to(PhotoActivity.class).putExtra("pics", new ArrayList<>(List.of(missing))));
        tap(early.findViewById(R.id.download_btn));
        assertEquals("图片加载中，请稍后", toast());
    }

    @Test
    public void aShopOfADistrictShowsPicturesProjectsFavouriteCallMapAndBuy() throws Exception {
        // The sign and favorite_type used to read the user's favourite shops from the server.
        String sign = "sign=" + signIn().getSign() + "&favorite_type=shop";
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.to_shop_view));
        ShopListActivity shops = start(ShopListActivity.class, next(main));
        ListView lv = shops.findViewById(R.id.listview);
        waitFor(() -> rows(lv).size() == 3);
        // 天河区 narrows the three shops to one.
        pickDistrict(shops, "天河区", 1);
        assertTrue(rows(lv).get(0).contains("艾美丽天河店"));
        shadowOf(lv).performItemClick(0);

        ShopDetailActivity shop = start(ShopDetailActivity.class, next(shops));
        ViewPager pictures = shop.findViewById(R.id.image_pager);
        waitFor(() -> pictures.getAdapter() != null);
        assertEquals(2, pictures.getAdapter().getCount());
        assertEquals(9, ((AdapterView<?>) shop.findViewById(R.id.list_view)).getCount());
        tap(shop.findViewById(R.id.favorite_view));
        waitFor(() -> "收藏成功".equals(toast()));
        // Favouriting stores shop 1 on the server; tapping again removes it, leaving an answer
        // without data.
        assertEquals("1", call("member&act=favorite", sign).getJSONArray("data").getJSONObject(0).getString("id"));
        tap(shop.findViewById(R.id.favorite_view));
        waitFor(() -> "已取消收藏".equals(toast()));
        assertFalse(call("member&act=favorite", sign).has("data"));

        tap(shop.findViewById(R.id.mobile_view));
        assertEquals("tel:020-38880001", next(shop).getDataString());
        tap(shop.findViewById(R.id.shop_location_view));
        ShopMapActivity map = start(ShopMapActivity.class, next(shop));
        assertEquals(new LatLng(23.1365, 113.3270), ((MapView) map.findViewById(R.id.map_view)).getCenter());
        tap(shop.findViewById(R.id.buy_btn));
        // Buying from a shop sends type 1 and the shop's id.
        assertBuys(next(shop), 1, "1");
    }

    @Test
    public void aBeauticianOfADistrictShowsProjectsFavouriteItsOwnCommentsAndBuy() throws Exception {
        String sign = "sign=" + signIn().getSign() + "&favorite_type=beautician";
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.to_home_view));
        BeauticianListActivity list = start(BeauticianListActivity.class, next(main));
        ListView lv = list.findViewById(R.id.listview);
        waitFor(() -> rows(lv).size() == 4);
        // 越秀区 leaves two beauticians, and the one opened is the second row.
        pickDistrict(list, "越秀区", 2);
        assertTrue(rows(lv).get(1).contains("王晓燕"));
        shadowOf(lv).performItemClick(1);

        BeauticianActivity one = start(BeauticianActivity.class, next(list));
        AdapterView<?> projects = one.findViewById(R.id.list_view);
        waitFor(() -> projects.getAdapter() != null);
        assertEquals(4, projects.getCount());
        assertTrue(texts(one.getWindow().getDecorView()).contains("王晓燕"));
        assertEquals("越秀区", text(one, R.id.service_area_view));
        // On this screen the title bar's right icon toggles the favourite.
        tap(rightIcon(one));
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals("2", call("member&act=favorite", sign).getJSONArray("data").getJSONObject(0).getString("id"));

        tap(one.findViewById(R.id.comments_ll));
        CommentsActivity comments = start(CommentsActivity.class, next(one));
        ListView cl = comments.findViewById(R.id.listview);
        // One row: the comments screen shows this beautician's comment only.
        waitFor(() -> rows(cl).size() == 1);
        assertTrue(rows(cl).get(0).contains("眼部护理很舒服。"));
        tap(one.findViewById(R.id.buy_btn));
        // Buying from a beautician sends type 0 and the beautician's id "2".
        assertBuys(next(one), 0, "2");
    }

    @Test
    public void searchWordsListMatchingProjectsEmptyWordsToast() throws Exception {
        MainActivity main = start(MainActivity.class);
        tap(rightIcon(main));
        SearchActivity search = start(SearchActivity.class, next(main));
        EditText words = search.findViewById(R.id.search_edit);
        ListView lv = search.findViewById(R.id.listview);
        words.setText("护理");
        tap(search.findViewById(R.id.search_btn));
        // 护理 matches two projects, checked in the order they are listed.
        waitFor(() -> rows(lv).size() == 2);
        assertTrue(rows(lv).get(0).contains("水润补水护理") && rows(lv).get(1).contains("眼部护理"));
        // A blank word counts as empty and only toasts.
        words.setText(" ");
        tap(search.findViewById(R.id.search_btn));
        assertEquals("请输入搜索内容", toast());
    }

    /** Details tapped before their answer (the stand-in is down) do nothing; answers without their lists show none. */
    @Test
    public void screensTakeTapsBeforeTheirDataAndAnswersWithoutTheirLists() throws Exception {
        signIn();
        IMPreference.getInstance(RuntimeEnvironment.getApplication()).setLocation(LocationClient.currentFix());
        // Each answer is fetched while the server is still up, with one list removed, before the
        // server stops.
        JSONObject shopData = data("beautyshop&act=detail", "projects"), oneData = data("beautician&act=detail", "projects");
        JSONObject cityData = data("home&act=city", "opening"), shopsData = data("beautyshop&act=search", "districts");
        JSONObject listData = data("beautician&act=search", "districts");
        server.stop();
        ShopDetailActivity shop = start(ShopDetailActivity.class, to(ShopDetailActivity.class).putExtra("id", "1"));
        // These taps come before any answer; none of them may start a screen, which the null
        // checks below confirm.
        for (int id : new int[]{R.id.favorite_view, R.id.mobile_view, R.id.shop_location_view, R.id.buy_btn}) {
            tap(shop, id);
        }
        BeauticianActivity one = start(BeauticianActivity.class, to(BeauticianActivity.class).putExtra("id", "1"));
        tap(one, R.id.buy_btn);
        tap(rightIcon(start(ProjectDetailActivity.class, to(ProjectDetailActivity.class).putExtra("id", "1"))));
        assertNull(next(shop));
        assertNull(next(one));

        // The answers are handed in directly. Their url hosts differ from one another, and the
        // assertions expect each screen to take its answer anyway.
        shop.onResponseSuccess("http://imei.example/api.php?app=beautyshop&act=detail", shopData);
        one.onResponseSuccess("http://api.beauty-service.example/api.php?app=beautician&act=detail", oneData);
        assertEquals("艾美丽天河店", text(shop, R.id.shop_name_view));
        // An answer without its projects list leaves the project list empty.
        assertEquals(0, ((AdapterView<?>) shop.findViewById(R.id.list_view)).getCount());
        assertEquals(0, ((AdapterView<?>) one.findViewById(R.id.list_view)).getCount());
        CityListActivity cities = start(CityListActivity.class);
        cities.onResponseSuccess("http://app.example/api.php?app=home&act=city", cityData);
        assertEquals(List.of("广州", "深圳"), rows(cities.findViewById(R.id.open_listview)));
        // Without the opening cities, opened cities still show and the opening list stays empty.
        assertEquals(List.of(), rows(cities.findViewById(R.id.opening_listview)));
        ShopListActivity shops = start(ShopListActivity.class, to(ShopListActivity.class).putExtra("type", 0));
        shops.onResponseSuccess("http://api.beauty.example/api.php?app=beautyshop&act=search", shopsData);
        // Without districts the shops and beauticians are still listed, with 3 and 4 rows.
        assertEquals(3, rows(shops.findViewById(R.id.listview)).size());
        BeauticianListActivity list = start(BeauticianListActivity.class);
        list.onResponseSuccess("http://api.beauty-service.example/api.php?app=beautician&act=search", listData);
        assertEquals(4, rows(list.findViewById(R.id.listview)).size());
    }

    /** The stand-in's answer (id 1) without one of its lists. */
    private JSONObject data(String act, String without) throws Exception {
        // id 1 plus a latitude and longitude, one set of query values for every act fetched above.
        JSONObject data = call(act, "id=1&latitude=23.1322&longitude=113.321").getJSONObject("data");
        data.remove(without);
        return data;
    }

    /** Pages the list to its end, then picks a district: its rows from the first page, without the old footer. */
    private void pickDistrict(Activity list, String district, int rows) throws Exception {
        ListView lv = list.findViewById(R.id.listview);
        pullUp(lv);
        waitFor(() -> texts(lv).contains("没有更多了"));
        // assertTrue makes a missing district fail here rather than later at the row count.
        assertTrue(click(list.findViewById(R.id.head_view), district));
        // the list scrolls before the district's answer arrives
        lv.scrollListBy(-lv.getHeight());
        waitFor(() -> rows(lv).size() == rows);
        // The footer from the end of the earlier paging must be gone once the district's first
        // page shows.
        assertFalse(texts(lv).contains("没有更多了"));
    }

    private static void assertBuys(Intent buy, int type, String id) {
        assertEquals(MutiOrderChooseActivity.class.getName(), buy.getComponent().getClassName());
        // The -1 default makes a missing type extra fail against both 0 and 1.
        assertEquals(type, buy.getIntExtra("type", -1));
        assertEquals(id, buy.getStringExtra("id"));
    }

    private static View rightIcon(Activity a) {
        // Index 3 is the right icon in TitleBar's child order.
        return ((ViewGroup) a.findViewById(R.id.title_bar)).getChildAt(3);
    }
}
