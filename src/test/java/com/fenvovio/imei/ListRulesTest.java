package com.fenvovio.imei;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.fenvovio.imei.activity.CommentsActivity;
import com.fenvovio.imei.activity.MainActivity;
import com.fenvovio.imei.activity.ProjectListActivity;
import com.fenvovio.imei.bean.USER;
import com.fenvovio.imei.global.IMPreference;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** BaseListFragment / BaseListActivity: paging, refresh and the empty / footer rule, through real list screens. */
public class ListRulesTest extends Harness {

    private <T extends Activity> T open(Class<T> cls, String key, String value) throws Exception {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value).putExtra("title", "面部护理"));
    }

    /** A finger drags over the list's refresh layout: up at the last row loads more, down at the top refreshes. */
    private void drag(Activity a, boolean up) throws Exception {
        ListView list = (ListView) a.findViewById(R.id.listview);
        list.setSelection(up ? list.getCount() - 1 : 0);
        settle();
        View layout = a.findViewById(R.id.swiperefreshlayout);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            float y = up ? 400 - 30 * i : 20 + 70 * i;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        settle();
    }

    private int rows(Activity a) {
        return ((HeaderViewListAdapter) ((ListView) a.findViewById(R.id.listview)).getAdapter()).getWrappedAdapter().getCount();
    }

    /** The texts below the rows: the end-of-list footer. */
    private List<String> footer(Activity a) {
        ListView list = (ListView) a.findViewById(R.id.listview);
        list.setSelection(list.getCount() - 1);
        list.layout(0, 0, list.getWidth(), list.getHeight());
        List<String> below = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getFirstVisiblePosition() + i >= rows(a)) {
                below.addAll(texts(list.getChildAt(i)));
            }
        }
        return below;
    }

    @Test
    public void ordersTabPagesByEightRefreshesFromTheStartAndEndsWithOneFooter() throws Exception {
        String sign = signIn().getSign();
        for (int i = 0; i < 9; i++) {
            call("meal&act=buy", "sign=" + sign + "&id=1");
        }
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2));
        assertEquals(8, rows(main));
        drag(main, true);
        assertEquals(11, rows(main));
        drag(main, true);
        drag(main, true);
        assertEquals(11, rows(main));
        assertEquals(List.of("没有更多了"), footer(main));
        drag(main, false);
        assertEquals(8, rows(main));
        assertEquals(List.of(), footer(main));
    }

    @Test
    public void projectListPagesByEightEndsWithOneFooterAndRefreshesFromTheStart() throws Exception {
        ProjectListActivity list = open(ProjectListActivity.class, "type", "1");
        assertEquals(8, rows(list));
        drag(list, true);
        assertEquals(9, rows(list));
        assertTrue(texts(list.findViewById(R.id.listview)).contains("舒缓修护"));
        drag(list, true);
        drag(list, true);
        assertEquals(9, rows(list));
        assertEquals(List.of("没有更多了"), footer(list));
        tap(find(list.findViewById(R.id.head_view), "价格"));
        tap(find(list.findViewById(R.id.head_view), "综合"));
        settle();
        assertEquals(List.of(), footer(list));
        drag(list, true);
        assertTrue(texts(list.findViewById(R.id.listview)).contains("舒缓修护"));
        drag(list, true);
        assertEquals(List.of("没有更多了"), footer(list));
        drag(list, false);
        assertEquals(8, rows(list));
        assertEquals(List.of(), footer(list));
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyViewInsteadOfTheList() throws Exception {
        CommentsActivity comments = open(CommentsActivity.class, "id", "4");
        assertTrue(comments.findViewById(R.id.empty_layout).isShown());
        assertFalse(comments.findViewById(R.id.swiperefreshlayout).isShown());

        USER fresh = new Gson().fromJson(server.signIn("13911112222"), USER.class);
        IMPreference.getInstance(RuntimeEnvironment.getApplication()).setUser(fresh);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2));
        assertTrue(main.findViewById(R.id.empty_layout).isShown());
        assertFalse(main.findViewById(R.id.swiperefreshlayout).isShown());
    }
}
