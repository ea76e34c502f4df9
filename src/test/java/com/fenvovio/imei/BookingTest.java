/*
 * Robolectric tests of booking flows built on Harness. Each test opens screens from the intents
 * the previous screen started, hands results back with receiveResult in the order the screens
 * would return them, and checks texts and toasts. They cover several paths: two projects of a
 * beautician booked at a saved address, one project at a shop, a map address that must be found
 * and lie in a beautician's range, choosing from the full beautician list, and the order in which
 * confirm reports missing picks. Private helpers drive the time picker, the project chooser and
 * result delivery.
 */
package com.fenvovio.imei;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.fenvovio.imei.activity.*;
import com.fenvovio.imei.bean.BEAUTICIAN;
import com.fenvovio.imei.bean.SHOP;
import com.fenvovio.imei.global.IMPreference;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BookingTest extends Harness {

    @Test
    public void twoProjectsOfABeauticianBookedAtASavedAddress() throws Exception {
        String sign = signIn().getSign();
        // Books 10:00 on day(1) for beautician 1 up front, so that hour is taken when pickTime
        // below checks that index 1 is disabled before taking index 2.
        call("order&act=create", "sign=" + sign + "&type=0&project_ids=1&beautician_id=1&address_id=1&service_time=" + day(1) + " 10:00");
        Activity b = start(BeauticianActivity.class, to(BeauticianActivity.class).putExtra("id", "1"));
        tap(b, R.id.buy_btn);
        Activity m = start(MutiOrderChooseActivity.class, next(b));
        // Confirming before any project is ticked must only toast.
        click(m, "确定");
        assertEquals("请至少选择一个项目", toast());
        ListView projects = m.findViewById(R.id.listview);
        // Pages the project list to its end so both projects to tick are loaded.
        pullUp(projects);
        waitFor(() -> texts(projects).contains("没有更多了"));
        Activity bk = choose(m, "水润补水护理", "深层清洁");
        assertTrue(texts(bk.findViewById(R.id.beautician_view)).contains("李美玲"));

        pickTime(bk, R.id.beautician_time_view, 1, 2);
        // Hour index 2 gives 11:00, and index 0 gives 09:00 in the shop test: hours start at nine
        // and step by one.
        assertEquals(day(1) + " 11:00", text(bk, R.id.beautician_time_view));

        tap(bk, R.id.beautician_address_view);
        Intent ask = next(bk);
        Activity na = start(NewAddressActivity.class, ask);
        tap(na, R.id.choose_btn);
        Intent saved = next(na);
        Activity oc = start(OrderChooseAddressActivity.class, saved);
        AdapterView<?> addresses = (AdapterView<?>) oc.findViewById(R.id.listview);
        waitFor(() -> addresses.getAdapter().getCount() > 1);
        // The first saved address is picked. Its result goes back to NewAddressActivity first,
        // then that screen's result goes to the booking screen, the reverse of the order in which
        // they were opened.
        addresses.performItemClick(addresses.getChildAt(0), 0, 0);
        shadowOf(na).receiveResult(saved, Activity.RESULT_OK, shadowOf(oc).getResultIntent());
        shadowOf(bk).receiveResult(ask, Activity.RESULT_OK, shadowOf(na).getResultIntent());
        assertEquals("广东省广州市天河区体育西路191号", text(bk, R.id.beautician_address_view));

        tap(bk, R.id.confirm_btn);
        Activity confirm = start(OrderComfirmActivity.class, next(bk));
        assertTrue(texts(confirm.findViewById(android.R.id.content)).containsAll(Arrays.asList(
                "李美玲", "广东省广州市天河区体育西路191号1201", day(1) + " 11:00", "￥156.00")));
    }

    @Test
    public void aShopBookingOfOneProject() throws Exception {
        signIn();
        Activity s = start(ShopDetailActivity.class, to(ShopDetailActivity.class).putExtra("id", "1"));
        tap(s, R.id.buy_btn);
        Activity bk = choose(start(MutiOrderChooseActivity.class, next(s)), "水润补水护理");
        assertEquals("艾美丽天河店", text(bk, R.id.shop_name_view));
        // Day index 1 and hour index 0, which becomes 09:00 in the confirm texts.
        pickTime(bk, R.id.shop_service_time_view, 1, 0);
        tap(bk, R.id.confirm_btn);
        Activity confirm = start(OrderComfirmActivity.class, next(bk));
        assertTrue(texts(confirm.findViewById(android.R.id.content)).containsAll(Arrays.asList(
                "艾美丽天河店", "广州市天河区天河路385号", day(1) + " 09:00", "￥88.00")));
    }

    @Test
    public void anAddressFromTheMapMustBeFoundAndServed() throws Exception {
        signIn();
        // The location saved here is what NewAddressActivity shows as its starting address.
        IMPreference.getInstance(RuntimeEnvironment.getApplication()).setLocation(LocationClient.currentFix());
        Activity na = start(NewAddressActivity.class, to(NewAddressActivity.class).putExtra("entrance", 2)
                .putExtra("beautician", bean("beautician&act=detail", BEAUTICIAN.class)));
        assertEquals("广东省广州市天河区体育西路191号", text(na, R.id.address_view));
        tap(na, R.id.address_view);
        Intent ask = next(na);
        Activity ac = start(AddressChooseActivity.class, ask);
        EditText words = (EditText) ac.findViewById(R.id.address_edit);
        // Each pair is an input and its expected toast. An empty field and an unknown address are
        // both refused, and the chooser stays open.
        for (String[] t : new String[][]{{"", "请输入地址"}, {"火星路1号", "未找到该地址"}}) {
            words.setText(t[0]);
            tap(ac, R.id.confirm_btn);
            assertEquals(t[1], toast());
            assertFalse(ac.isFinishing());
        }
        words.setText("光明北路2号");
        tap(ac, R.id.confirm_btn);
        shadowOf(na).receiveResult(ask, Activity.RESULT_OK, shadowOf(ac).getResultIntent());
        assertEquals("广东省广州市番禺区光明北路2号", text(na, R.id.address_view));
        click(na, "保存");
        // The found address can be saved in the form, but it lies outside the beautician's service
        // range, so saving only toasts and the screen stays open.
        waitFor(() -> "该地址不在美容师的服务范围内".equals(toast()));
        assertFalse(na.isFinishing());
    }

    /** Choosing the beautician while booking at home sends no district: every beautician is listed. */
    @Test
    public void choosingTheBeauticianWhileBookingListsThemAll() throws Exception {
        IMPreference.getInstance(RuntimeEnvironment.getApplication()).setLocation(LocationClient.currentFix());
        Activity bk = start(BookingActivity.class, to(BookingActivity.class).putExtra("entrance", 2).putExtra("ids", "1"));
        tap(bk, R.id.beautician_view);
        Intent ask = next(bk);
        Activity list = start(BeauticianListActivity.class, ask);
        ListView lv = list.findViewById(R.id.listview);
        // Four rows is the full list, with no district filter applied.
        waitFor(() -> rows(lv).size() == 4);
        shadowOf(lv).performItemClick(0);
        shadowOf(bk).receiveResult(ask, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertTrue(texts(bk.findViewById(R.id.beautician_view)).contains("李美玲"));
    }

    /** BookingActivity.check: the first missing pick of the current mode is the one told. */
    @Test
    public void confirmTellsTheFirstMissingPickOfEachMode() throws Exception {
        Activity bk = start(BookingActivity.class, to(BookingActivity.class).putExtra("entrance", 2).putExtra("ids", "1"));
        // In beautician mode the beautician, then the time, then the address are required, in that
        // order.
        confirms(bk, "请选择美容师");
        hand(bk, R.id.beautician_view, new Intent().putExtra("beautician", bean("beautician&act=detail", BEAUTICIAN.class)));
        confirms(bk, "请选择服务时间");
        hand(bk, R.id.beautician_time_view, new Intent().putExtra("time", nine()));
        confirms(bk, "请选择服务地址");
        tap(bk, R.id.shop_btn);
        // Switching to shop mode asks for a shop first.
        confirms(bk, "请选择门店");
        hand(bk, R.id.shop_name_view, new Intent().putExtra("shop", bean("beautyshop&act=detail", SHOP.class)));
        confirms(bk, "请选择服务时间");
        hand(bk, R.id.shop_service_time_view, new Intent().putExtra("time", nine()));
        hand(bk, R.id.shop_beautician_view, new Intent().putExtra("beautician", bean("beautician&act=detail", BEAUTICIAN.class)));
        // Choosing another shop (id 2) clears the shop beautician and the time, so the time is
        // required again.
        hand(bk, R.id.shop_name_view, new Intent().putExtra("shop", bean("beautyshop&act=detail", "2", SHOP.class)));
        assertEquals("", text(bk, R.id.shop_beautician_view));
        confirms(bk, "请选择服务时间");
        tap(bk, R.id.beautician_btn);
        // Back in beautician mode the beautician is asked for again, so the pick made at the start
        // does not survive the mode switches.
        confirms(bk, "请选择美容师");
    }

    private void confirms(Activity bk, String told) {
        tap(bk, R.id.confirm_btn);
        assertEquals(told, toast());
        // A refused confirm must start no screen.
        assertNull(next(bk));
    }

    private void hand(Activity a, int view, Intent result) {
        tap(a, view);
        // Delivers result as though the screen opened by the tap had returned RESULT_OK, without
        // ever starting that screen.
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, result);
    }

    /** Opens ServiceTimeActivity, picks a day; an unavailable hour (index 1 when taken) is refused first. */
    private void pickTime(Activity bk, int view, int dayIndex, int hour) throws Exception {
        tap(bk, view);
        Intent ask = next(bk);
        Activity st = start(ServiceTimeActivity.class, ask);
        ViewGroup days = (ViewGroup) ((ViewGroup) st.findViewById(R.id.scrollview)).getChildAt(0);
        // Days sit at even child indexes of the scroll content, so dayIndex 1 is child 2.
        days.getChildAt(dayIndex * 2).performClick();
        settle();
        AdapterView<?> grid = (AdapterView<?>) st.findViewById(R.id.grid_view);
        // For hour 2, index 1 is expected to be taken: tapping it must be refused and the picker
        // must stay open.
        if (hour > 1) {
            assertFalse(grid.getChildAt(1).isEnabled());
            grid.performItemClick(grid.getChildAt(1), 1, 1);
            assertFalse(st.isFinishing());
        }
        // A valid hour finishes the picker, and its result is then handed to the booking screen.
        grid.performItemClick(grid.getChildAt(hour), hour, hour);
        assertTrue(st.isFinishing());
        shadowOf(bk).receiveResult(ask, Activity.RESULT_OK, shadowOf(st).getResultIntent());
    }

    private <T> T bean(String act, Class<T> c) throws Exception {
        return bean(act, "1", c);
    }

    private <T> T bean(String act, String id, Class<T> c) throws Exception {
        // Gson maps the answer's "data" object for the given id onto the bean class, for use as an
        // extra in result intents.
        return new Gson().fromJson(call(act, "id=" + id).getJSONObject("data").toString(), c);
    }

    /** Ticks the projects on the choose screen and confirms: the booking screen. */
    private Activity choose(Activity m, String... projects) throws Exception {
        AdapterView<?> list = (AdapterView<?>) m.findViewById(R.id.listview);
        // Waits until the list has more than one row before ticking rows by their project names.
        waitFor(() -> list.getAdapter().getCount() > 1);
        for (String project : projects) {
            row(list, project).performClick();
        }
        click(m, "确定");
        // The booking screen is started from the intent that confirm produced.
        return start(BookingActivity.class, next(m));
    }
}
