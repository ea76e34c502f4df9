/*
 * Keeps the signed-in user and recently viewed projects as Gson JSON, plus a device token, in the
 * "imei" SharedPreferences file; the current location is kept only in memory. One instance is
 * shared per application context, and getInstance replaces it when called from a different
 * application, which also drops the in-memory location.
 */
package com.fenvovio.imei.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvovio.imei.bean.PROJECT;
import com.fenvovio.imei.bean.USER;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 本地保存的登录用户、设备标识、定位和最近浏览的项目
 */
public class IMPreference {
    private static IMPreference instance;
    private Context appContext;
    private SharedPreferences sp;
    private Gson gson = new Gson();
    private BDLocation location;

    private IMPreference(Context context) {
        appContext = context.getApplicationContext();
        sp = appContext.getSharedPreferences("imei", Context.MODE_PRIVATE);
    }

    public static synchronized IMPreference getInstance(Context context) {
        // Comparing application contexts gives a new Application, such as each Robolectric test
        // gets, a fresh instance instead of one bound to a discarded context.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new IMPreference(context);
        }
        return instance;
    }

    public USER getUser() {
        String json = sp.getString("user", null);
        return json == null ? null : gson.fromJson(json, USER.class);
    }

    /**
     * 传 null 即退出登录
     */
    public void setUser(USER user) {
        // Putting a null value removes the key, so getUser then returns null.
        sp.edit().putString("user", user == null ? null : gson.toJson(user)).commit();
    }

    public String getToken() {
        String token = sp.getString("token", null);
        // The first call creates a random UUID and saves it; later calls return that same token
        // until the preferences are cleared.
        if (token == null) {
            token = UUID.randomUUID().toString();
            sp.edit().putString("token", token).commit();
        }
        return token;
    }

    public BDLocation getLocation() {
        return location;
    }

    public void setLocation(BDLocation location) {
        this.location = location;
    }

    public List<PROJECT> getProjects() {
        String json = sp.getString("projects", null);
        // When nothing has been saved yet, the result is an empty modifiable list, never null.
        if (json == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<List<PROJECT>>() {
        }.getType());
    }

    public void setProjects(List<PROJECT> projects) {
        sp.edit().putString("projects", gson.toJson(projects)).commit();
    }
}
