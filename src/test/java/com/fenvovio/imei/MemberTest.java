package com.fenvovio.imei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvovio.imei.activity.*;
import com.fenvovio.imei.global.IMPreference;
import com.fenvovio.imei.wxapi.WXPayEntryActivity;
import com.lizhi.library.widget.PhotoPicker2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zbar.lib.CaptureActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's own screens: login, personal info, treasure, favourites, balance, address book, more, the mine tab. */
public class MemberTest extends Harness {
    /**
     * The intent of the most recently followed screen. Later steps use it as the request when
     * handing a result back, or read its extras. Each follow overwrites it.
     */
    private Intent last;

    private IMPreference pref() {
        return IMPreference.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Extra "index" 1 opens the main screen on the mine tab.
     */
    private MainActivity mine() throws Exception {
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 1));
    }

    /** Starts the screen the last click asked for. */
    private <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
        // next consumes the started intent, so each click's intent can be followed only once.
        last = next(from);
        assertEquals(cls.getName(), last.getComponent().getClassName());
        return start(cls, last);
    }

    /**
     * Settling after the click lets any request the click sent come back before the next screen is
     * read.
     */
    private <T extends Activity> T open(Activity from, int id, Class<T> cls) throws Exception {
        from.findViewById(id).performClick();
        settle();
        return follow(from, cls);
    }

    /**
     * Unlike Harness.click by text, which only idles the looper, this click also settles, so
     * requests it triggers have returned.
     */
    private void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        settle();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private List<String> list(Activity a) {
        return texts(a.findViewById(R.id.listview));
    }

    private List<String> title(Activity a) {
        return texts(a.findViewById(R.id.title_bar));
    }

    @Test
    public void loginChecksItsFieldsTakesTheScannedInviteAndSignsInWithTheSentCode() throws Exception {
        MainActivity main = mine();
        LoginActivity login = open(main, R.id.head_view, LoginActivity.class);
        // The checks run in order: an empty mobile is reported first, then an empty code, then a
        // malformed number.
        click(login, R.id.login_btn);
        assertEquals("手机号码不能为空", toast());
        type(login, R.id.moblie_et, "17711112222");
        click(login, R.id.login_btn);
        assertEquals("验证码不能为空", toast());
        type(login, R.id.validate_et, "1234");
        // "12345" is too short and "18,11112222" holds a comma. Both must give the same toast
        // while the code field is filled.
        for (String wrong : new String[]{"12345", "18,11112222"}) {
            type(login, R.id.moblie_et, wrong);
            click(login, R.id.login_btn);
            assertEquals("请输入正确的手机号码", toast());
        }

        CommonWebViewActivity page = open(login, R.id.login_hint, CommonWebViewActivity.class);
        assertTrue(title(page).contains("用户协议"));
        // The agreement page is the web page whose URL ends in id=4.
        assertTrue(last.getStringExtra("url").endsWith("id=4"));

        // The property is set only while the scanner screen starts and is cleared at once, so only
        // this scan returns MOBILE.
        System.setProperty(CaptureActivity.PROP_RESULT, MOBILE);
        CaptureActivity scanner = open(login, R.id.qrcode_view, CaptureActivity.class);
        System.clearProperty(CaptureActivity.PROP_RESULT);
        // The scanner's result code and intent go back to login by hand, with last, the scanner's
        // intent, as the request.
        shadowOf(login).receiveResult(last, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(MOBILE, text(login, R.id.invite_code_view));

        type(login, R.id.moblie_et, "17711112222");
        type(login, R.id.validate_et, "");
        click(login, R.id.reget_btn);
        // The reget button asks for an SMS code. The login screen's private validateCode field is
        // polled until the answer has filled it in.
        waitFor(() -> !ReflectionHelpers.getField(login, "validateCode").toString().isEmpty());
        String code = ReflectionHelpers.getField(login, "validateCode");
        // This picks a code sure to differ from the real one: "1111" if the code is "0000",
        // otherwise "0000".
        type(login, R.id.validate_et, code.equals("0000") ? "1111" : "0000");
        click(login, R.id.login_btn);
        assertEquals("验证码错误", toast());
        type(login, R.id.validate_et, code);
        click(login, R.id.login_btn);
        waitFor(login::isFinishing);
        assertEquals("17711112222", pref().getUser().getMobile());
        assertEquals("用户2222", text(main, R.id.name_view));
        // Signing in as MOBILE, the number the scan put in the invite field, replaces the stored
        // user. That member's invite list must now contain the new number.
        String invited = call("member&act=my_invite_user", "sign=" + signIn().getSign()).getJSONArray("data").toString();
        assertTrue(invited.contains("17711112222"));
    }

    @Test
    public void infoUploadsTheCroppedAvatarRenamesAndSignsOut() throws Exception {
        signIn();
        // The controller is kept so the tab can be paused and resumed later, which makes it show
        // the stored avatar again.
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class, to(MainActivity.class).putExtra("index", 1)).setup();
        MainActivity main = tab.get();
        assertEquals("王小美", text(main, R.id.name_view));
        InfoActivity info = open(main, R.id.head_view, InfoActivity.class);
        // This intent is saved now because later follows overwrite last, and it is needed at the
        // end to hand the info screen's result to main.
        Intent infoIntent = last;
        for (int item = 0; item < 2; item++) { // 拍照, then 从相册选择
            String before = pref().getUser().getAvatar();
            click(info, R.id.avatar_fr);
            shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(item);
            // The camera path asks with request code 11 and writes to
            // PhotoPicker2.mCurrentPhotoUri. Its result therefore carries no data intent, while
            // the gallery path returns the picked URI as data.
            ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
            Uri picked = Uri.parse("content://media/external/images/media/7");
            if (item == 0) {
                assertEquals(11, asked.requestCode);
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
                picked = PhotoPicker2.mCurrentPhotoUri;
                assertEquals(picked, asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
                shadowOf(info).receiveResult(asked.intent, Activity.RESULT_OK, null);
            } else {
                assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
                shadowOf(info).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(picked));
            }
            // Both paths must end in a crop request on the picked image. A 30×30 bitmap in the
            // "data" extra stands for the cropped picture.
            Intent crop = next(info);
            assertEquals("com.android.camera.action.CROP", crop.getAction());
            assertEquals(picked, crop.getData());
            Bitmap picture = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
            shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
            // The stored avatar changes only once the upload has been answered, and the new
            // address must lie under /uploads/.
            waitFor(() -> !pref().getUser().getAvatar().equals(before));
            assertTrue(pref().getUser().getAvatar().contains("/uploads/"));
            tab.pause().resume();
            // Memory cache keys may carry more after the image URL, so only the prefix is matched.
            waitFor(() -> ImageLoader.getInstance().getMemoryCache().keys().stream().anyMatch(k -> k.startsWith(pref().getUser().getAvatar())));
        }
        // The avatar after the second upload; the rename below must leave it as it is.
        String avatar = pref().getUser().getAvatar();

        NameModifyActivity rename = open(info, R.id.name_view, NameModifyActivity.class);
        assertEquals("王小美", text(rename, R.id.name_view));
        type(rename, R.id.name_view, "小美美");
        click(rename, "保存");
        settle();
        waitFor(rename::isFinishing);
        // The rename screen's OK result is handed to the info screen by hand, which then shows the
        // new name.
        shadowOf(info).receiveResult(last, Activity.RESULT_OK, null);
        assertEquals("小美美", text(info, R.id.name_view));
        assertEquals("小美美", signIn().getName());
        assertEquals(avatar, pref().getUser().getAvatar());

        click(info, R.id.logout_btn);
        assertNull(pref().getUser());
        // After logout the info screen's result code reaches main through the saved infoIntent,
        // and main falls back to "登录".
        shadowOf(main).receiveResult(infoIntent, shadowOf(info).getResultCode(), null);
        settle();
        assertEquals("登录", text(main, R.id.name_view));
    }

    @Test
    public void treasureShowsCommissionIncomeWithdrawalsInvitesCodeAndTheHowToPage() throws Exception {
        String sign = signIn().getSign();
        MyTreasureActivity treasure = start(MyTreasureActivity.class);
        assertEquals("58.50", text(treasure, R.id.balance_view));
        assertTrue(list(open(treasure, R.id.income_view, IncomeDetailActivity.class)).contains("好友赵敏消费返佣"));

        DrawApplyActivity apply = open(treasure, R.id.draw_apply_view, DrawApplyActivity.class);
        type(apply, R.id.price_view, "8.5");
        // With only the amount filled, the first missing field, the real name, is reported.
        click(apply, R.id.submit_btn);
        assertEquals("请输入您的真实姓名", toast());
        int[] fields = {R.id.name_view, R.id.bank_name_view, R.id.bank_number_view, R.id.branch_bank_name_view, R.id.alipay_view};
        String[] values = {"王小美", "工商银行", "6222020200112233", "天河支行", MOBILE};
        // fields and values are parallel arrays, filled in the same order.
        for (int i = 0; i < fields.length; i++) {
            type(apply, fields[i], values[i]);
        }
        click(apply, R.id.submit_btn);
        waitFor(apply::isFinishing);
        assertEquals("您的提现申请已提交", toast());
        assertEquals(2, call("member&act=withdraw_history", "sign=" + sign).getJSONArray("data").length());
        List<String> withdrawals = list(open(treasure, R.id.withdraw_view, WithdDrawDetailActivity.class));
        assertTrue(withdrawals.contains("工商银行") && withdrawals.contains("招商银行"));

        List<String> invited = list(open(treasure, R.id.invite_view, InvitedUserActivity.class));
        assertTrue(invited.contains("刘芳") && invited.contains("赵敏"));
        MyInviteCodeActivity code = open(treasure, R.id.invite_code_view, MyInviteCodeActivity.class);
        // The invite QR code must be drawn as a bitmap next to the member's mobile.
        assertTrue(((ImageView) code.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);
        assertEquals(MOBILE, text(code, R.id.mobile_view));
        assertTrue(title(open(treasure, R.id.link_view, CommonWebViewActivity.class)).contains("如何获取财富"));
    }

    @Test
    public void favouritesListWhatWasMadeFavouriteOnEachTab() throws Exception {
        String sign = signIn().getSign();
        call("member&act=add_delete_favorite", "sign=" + sign + "&favorite_type=beautician&parent_id=1");
        call("member&act=add_delete_favorite", "sign=" + sign + "&favorite_type=shop&parent_id=2");
        MyFavoriteActivity favorites = open(mine(), R.id.favorite_view, MyFavoriteActivity.class);
        assertTrue(list(favorites).contains("深层清洁"));
        // Pulling up at the end of the first tab must bring the "没有更多了" footer.
        pullUp(favorites.findViewById(R.id.listview));
        settle();
        assertTrue(list(favorites).contains("没有更多了"));
        // Each tab switch replaces both the rows and the footer; nothing from the earlier tab may
        // remain.
        click(favorites, R.id.beautician_btn);
        assertTrue(list(favorites).containsAll(List.of("李美玲", "0.8km")));
        assertFalse(list(favorites).contains("深层清洁") || list(favorites).contains("没有更多了"));
        click(favorites, R.id.shop_btn);
        assertTrue(list(favorites).containsAll(List.of("艾美丽北京路店", "5.4km")));
        assertFalse(list(favorites).contains("李美玲"));
    }

    @Test
    public void balanceShowsMoneyAndOffersRechargeStaysUnpaidAndHistoryLists() throws Exception {
        String sign = signIn().getSign();
        MyBalanceActivity balance = start(MyBalanceActivity.class);
        assertEquals("100.00", text(balance, R.id.balance_view));
        assertTrue(list(balance).contains("￥300"));
        ListView offers = (ListView) balance.findViewById(R.id.listview);
        // Clicking the first offer row opens recharge for it; its bonus text is "充￥100送￥10".
        offers.performItemClick(offers.getChildAt(0), 0, 0);
        RechargeActivity recharge = follow(balance, RechargeActivity.class);
        assertEquals("充￥100送￥10", text(recharge, R.id.bonus_view));
        click(recharge, R.id.submit_btn);
        // The pay screen is started, but no payment completes, so the toast reports it unpaid and
        // the balance stays at 100.0.
        follow(recharge, WXPayEntryActivity.class);
        assertEquals("支付未完成", toast());
        assertEquals(100.0, call("recharge&act=index", "sign=" + sign).getJSONObject("data").getDouble("money"), 0);
        ((ViewGroup) balance.findViewById(R.id.head_view)).getChildAt(0).performClick();
        assertTrue(list(follow(balance, BalanceListActivity.class)).contains("充值100元送10元"));
    }

    @Test
    public void addressBookAddsThroughTheMapSearchEditsAndDeletes() throws Exception {
        String sign = signIn().getSign();
        // The controller is kept so the list can be paused and resumed, which reloads it after
        // each add or edit.
        ActivityController<AddressListActivity> book = Robolectric.buildActivity(AddressListActivity.class).setup();
        settle();
        AddressListActivity list = book.get();
        // At first the book holds one address, shown with its edit and delete texts.
        assertEquals(List.of("广东省广州市天河区体育西路191号", "编辑", "删除"), list(list));
        click(list, "新增");
        settle();
        NewAddressActivity add = follow(list, NewAddressActivity.class);
        // Extra "entrance" 0 marks a new address; -1 would mean the extra is missing.
        assertEquals(0, last.getIntExtra("entrance", -1));
        click(add, R.id.address_view);
        Intent choose = next(add);
        // The address search starts from the intent the add screen sent, and its confirmed result
        // goes back to that screen by hand.
        AddressChooseActivity search = start(AddressChooseActivity.class, choose);
        type(search, R.id.address_edit, "北京路168号");
        click(search, R.id.confirm_btn);
        shadowOf(add).receiveResult(choose, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        settle();
        type(add, R.id.room_number_view, "808");
        click(add, "保存");
        settle();
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        book.pause().resume();
        settle();
        assertTrue(list(list).contains("广东省广州市越秀区北京路168号"));

        ((ListView) list.findViewById(R.id.listview)).getChildAt(1).findViewById(R.id.edit_btn).performClick();
        NewAddressActivity edit = follow(list, NewAddressActivity.class);
        assertEquals("广东省广州市越秀区北京路168号", text(edit, R.id.address_view));
        type(edit, R.id.room_number_view, "909");
        click(edit, "保存");
        settle();
        waitFor(edit::isFinishing);
        assertEquals("地址修改成功", toast());
        JSONArray saved = call("address&act=index", "sign=" + sign).getJSONArray("data");
        assertEquals("909", saved.getJSONObject(1).getString("room_number"));

        book.pause().resume();
        settle();
        ((ListView) list.findViewById(R.id.listview)).getChildAt(1).findViewById(R.id.del_btn).performClick();
        settle();
        assertEquals(1, call("address&act=index", "sign=" + sign).getJSONArray("data").length());
        assertFalse(list(list).contains("广东省广州市越秀区北京路168号"));
    }

    @Test
    public void moreOpensItsFourPagesAndSendsFeedback() throws Exception {
        MoreActivity more = start(MoreActivity.class);
        int[] rows = {R.id.help_view, R.id.about_us_view, R.id.emergency_view, R.id.recruiting_beautician_view};
        String[] titles = {"帮助中心", "关于我们", "应急客服", "招募美容师"};
        String[] pages = {"2", "1", "5", "6"};
        // rows, titles and pages are parallel arrays. Row i must open a web page with titles[i]
        // whose last loaded URL ends in "id=" plus pages[i].
        for (int i = 0; i < rows.length; i++) {
            CommonWebViewActivity page = open(more, rows[i], CommonWebViewActivity.class);
            assertTrue(title(page).contains(titles[i]));
            assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("id=" + pages[i]));
        }
        FeedBackActivity feedback = open(more, R.id.feed_back_view, FeedBackActivity.class);
        // An empty feedback is refused with a toast before anything is sent.
        click(feedback, "提交");
        settle();
        assertEquals("填写些什么东西吧", toast());
        type(feedback, R.id.feedback_view, "希望增加夜间服务");
        click(feedback, "提交");
        settle();
        waitFor(feedback::isFinishing);
        assertEquals("您的反馈已提交", toast());
    }

    @Test
    public void mineRowsOpenTheirScreensSignedInAndLoginSignedOut() throws Exception {
        int[] rows = {R.id.head_view, R.id.treasure_view, R.id.favorite_view, R.id.balance_view, R.id.address_view, R.id.more_view};
        Class<?>[] screens = {InfoActivity.class, MyTreasureActivity.class, MyFavoriteActivity.class, MyBalanceActivity.class,
                AddressListActivity.class, MoreActivity.class};
        // Round 0 runs signed out, so every row except more (i == 5) leads to login. Round 1 runs
        // after signIn, so each row opens its own screen: for example, row 3 gives LoginActivity
        // in round 0 and MyBalanceActivity in round 1.
        for (int round = 0; round < 2; round++) {
            MainActivity main = mine();
            for (int i = 0; i < rows.length; i++) {
                main.findViewById(rows[i]).performClick();
                Class<?> expected = round == 1 || i == 5 ? screens[i] : LoginActivity.class;
                assertEquals(expected.getName(), next(main).getComponent().getClassName());
            }
            signIn();
        }
    }
}
