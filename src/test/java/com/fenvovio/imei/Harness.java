package com.fenvovio.imei;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvovio.imei.bean.USER;
import com.fenvovio.imei.global.IMPreference;
import com.fenvovio.imei.server.ApiServer;
import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in for each test, points the proxy setting at it and waits for answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    /**
     * Used as the signed-in member's number and as the invite code a scan hands back.
     */
    public static final String MOBILE = "13800138000";
    protected ApiServer server;

    @Before
    public void startServer() {
        // ButterKnife turns clicks back on in the next frame; a test that ended right after a click left them off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // A new server per test, so state one test changes is not seen by the next.
        server = ApiServer.start();
        // The port is only known once the server has started, so the proxy can only be set after
        // start().
        ApiServer.useProxy(server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (answers come from a background thread). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds with a 25 ms sleep each, about 5 s plus idle time, before giving up.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        // Checks one last time after the loop, so the test fails with "timed out" only if the
        // condition still does not hold.
        assertTrue("timed out", condition.call());
    }

    /** Lets every request in flight come back. */
    protected void settle() throws Exception {
        // Eight rounds of 40 ms, about 320 ms. Each sleep is followed by an idle so callbacks
        // posted from background threads run on the main looper.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> cls) throws Exception {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The member signs in through the stand-in's own SMS code and login calls. */
    protected USER signIn() throws Exception {
        // The server returns the SMS code in its answer, so the test can log in without a phone.
        String code = call("passport&act=send_sms", "mobile=" + MOBILE).getJSONObject("data").getString("code");
        JSONObject user = call("passport&act=login", "mobile=" + MOBILE + "&code=" + code + "&udid=t")
                .getJSONObject("data");
        USER bean = new Gson().fromJson(user.toString(), USER.class);
        // Storing the user is what makes the app's screens treat the member as signed in.
        IMPreference.getInstance(RuntimeEnvironment.getApplication()).setUser(bean);
        return bean;
    }

    /** A call straight to the stand-in, to read or prepare its state. */
    protected JSONObject call(String appAct, String form) throws Exception {
        // The host is only a name. The proxy set in startServer sends the request to the test
        // server.
        HttpURLConnection c = (HttpURLConnection) new URL("http://imei.example/api.php?app=" + appAct).openConnection();
        // Output on means the form goes as a POST body.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JSONObject(bytes.toString("UTF-8"));
        }
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Every visible text under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown skips views that are gone or sit under a hidden parent. A hidden TextView adds
        // nothing.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** A tap a frame after any other (ButterKnife's debounce takes clicks again from the next frame). */
    protected static void tap(View v) {
        // Turned on again before every click, so two taps in the same frame both count.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root whose text is exactly this. */
    protected static View find(View v, String text) {
        // Unlike texts(), this matches hidden views too.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Each data row of a list, its texts joined by spaces. */
    protected static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        Adapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            // Rows whose item is null are never counted as data rows.
            if (a.getItem(i) != null) {
                // A null convertView makes the adapter build a fresh row, outside the list's own
                // layout.
                rows.add(String.join(" ", all(a.getView(i, null, list))));
            }
        }
        return rows;
    }

    private static List<String> all(View v) {
        List<String> all = new ArrayList<>();
        // Collects hidden texts as well, unlike texts().
        if (v instanceof TextView) {
            all.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.addAll(all(((ViewGroup) v).getChildAt(i)));
        }
        return all;
    }
    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** The shown row holding the text, scrolling from the top (the list may have kept a selection at its end). */
    protected static View row(AdapterView<?> list, String name) {
        for (int p = 0; p < list.getCount(); p++) {
            // Selecting each position in turn lays its row out, so rows beyond the first screen
            // can be found too.
            list.setSelection(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(name)) {
                    return list.getChildAt(i);
                }
            }
        }
        // Fails with the missing text as the message.
        throw new AssertionError(name);
    }

    protected static Intent to(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** Tomorrow 09:00 as ServiceTimeActivity hands it back. */
    protected static String nine() {
        // Epoch seconds in the system time zone, so the value depends on the zone the tests run
        // in.
        return String.valueOf(LocalDate.now().plusDays(1).atTime(9, 0).atZone(ZoneId.systemDefault()).toEpochSecond());
    }

    protected static String day(int n) {
        // ISO form yyyy-MM-dd, n days from today. Zero means today.
        return LocalDate.now().plusDays(n).toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void click(Activity a, String text) {
        // Fails with the text as the message when no shown view with that text took the click.
        assertTrue(text, click(a.getWindow().getDecorView(), text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean click(View v, String text) {
        // A match whose performClick returns false does not stop the search. Later siblings are
        // still tried.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls to the list's end and pulls it up, as a finger would. */
    protected void pullUp(ListView lv) throws Exception {
        // The pull only loads more when the last row is on screen. settle() lets that layout and
        // any load finish first.
        lv.setSelection(lv.getCount() - 1);
        settle();
        View layout = (View) lv.getParent();
        long t = SystemClock.uptimeMillis();
        // Down at y 400, then move and up at y 100: a 300 px upward drag at x 10, with every event
        // at the same time.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
    }
}
