package com.fenvovio.imei;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
    public static final String MOBILE = "13800138000";
    protected ApiServer server;

    @Before
    public void startServer() {
        // ButterKnife turns clicks back on in the next frame; a test that ended right after a click left them off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server = ApiServer.start();
        ApiServer.useProxy(server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (answers come from a background thread). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.call());
    }

    /** Lets every request in flight come back. */
    protected void settle() throws Exception {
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
        String code = call("passport&act=send_sms", "mobile=" + MOBILE).getJSONObject("data").getString("code");
        JSONObject user = call("passport&act=login", "mobile=" + MOBILE + "&code=" + code + "&udid=t")
                .getJSONObject("data");
        USER bean = new Gson().fromJson(user.toString(), USER.class);
        IMPreference.getInstance(RuntimeEnvironment.getApplication()).setUser(bean);
        return bean;
    }

    /** A call straight to the stand-in, to read or prepare its state. */
    protected JSONObject call(String appAct, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://imei.example/api.php?app=" + appAct).openConnection();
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
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
