// Stands in for Baidu map SDK's MapView (an outside service, not rebuilt): a plain view holding a BaiduMap that
// keeps the centre and markers; it draws a grey field with the markers around the centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

    /** Screen pixels per degree when drawing markers. */
    private static final float SCALE = 20000f;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xffe8e4da);
        markerPaint.setColor(0xfff8486e);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The point the map is centred on, or null before any setMapStatus. */
    public LatLng getCenter() {
        return map.center;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = 8 * getResources().getDisplayMetrics().density;
        for (LatLng p : map.markers) {
            float x = getWidth() / 2f + (float) (p.longitude - map.center.longitude) * SCALE;
            float y = getHeight() / 2f - (float) (p.latitude - map.center.latitude) * SCALE;
            canvas.drawCircle(x, y, r, markerPaint);
        }
    }
}
