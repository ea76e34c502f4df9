// Stands in for Baidu map SDK's MapView (an outside service, not rebuilt): a plain view holding a BaiduMap that
// keeps the centre and markers; it draws a grey field with the markers around the centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends View {

    /** Screen pixels per degree when drawing markers. */
    private static final float SCALE = 20000f;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setBackgroundColor(0xffe8e4da);
        markerPaint.setColor(0xfff8486e);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Same as getMap().getCenter(). */
    public LatLng getCenter() {
        return map.getCenter();
    }

    /** Same as getMap().getMarkers(). */
    public List<LatLng> getMarkers() {
        return map.getMarkers();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LatLng center = map.getCenter();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = 8 * getResources().getDisplayMetrics().density;
        for (LatLng p : map.getMarkers()) {
            float x = cx;
            float y = cy;
            if (center != null) {
                x += (float) (p.longitude - center.longitude) * SCALE;
                y -= (float) (p.latitude - center.latitude) * SCALE;
            }
            canvas.drawCircle(x, y, r, markerPaint);
        }
    }
}
