/*
 * Starts the main screen and checks that the home page shows four categories, two promotions and
 * the city 广州 in its title bar. It then switches tabs and checks each title, and checks that index
 * 2 opens the screen on the 订单 tab.
 */
package com.fenvovio.imei;

import android.content.Intent;
import android.widget.AdapterView;

import com.fenvovio.imei.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends Harness {

    @Test
    public void homeShowsCategoriesPromotionsAndCityThenTabsSwitch() throws Exception {
        MainActivity main = start(MainActivity.class);
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.grid_view);
        waitFor(() -> grid.getAdapter().getCount() == 4);
        assertTrue(texts(main.findViewById(R.id.title_bar)).contains("广州"));
        assertEquals(2, ((AdapterView<?>) main.findViewById(R.id.list_view)).getAdapter().getCount());
        main.findViewById(R.id.tab_mine).performClick();
        // settle runs between a tab click and the title check.
        settle();
        assertTrue(texts(main.findViewById(R.id.title_bar)).contains("我的"));
        main.findViewById(R.id.tab_home).performClick();
        settle();
        assertTrue(texts(main.findViewById(R.id.title_bar)).contains("广州"));

        // A fresh launch with index 2 must open on the orders tab directly.
        Intent orders = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2);
        assertTrue(texts(start(MainActivity.class, orders).findViewById(R.id.title_bar)).contains("订单"));
    }
}
