/*
 * Robolectric tests walk the app's booking, order and payment screens against the API that call
 * reaches, checking both the text a screen shows and the order record the API returns. A test
 * typically starts an activity from an intent an earlier screen queued, taps through it, and
 * starts the next activity the same way. The private helpers chain together: pay selects a
 * pay-method row through choose, taps the pay button and, through started, waits for the next
 * activity intent; latest reads the first order in the user's list; bean turns an API detail
 * record into an app bean. The WeChat pay answer is static, so the @After hook resets it.
 */
package com.fenvovio.imei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.baidu.location.LocationClient;
import com.fenvovio.imei.activity.*;
import com.fenvovio.imei.adapter.OrderAdapter;
import com.fenvovio.imei.bean.BEAUTICIAN;
import com.fenvovio.imei.bean.ORDER;
import com.fenvovio.imei.bean.PAY_METHOD;
import com.fenvovio.imei.bean.SHOP;
import com.fenvovio.imei.global.IMPreference;
import com.fenvovio.imei.view.PayMethodView;
import com.fenvovio.imei.wechatpay.AppRegister;
import com.fenvovio.imei.wechatpay.Constants;
import com.fenvovio.imei.wechatpay.WXPay;
import com.fenvovio.imei.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends Harness {

    /**
     * Runs after each test, so a test that sets the WeChat answer to paid cannot make a later test
     * pay; false makes the WeChat screen toast 支付未完成 and finish.
     */
    @After
    public void answerUnpaid() {
        WXAPIFactory.setPayAnswerForTest(false);
    }

    /** Job 7, with mend 4: the room number typed in order-choose mode reaches the order. */
    @Test
    public void aBookingPaidByBalanceShowsPaidOnTheOrdersTab() throws Exception {
        // The sign is kept so the order can later be read back from the API, separately from what
        // the screens show.
        String sign = signIn().getSign();
        // Stores LocationClient's default fix (广东省 广州市 天河区 体育西路 191号), so the confirm screen is
        // expected to show 广东省广州市天河区体育西路191号 with the room number 808 appended.
        IMPreference.getInstance(RuntimeEnvironment.getApplication()).setLocation(LocationClient.currentFix());
        // Entrance 0 and project ids "1"; the beautician is the API's detail record for id 1,
        // converted by bean.
        Activity bk = start(BookingActivity.class, to(BookingActivity.class).putExtra("entrance", 0).putExtra("ids", "1")
                .putExtra("beautician", bean("beautician&act=detail", BEAUTICIAN.class)));
        tap(bk, R.id.beautician_time_view);
        // Hands the picked time back as the result of the time screen's request, without running
        // that screen.
        shadowOf(bk).receiveResult(next(bk), Activity.RESULT_OK, new Intent().putExtra("time", nine()));
        tap(bk, R.id.beautician_address_view);
        // The request intent is kept because the address screen's result must later be delivered
        // against this same intent.
        Intent ask = next(bk);
        Activity na = start(NewAddressActivity.class, ask);
        ((EditText) na.findViewById(R.id.room_number_view)).setText("808");
        click(na, "保存");
        // Saving finishes the address screen asynchronously, so the test waits before reading its
        // result intent.
        waitFor(na::isFinishing);
        shadowOf(bk).receiveResult(ask, Activity.RESULT_OK, shadowOf(na).getResultIntent());
        tap(bk, R.id.confirm_btn);
        Activity oc = start(OrderComfirmActivity.class, next(bk));
        assertTrue(shows(oc, "广东省广州市天河区体育西路191号808", "￥88.00"));
        // Row 1 of the pay methods is balance; with project 1 the total is ￥88.00.
        Activity ps = start(PaySuccessActivity.class, pay(oc, 1, R.id.submit_btn));
        JSONObject order = latest(sign);
        // Status 1 is the paid state; the orders tab later shows 已付款 for it.
        assertEquals(1, order.getInt("status"));
        assertEquals("808", order.getString("room_number"));
        assertTrue(shows(ps, order.getString("order_sn"), "余额支付", "￥88.00"));
        tap(ps, R.id.submit_btn);
        Activity main = start(MainActivity.class, next(ps));
        AdapterView<?> list = (AdapterView<?>) main.findViewById(R.id.listview);
        // Orders load asynchronously, so the test waits until the adapter holds more than three
        // rows before searching them.
        waitFor(() -> list.getAdapter().getCount() > 3);
        assertTrue(texts(row(list, "广东省广州市天河区体育西路191号808")).contains("已付款"));
    }

    @Test
    public void aShortBalanceShowsTheStandInsError() throws Exception {
        String sign = signIn().getSign();
        // Project "2" is confirmed at the shop; balance payment is expected to fail with 余额不足.
        Activity oc = confirmAtShop("2");
        choose(oc, 1);
        tap(oc, R.id.submit_btn);
        waitFor(() -> "余额不足".equals(toast()));
        // The failed payment leaves the order at status 0, and no success screen is started.
        assertEquals(0, latest(sign).getInt("status"));
        assertNull(next(oc));
    }

    @Test
    public void weChatPaysOnlyWhenTheStandInAnswersPaid() throws Exception {
        String sign = signIn().getSign();
        Activity oc = confirmAtShop("1");
        // The answer is still unpaid here, so the WeChat screen only toasts and finishes.
        Activity wx = start(WXPayEntryActivity.class, pay(oc, 0, R.id.submit_btn));
        assertEquals("支付未完成", toast());
        assertTrue(wx.isFinishing());
        JSONObject order = latest(sign);
        assertEquals(0, order.getInt("status"));
        // The order is read before this retry, so the success screen showing its order_sn shows
        // that the second payment settles the same order.
        WXAPIFactory.setPayAnswerForTest(true);
        wx = start(WXPayEntryActivity.class, pay(oc, 0, R.id.submit_btn));
        assertTrue(shows(start(PaySuccessActivity.class, next(wx)), order.getString("order_sn"), "微信支付", "￥88.00"));
    }

    /** The pay request's sign: upper-case MD5 of the fields in key order, then &key=API_KEY. */
    @Test
    public void theWeChatPaySignFollowsTheRule() throws Exception {
        // The expected sign is rebuilt independently: fields in alphabetical key order, package
        // fixed to Sign=WXPay, and &key= appended last.
        PayReq req = WXPay.buildPayReq("wx42");
        String fields = "appid=" + Constants.APP_ID + "&noncestr=" + req.nonceStr + "&package=Sign=WXPay&partnerid="
                + Constants.MCH_ID + "&prepayid=wx42&timestamp=" + req.timeStamp + "&key=" + Constants.API_KEY;
        byte[] md5 = MessageDigest.getInstance("MD5").digest(fields.getBytes(StandardCharsets.UTF_8));
        // %032X prints the unsigned digest as 32 upper-case hex digits, restoring the leading
        // zeros that BigInteger drops.
        assertEquals(String.format("%032X", new BigInteger(1, md5)), req.sign);
        assertTrue(req.checkArgs());
    }

    @Test
    public void theOrdersTabPaysCommentsAndBooksAgain() throws Exception {
        String sign = signIn().getSign();
        // The order is created directly through the API (type 1, project 1, shop 1, tomorrow at
        // 09:00), so it starts unpaid and its row shows 待付款.
        call("order&act=create", "sign=" + sign + "&type=1&project_ids=1&shop_id=1&service_time=" + day(1) + " 09:00");
        // The static pay method is preset to balance, so 去支付 pays without a method being picked on
        // screen.
        PayMethodView.type = PAY_METHOD.Type.BALANCE;
        // Index 2 opens the main screen on the orders tab.
        Activity main = start(MainActivity.class, to(MainActivity.class).putExtra("index", 2));
        AdapterView<?> list = (AdapterView<?>) main.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() > 3);
        assertTrue(click(row(list, "待付款"), "去支付"));
        // Paying from the list must start the success screen and move the order to status 1.
        assertEquals(PaySuccessActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(1, latest(sign).getInt("status"));

        View done = row(list, "等待评价");
        assertTrue(click(done, "再次预约"));
        Intent again = next(main);
        assertEquals(BookingActivity.class.getName(), again.getComponent().getClassName());
        // Booking again from an order uses entrance 2, unlike the 0 used for a fresh booking, and
        // carries the order's project ids.
        assertEquals(2, again.getIntExtra("entrance", 0));
        assertEquals("1", again.getStringExtra("ids"));
        assertTrue(click(done, "去评价"));
        Intent comment = next(main);
        // The comment intent is kept so the same screen can be opened again after the server
        // stops.
        Activity pc = start(PublishCommentActivity.class, comment);
        ((RatingBar) pc.findViewById(R.id.rating_bar)).setRating(0);
        tap(pc, R.id.submit_btn);
        waitFor(() -> "请为本次服务评分".equals(toast()));
        // A zero rating is refused with a toast before the loading view is shown.
        assertFalse(pc.findViewById(R.id.loading).isShown());
        ((RatingBar) pc.findViewById(R.id.rating_bar)).setRating(5);
        tap(pc, R.id.submit_btn);
        waitFor(pc::isFinishing);
        assertEquals("评价成功", toast());
        // A rating of 5 puts order 1 into status 5.
        assertEquals(5, call("order&act=detail", "sign=" + sign + "&id=1").getJSONObject("data").getInt("status"));
        // With the server stopped, submitting must still end with the loading view hidden again.
        server.stop();
        Activity offline = start(PublishCommentActivity.class, comment);
        tap(offline, R.id.submit_btn);
        waitFor(() -> !offline.findViewById(R.id.loading).isShown());
    }

    @Test
    public void orderRowsOpenTheOrderAndTheMeal() throws Exception {
        signIn();
        Activity main = start(MainActivity.class, to(MainActivity.class).putExtra("index", 2));
        AdapterView<?> list = (AdapterView<?>) main.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() > 2);
        ((ViewGroup) row(list, "已付款").findViewById(R.id.list_view)).getChildAt(0).performClick();
        Activity meal = start(OrderDetailActivity.class, next(main));
        assertTrue(shows(meal, "订单号：20151205093000002", "已付款"));
        ((ViewGroup) meal.findViewById(R.id.meal_layout)).getChildAt(0).performClick();
        Activity pd = start(PackageDetailActivity.class, next(meal));
        assertTrue(shows(pd, "补水焕颜套餐"));
        // every use of the meal is spent, so 再次购买 offers it again
        assertEquals(View.VISIBLE, pd.findViewById(R.id.buy_btn).getVisibility());
        tap(pd, R.id.buy_btn);
        assertEquals("1", next(pd).getStringExtra("id"));
    }

    @Test
    public void aHomePromotionIsBoughtAndPaid() throws Exception {
        String sign = signIn().getSign();
        Activity main = start(MainActivity.class);
        AdapterView<?> promos = (AdapterView<?>) main.findViewById(R.id.list_view);
        waitFor(() -> promos.getAdapter().getCount() > 1);
        View promo = row(promos, "补水焕颜套餐");
        // performItemClick with the row's position triggers the list's item listener, which a
        // plain click on the row view would not.
        promos.performItemClick(promo, promos.getPositionForView(promo), 0);
        Activity pf = start(PreferentialActivity.class, next(main));
        assertTrue(shows(pf, "补水焕颜套餐", "￥399.00"));
        tap(pf, R.id.buy_btn);
        // Buying creates the order before the detail screen opens, so started waits for that
        // intent.
        Activity od = start(OrderDetailActivity.class, started(pf));
        assertTrue(shows(od, "待付款", "合计：￥399.00"));
        ((ViewGroup) od.findViewById(R.id.meal_layout)).getChildAt(0).performClick();
        // For this unpaid order, clicking the meal row starts no screen, unlike on the paid
        // order's detail.
        assertNull(next(od));
        WXAPIFactory.setPayAnswerForTest(true);
        Activity wx = start(WXPayEntryActivity.class, pay(od, 0, R.id.pay_btn));
        assertTrue(shows(start(PaySuccessActivity.class, next(wx)), latest(sign).getString("order_sn"), "微信支付", "￥399.00"));
    }

    @Test
    public void appRegisterRegistersTheAppIdWithWeChat() {
        // Registering "none" first means the assertion passes only if AppRegister registers again
        // with APP_ID.
        WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), null).registerApp("none");
        new AppRegister().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        assertEquals(Constants.APP_ID, WXAPIFactory.getLastRegisteredAppId());
    }

    /** Mend 5: a row recycled from an unpaid order, bound to a cancelled one, offers no button. */
    @Test
    public void aRecycledRowOfACancelledOrderShowsNoButton() {
        // Gson accepts the single-quoted JSON; the two orders are unpaid (status 0) and cancelled
        // (status -1).
        List<ORDER> orders = Arrays.asList(new Gson().fromJson("[{shop_id:'0',status:0},{shop_id:'0',status:-1}]", ORDER[].class));
        OrderAdapter adapter = new OrderAdapter(RuntimeEnvironment.getApplication(), orders);
        View row = adapter.getView(0, null, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.button2).getVisibility());
        // Passing the row as convertView and asserting the same view comes back ensures the button
        // checks run on a recycled row.
        assertSame(row, adapter.getView(1, row, null));
        // Both buttons must be hidden explicitly, since the unpaid binding left button2 visible.
        assertEquals(View.GONE, row.findViewById(R.id.button1).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.button2).getVisibility());
    }

    /**
     * Opens the confirm screen for a shop visit (type 1) tomorrow at 09:00 at the API's shop 1;
     * project "1" totals ￥88.00.
     */
    private Activity confirmAtShop(String ids) throws Exception {
        return start(OrderComfirmActivity.class, to(OrderComfirmActivity.class).putExtra("type", 1)
                .putExtra("project_ids", ids).putExtra("time", day(1) + " 09:00")
                .putExtra("shop", bean("beautyshop&act=detail", SHOP.class)));
    }

    private void choose(Activity a, int method) {
        AdapterView<?> methods = (AdapterView<?>) a.findViewById(R.id.pay_method_view);
        // Position and id are both the index, and getChildAt counts only children on screen, so
        // the index matches the row only while the list is scrolled to its top.
        methods.performItemClick(methods.getChildAt(method), method, method);
    }

    /** Chooses the pay method row (0 WeChat, 1 balance), taps the pay button and returns the screen started. */
    private Intent pay(Activity a, int method, int button) throws Exception {
        choose(a, method);
        tap(a, button);
        return started(a);
    }

    private Intent started(Activity a) throws Exception {
        // peekNextStartedActivity leaves the intent in place, so next can still take it once the
        // asynchronous start has happened.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a);
    }

    private JSONObject latest(String sign) throws Exception {
        // Element 0 of the order list is treated as the most recent order.
        return call("order&act=index", "sign=" + sign).getJSONArray("data").getJSONObject(0);
    }

    private <T> T bean(String act, Class<T> c) throws Exception {
        return new Gson().fromJson(call(act, "id=1").getJSONObject("data").toString(), c);
    }

    private static boolean shows(Activity a, String... words) {
        // Each word must equal a whole collected text, because containsAll compares with equals.
        return texts(a.findViewById(android.R.id.content)).containsAll(Arrays.asList(words));
    }
}
