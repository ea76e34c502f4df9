/*
 * main runs the Launch test through JUnitCore, so the app can be started from a plain main method.
 * It prints each failure's stack trace and exits with 1 on failure and 0 otherwise. Launch starts
 * the local ApiServer, points the proxy at its port, and creates MainActivity through setup
 * (create, start, resume, visible). Once the category grid has rows, it prints the visible texts
 * of the title bar, the tab group and each row of both lists.
 */
package com.fenvovio.imei;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvovio.imei.activity.MainActivity;
import com.fenvovio.imei.server.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the API stand-in, the proxy setting pointed at it, and MainActivity created under
 * Robolectric as the launcher would; prints what the home screen shows once its data arrived.
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void start() throws Exception {
            ApiServer server = ApiServer.start();
            ApiServer.useProxy(server.port());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            AdapterView<?> grid = (AdapterView<?>) activity.findViewById(R.id.grid_view);
            AdapterView<?> promotions = (AdapterView<?>) activity.findViewById(R.id.list_view);
            // Polls at most 100 times with 100ms sleeps, about ten seconds. Idling the main looper
            // runs the callbacks that network answers posted; without it the grid would never
            // fill. If the grid stays empty, printing still happens, with no category rows.
            for (int i = 0; i < 100 && grid.getAdapter().getCount() == 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("标题栏: " + texts(activity.findViewById(R.id.title_bar)));
            System.out.println("标签: " + texts(activity.findViewById(R.id.tab_group)));
            System.out.println("分类: " + rows(grid));
            System.out.println("优惠: " + rows(promotions));
            // Reached only when nothing above throws.
            server.stop();
        }

        private static List<String> rows(AdapterView<?> view) {
            List<String> rows = new ArrayList<>();
            Adapter adapter = view.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // getView with a null convertView builds a fresh row for each position, so rows
                // are read even when they are not laid out on screen.
                rows.add(String.join(" ", texts(adapter.getView(i, null, view))));
            }
            return rows;
        }

        private static List<String> texts(View view) {
            List<String> texts = new ArrayList<>();
            // A visible TextView contributes its text and a hidden one contributes nothing. A
            // ViewGroup's own visibility is not checked, so visible children of a hidden group are
            // still listed.
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) view).getText().toString());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
            return texts;
        }
    }
}
