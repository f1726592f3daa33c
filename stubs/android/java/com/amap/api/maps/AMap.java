// Stand-in for the AMap map SDK: the map controller of a MapView. It keeps the camera (starting over Beijing at zoom 10)
// and the markers, and tells its listeners of camera moves, taps and the first layout. This
// device has no location service, so enabling my-location delivers no fixes.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the camera and the marker list of one MapView, redraws that view after each change, and
 * posts the camera and load callbacks to the main thread's handler.
 */
public class AMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private OnMapClickListener onMapClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapLoadedListener onMapLoadedListener;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private boolean loaded;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(view, camera);
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update.change.apply(camera));
    }

    /**
     * Jumps straight to the new camera just as moveCamera does, while the SDK animates the move
     * over time; the listener still gets one change and then one finish.
     */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update.change.apply(camera));
    }

    /** Moves the camera and reports the move, then its end, to the camera listener. */
    private void changeCamera(CameraPosition position) {
        setCamera(position);
        final CameraPosition moved = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(moved);
                    onCameraChangeListener.onCameraChangeFinish(moved);
                }
            }
        });
    }

    void setCamera(CameraPosition position) {
        float zoom = Math.max(3f, Math.min(20f, position.zoom));
        camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        view.invalidate();
    }

    void dragCamera(CameraPosition position, boolean finished) {
        setCamera(position);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
            if (finished) {
                onCameraChangeListener.onCameraChangeFinish(camera);
            }
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, new Runnable() {
            @Override
            public void run() {
                view.invalidate();
            }
        });
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    List<Marker> getMarkers() {
        return markers;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    void click(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.onMapLoadedListener = listener;
        if (loaded) {
            notifyLoaded();
        }
    }

    /** Called by the view once it has a size: the map counts as loaded from then on. */
    void onLaidOut() {
        if (!loaded) {
            loaded = true;
            notifyLoaded();
        }
    }

    private void notifyLoaded() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onMapLoadedListener != null) {
                    onMapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    /**
     * Only stored here and never read, while the SDK starts locating and shows the location dot
     * when this is enabled.
     */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        onMapClickListener = null;
        onMyLocationChangeListener = null;
        onCameraChangeListener = null;
        onMapLoadedListener = null;
    }
}
