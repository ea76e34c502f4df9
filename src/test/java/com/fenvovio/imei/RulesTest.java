/*
 * Two rule checks: how CommonModel routes a server answer to its hooks and its listener, and that
 * the filter heads on the shop list and project list leave only the last choice checked while the
 * list narrows to it. The first test runs an HTTP server on loopback that sends back its
 * URL-decoded query as the body. Each case's JSON therefore travels inside the request URL, and
 * ApiServer.useProxy is pointed at that server's port first. model builds a CommonModel whose
 * hooks and listener append to one log, which is compared with the expected string.
 */
package com.fenvovio.imei;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.fenvovio.imei.activity.MainActivity;
import com.fenvovio.imei.activity.ProjectListActivity;
import com.fenvovio.imei.activity.ShopListActivity;
import com.fenvovio.imei.model.CommonModel;
import com.fenvovio.imei.network.NetworkListener;
import com.fenvovio.imei.server.ApiServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

public class RulesTest extends Harness {

    /** Which callbacks each answer reaches: the model's own hooks first, then its listener's ("L ..."). */
    @Test
    public void theEnvelopeDecidesTheCallbacks() throws Exception {
        // Port 0 lets the system pick a free port, read back from getAddress.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            byte[] answer = URLDecoder.decode(ex.getRequestURI().getRawQuery(), UTF_8).getBytes(UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        http.start();
        ApiServer.useProxy(http.getAddress().getPort());
        // Pairs of answer body and expected log. msg_type -100 adds notLogin before error; an
        // empty string, the string 'null' or no data all count as empty; true reaches only the
        // listener's empty; other data reaches success with its parsed type.
        String[][] cases = {
                {"{'error':1,'msg':'坏了','data':{'a':1}}", "error 坏了;L error 坏了;"},
                {"{'error':1,'msg':'请先登录','msg_type':-100}", "notLogin 请先登录;error 请先登录;L error 请先登录;"},
                {"{'error':0,'data':''}", "empty;L empty;"},
                {"{'error':0,'data':'null'}", "empty;L empty;"},
                {"{'error':0}", "empty;L empty;"},
                {"{'error':0,'data':{'a':1}}", "success JSONObject;L success JSONObject;"},
                {"{'error':0,'data':[1]}", "success JSONArray;L success JSONArray;"},
                {"{'error':0,'data':'s'}", "success String;L success String;"},
                {"{'error':0,'data':7}", "success Integer;L success Integer;"},
                {"{'error':0,'data':true}", "L empty;"},
                {null, "network;L network;"}};
        for (String[] c : cases) {
            // The null case comes last because it stops the server for good, so its request fails
            // and reports a network error.
            if (c[0] == null) {
                http.stop(0);
            }
            StringBuilder log = new StringBuilder();
            // String.valueOf turns the null case into the text "null" so encode accepts it.
            model(log).get("http://test.example/?" + URLEncoder.encode(String.valueOf(c[0]), UTF_8), null);
            // In every case the listener's entries come after the model's, so the first "L " marks
            // the point where the model's hooks have already run.
            waitFor(() -> log.indexOf("L ") >= 0);
            // The case's answer body is the failure message, naming the case that failed.
            assertEquals(c[0], c[1], log.toString());
        }
    }

    /**
     * The model overrides five hooks, including notLogin, but the listener has only four, so a
     * login failure reaches the listener only as an error.
     */
    private static CommonModel model(StringBuilder log) {
        CommonModel model = new CommonModel(RuntimeEnvironment.getApplication()) {
            protected void onResponseSuccess(String url, Object data) {
                log.append("success ").append(data.getClass().getSimpleName()).append(';');
            }

            protected void onEmpty() {
                log.append("empty;");
            }

            protected void notLogin(String msg) {
                log.append("notLogin ").append(msg).append(';');
            }

            protected void onResponseError(String msg) {
                log.append("error ").append(msg).append(';');
            }

            protected void onNetworkError() {
                log.append("network;");
            }
        };
        model.setNetworkListener(new NetworkListener() {
            public void onResponseSuccess(String url, Object data) {
                log.append("L success ").append(data.getClass().getSimpleName()).append(';');
            }

            public void onEmpty() {
                log.append("L empty;");
            }

            public void onNetworkError() {
                log.append("L network;");
            }

            public void onResponseError(String msg) {
                log.append("L error ").append(msg).append(';');
            }
        });
        return model;
    }

    @Test
    public void aSecondDistrictOrTabLeavesOnlyItCheckedAndListsForIt() throws Exception {
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.to_shop_view));
        ShopListActivity shops = start(ShopListActivity.class, next(main));
        ListView lv = shops.findViewById(R.id.listview);
        View head = shops.findViewById(R.id.head_view);
        // Three shops are listed before any filter; 天河区 narrows the list to one, and 海珠区 then
        // leaves only 艾美丽江南店.
        waitFor(() -> rows(lv).size() == 3);
        tap(find(head, "天河区"));
        waitFor(() -> rows(lv).size() == 1);
        tap(find(head, "海珠区"));
        waitFor(() -> rows(lv).size() == 1 && rows(lv).get(0).contains("艾美丽江南店"));
        assertEquals(List.of("海珠区"), checked(head));

        ProjectListActivity projects = start(ProjectListActivity.class,
                new Intent(main, ProjectListActivity.class).putExtra("title", "面部护理").putExtra("type", "1"));
        ListView pl = projects.findViewById(R.id.listview);
        View tabs = projects.findViewById(R.id.head_view);
        tap(find(tabs, "上门"));
        // The 上门 tab lists seven projects and 到店 lists six; the wait on the count shows the list
        // has reloaded for the new tab.
        waitFor(() -> rows(pl).size() == 7);
        tap(find(tabs, "到店"));
        waitFor(() -> rows(pl).size() == 6);
        assertEquals(List.of("到店"), checked(tabs));
    }

    /**
     * Collects the text of every checked CheckBox in the tree, depth first in child order, so a
     * single-element list means exactly one box is checked.
     */
    private static List<String> checked(View v) {
        List<String> checked = new ArrayList<>();
        if (v instanceof CheckBox && ((CheckBox) v).isChecked()) {
            checked.add(((CheckBox) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            checked.addAll(checked(((ViewGroup) v).getChildAt(i)));
        }
        return checked;
    }
}
