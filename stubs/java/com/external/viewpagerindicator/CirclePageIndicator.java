// Stands in for ViewPagerIndicator's CirclePageIndicator: one small circle per page, the current page's filled.
package com.external.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        // The attributes are ignored here, so radius and colours are fixed; the library reads them
        // from the layout's styled attributes.
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        currentPaint.setColor(0xffffffff);
        otherPaint.setColor(0x88ffffff);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // This stub checks nothing before keeping the pager, whereas ViewPagerIndicator throws
        // IllegalStateException when the pager has no adapter.
        viewPager = view;
        currentPage = view.getCurrentItem();
        view.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        return viewPager == null ? 0 : viewPager.getAdapter().getCount();
    }

    /** Circles of diameter 2 * radius, 2 * radius apart. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantW = (int) (getPaddingLeft() + getPaddingRight() + (4 * getPageCount() - 2) * radius + 1);
        int wantH = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - (4 * count - 2) * radius) / 2f + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * 4 * radius, cy, radius, i == currentPage ? currentPaint : otherPaint);
        }
    }
}
