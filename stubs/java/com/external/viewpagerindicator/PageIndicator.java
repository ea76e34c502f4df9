// Stands in for ViewPagerIndicator's PageIndicator: a view that follows a ViewPager and marks its current page.
package com.external.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator {

    void setViewPager(ViewPager view);
}
