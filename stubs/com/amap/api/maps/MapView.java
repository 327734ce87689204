// Stand-in for AMap's MapView (not served: AMap 3D map needs its native renderer): a plain map surface with no tiles, drawing the markers and "my location" around the camera centre.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint myLocationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setBackgroundColor(0xFFEDEAE2);
        markerPaint.setColor(0xFFE53935);
        myLocationPaint.setColor(0xFF1E88E5);
    }

    /** Nothing is restored: the camera starts again from the code's own moves. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** Nothing to resume or pause: the surface draws only when asked. */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Stops the location source that "my location" started. */
    public void onDestroy() {
        map.release();
    }

    public AMap getMap() {
        return map;
    }

    @Override
    protected void onDetachedFromWindow() {
        map.release();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : map.markers) {
            if (!marker.isVisible()) continue;
            float[] p = toScreen(marker.getPosition());
            canvas.drawCircle(p[0], p[1], 8 * density, markerPaint);
        }
        if (map.myLocation != null) {
            float[] p = toScreen(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            canvas.drawCircle(p[0], p[1], 6 * density, myLocationPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    map.click(toLatLng(event.getX(), event.getY()));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    // Web Mercator: the world is 256 dp * 2^zoom wide; the camera target is at the view centre.

    private double worldSize() {
        return 256 * density * Math.pow(2, map.zoom);
    }

    private static double[] mercator(LatLng p) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, p.latitude))));
        return new double[]{(p.longitude + 180) / 360, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
    }

    private float[] toScreen(LatLng p) {
        double[] m = mercator(p);
        double[] c = mercator(map.target);
        double size = worldSize();
        return new float[]{(float) (getWidth() / 2f + (m[0] - c[0]) * size), (float) (getHeight() / 2f + (m[1] - c[1]) * size)};
    }

    private LatLng toLatLng(float x, float y) {
        double[] c = mercator(map.target);
        double size = worldSize();
        double mx = c[0] + (x - getWidth() / 2f) / size;
        double my = c[1] + (y - getHeight() / 2f) / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, mx * 360 - 180);
    }
}
