package com.fenvovio.imei;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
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
        // The list is first scrolled to the edge the gesture needs, the last row for a pull up and
        // the top for a pull down, and settle lets that layout happen before any touch.
        list.setSelection(up ? list.getCount() - 1 : 0);
        settle();
        View layout = a.findViewById(R.id.swiperefreshlayout);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            // Eleven events at times t to t+10: DOWN, nine MOVEs, then UP. A pull up runs y 400,
            // 370, … 100; a pull down runs 20, 90, … 720.
            float y = up ? 400 - 30 * i : 20 + 70 * i;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        settle();
    }

    private int rows(Activity a) {
        // Only the wrapped adapter is counted, so header and footer views added to the ListView
        // never count as rows.
        return ((HeaderViewListAdapter) ((ListView) a.findViewById(R.id.listview)).getAdapter()).getWrappedAdapter().getCount();
    }

    /** The texts below the rows: the end-of-list footer. */
    private List<String> footer(Activity a) {
        ListView list = (ListView) a.findViewById(R.id.listview);
        list.setSelection(list.getCount() - 1);
        // Laying out again right after the selection brings the list's end on screen without
        // idling the looper.
        list.layout(0, 0, list.getWidth(), list.getHeight());
        List<String> below = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A child's adapter position is the first visible position plus its index; any
            // position at or past the data row count belongs to the footer.
            if (list.getFirstVisiblePosition() + i >= rows(a)) {
                below.addAll(texts(list.getChildAt(i)));
            }
        }
        return below;
    }

    /** Pulls up page after page: eight rows, then all of them, then one footer and no more rows. */
    private void pagesToTheEnd(Activity a, int all) throws Exception {
        // Pages hold eight rows. One pull up brings the rest, and two more pulls must add no rows
        // and leave a single footer.
        assertEquals(8, rows(a));
        drag(a, true);
        assertEquals(all, rows(a));
        drag(a, true);
        drag(a, true);
        assertEquals(all, rows(a));
        assertEquals(List.of("没有更多了"), footer(a));
    }

    /** A pull-down refresh shows the first page again, without the footer. */
    private void refreshes(Activity a) throws Exception {
        drag(a, false);
        assertEquals(8, rows(a));
        assertEquals(List.of(), footer(a));
    }

    /** A refresh that cannot reach the stand-in stops spinning and can be pulled again. */
    private void failedRefreshStops(Activity a) throws Exception {
        server.stop();
        drag(a, false);
        SwipeRefreshLayout layout = a.findViewById(R.id.swiperefreshlayout);
        waitFor(() -> !layout.isRefreshing() && layout.isEnabled());
    }

    @Test
    public void ordersTabPagesByEightRefreshesFromTheStartAndEndsWithOneFooter() throws Exception {
        // Nine purchases push this member's orders past one page; the orders tab is then expected
        // to hold 11 rows in all.
        String sign = signIn().getSign();
        for (int i = 0; i < 9; i++) {
            call("meal&act=buy", "sign=" + sign + "&id=1");
        }
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2));
        pagesToTheEnd(main, 11);
        refreshes(main);
        failedRefreshStops(main);
    }

    @Test
    public void projectListPagesByEightEndsWithOneFooterAndRefreshesFromTheStart() throws Exception {
        ProjectListActivity list = open(ProjectListActivity.class, "type", "1");
        pagesToTheEnd(list, 9);
        assertTrue(texts(list.findViewById(R.id.listview)).contains("舒缓修护"));
        // Sorting by "价格" and back by "综合" reloads from the first page, so the footer must be gone
        // and paging must start again from eight rows.
        tap(find(list.findViewById(R.id.head_view), "价格"));
        settle();
        tap(find(list.findViewById(R.id.head_view), "综合"));
        settle();
        assertEquals(List.of(), footer(list));
        pagesToTheEnd(list, 9);
        assertTrue(texts(list.findViewById(R.id.listview)).contains("舒缓修护"));
        refreshes(list);
        failedRefreshStops(list);
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyViewInsteadOfTheList() throws Exception {
        // The comments for id 4 come back empty, so the empty layout shows and the refresh layout
        // stays hidden.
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
