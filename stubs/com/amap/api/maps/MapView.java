// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which no registry here serves. There is no
// map renderer or tile service here: MapView is a plain view that keeps what is put on the map
// (markers, lines, camera). This view draws the lines and marker icons inside the camera's box on
// a plain background; there are no map tiles.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

/**
 * Draws what its AMap holds on a plain background, with no map tiles unlike the SDK's view: each
 * line as straight segments, and each marker as its bitmap, its drawable or a blue dot, placed
 * within the camera's box or, before any camera move, the box around all points.
 */
public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xf2, 0xef, 0xe9));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setColor(Color.rgb(0x3a, 0x8e, 0xe6));
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty here, whereas the SDK's MapView needs these lifecycle calls to run its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LatLngBounds box = visibleBox();
        if (box == null) {
            return;
        }
        int pad = map.camera != null ? map.camera.padding : 0;
        for (Polyline line : map.polylines) {
            List<LatLng> points = line.getPoints();
            linePaint.setColor(line.getColor());
            linePaint.setStrokeWidth(line.getWidth());
            for (int i = 1; i < points.size(); i++) {
                canvas.drawLine(x(points.get(i - 1), box, pad), y(points.get(i - 1), box, pad),
                        x(points.get(i), box, pad), y(points.get(i), box, pad), linePaint);
            }
        }
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            float px = x(marker.getPosition(), box, pad);
            float py = y(marker.getPosition(), box, pad);
            BitmapDescriptor icon = marker.getIcon();
            if (icon != null && icon.getBitmap() != null) {
                canvas.drawBitmap(icon.getBitmap(), px - marker.getAnchorU() * icon.getBitmap().getWidth(),
                        py - marker.getAnchorV() * icon.getBitmap().getHeight(), null);
            } else if (icon != null && icon.getResId() != 0
                    && ContextCompat.getDrawable(getContext(), icon.getResId()) != null) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), icon.getResId());
                int size = (int) (24 * getResources().getDisplayMetrics().density);
                int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : size;
                int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : size;
                int left = (int) (px - marker.getAnchorU() * w);
                int top = (int) (py - marker.getAnchorV() * h);
                drawable.setBounds(left, top, left + w, top + h);
                drawable.draw(canvas);
            } else {
                canvas.drawCircle(px, py, 8 * getResources().getDisplayMetrics().density, dotPaint);
            }
        }
    }

    /** The camera's box, or the box around everything on the map when the camera was not moved. */
    private LatLngBounds visibleBox() {
        if (map.camera != null) {
            return map.camera.bounds;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        boolean any = false;
        for (Marker marker : map.markers) {
            if (marker.getPosition() != null) {
                builder.include(marker.getPosition());
                any = true;
            }
        }
        for (Polyline line : map.polylines) {
            for (LatLng point : line.getPoints()) {
                builder.include(point);
                any = true;
            }
        }
        return any ? builder.build() : null;
    }

    /**
     * Longitude and latitude scale linearly across the view, unlike the SDK's Mercator projection;
     * a box of zero span puts every point at the centre.
     */
    private float x(LatLng p, LatLngBounds box, int pad) {
        double span = box.northeast.longitude - box.southwest.longitude;
        double f = span == 0 ? 0.5 : (p.longitude - box.southwest.longitude) / span;
        return (float) (pad + f * (getWidth() - 2 * pad));
    }

    private float y(LatLng p, LatLngBounds box, int pad) {
        double span = box.northeast.latitude - box.southwest.latitude;
        double f = span == 0 ? 0.5 : (box.northeast.latitude - p.latitude) / span;
        return (float) (pad + f * (getHeight() - 2 * pad));
    }
}
