// Stand-in for the AMap map SDK: a plain view standing for the map. It draws a blank map area with the markers, pans the
// camera when dragged (if scroll gestures are on) and reports taps with their coordinate. The
// camera is kept across onSaveInstanceState / onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

/**
 * Unlike the SDK's view, it renders no map tiles or on-screen controls, so zoom controls and every
 * UiSettings flag except scrolling have no effect here.
 */
public class MapView extends View {

    private static final String STATE_LAT = "amap_camera_lat";
    private static final String STATE_LNG = "amap_camera_lng";
    private static final String STATE_ZOOM = "amap_camera_zoom";

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Bitmap> icons = new SparseArray<>();
    private final int touchSlop;
    private float downX;
    private float downY;
    private CameraPosition downCamera;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ZOOM)) {
            CameraPosition current = map.getCameraPosition();
            map.setCamera(new CameraPosition(
                    new LatLng(savedInstanceState.getDouble(STATE_LAT), savedInstanceState.getDouble(STATE_LNG)),
                    savedInstanceState.getFloat(STATE_ZOOM), current.tilt, current.bearing));
        }
    }

    /**
     * Both onResume and onPause are empty here, while the SDK's view resumes and pauses its map
     * rendering in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble(STATE_LAT, camera.target.latitude);
        outState.putDouble(STATE_LNG, camera.target.longitude);
        outState.putFloat(STATE_ZOOM, camera.zoom);
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            map.onLaidOut();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        float radius = 6 * getResources().getDisplayMetrics().density;
        for (Marker marker : map.getMarkers()) {
            MarkerOptions options = marker.getOptions();
            int x;
            int y;
            if (marker.isPinned()) {
                x = marker.getPixelX();
                y = marker.getPixelY();
            } else if (options.getPosition() != null) {
                Point point = projection.toScreenLocation(options.getPosition());
                x = point.x;
                y = point.y;
            } else {
                continue;
            }
            Bitmap icon = icon(options);
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() * options.getAnchorU(),
                        y - icon.getHeight() * options.getAnchorV(), null);
            } else {
                // A marker with no icon, or whose resource fails to decode, gets this plain circle
                // instead of the SDK's default marker image.
                paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
                canvas.drawCircle(x, y - radius, radius, paint);
            }
        }
    }

    private Bitmap icon(MarkerOptions options) {
        if (options.getIcon() == null) {
            return null;
        }
        int id = options.getIcon().getResourceId();
        Bitmap bitmap = icons.get(id);
        if (bitmap == null) {
            try {
                bitmap = BitmapFactory.decodeResource(getResources(), id);
            } catch (RuntimeException e) {
                bitmap = null;
            }
            if (bitmap != null) {
                icons.put(id, bitmap);
            }
        }
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger drag and tap are handled; the SDK's view also zooms on pinch and double
        // tap, which do nothing here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downCamera = map.getCameraPosition();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && map.getUiSettings().isScrollGesturesEnabled()
                        && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    map.dragCamera(pannedCamera(event), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.dragCamera(pannedCamera(event), true);
                } else if (Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop) {
                    performClick();
                    map.click(map.getProjection().fromScreenLocation(event.getX(), event.getY()));
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** The camera moved so that the point under the finger follows it. */
    private CameraPosition pannedCamera(MotionEvent event) {
        Projection start = new Projection(this, downCamera);
        LatLng target = start.fromScreenLocation(getWidth() / 2f - (event.getX() - downX),
                getHeight() / 2f - (event.getY() - downY));
        return new CameraPosition(target, downCamera.zoom, downCamera.tilt, downCamera.bearing);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
