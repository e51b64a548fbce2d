/*
 * Stand-in for Google Maps' GoogleMap, because the real map draws through the Google Play services
 * app, which this device does not have. It keeps the markers, lines and areas put on it, moves its
 * camera over a Web Mercator world fitted to the MapView's size, and calls the camera listeners as
 * a map does: move started, moves, then idle once the camera rests.
 */
package com.google.android.gms.maps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera moves run a CameraUpdate's move against this map to get the target, keep the zoom between
 * 2 and 21, and report a start, the moves and then one posted idle. Nothing is drawn and no touch
 * reaches it.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;

    private static final float MIN_ZOOM = 2;
    private static final float MAX_ZOOM = 21;
    /**
     * The world is one tile of this many dp across at zoom 0, and doubles with each zoom level.
     */
    private static final double TILE_DP = 256;
    private static final int DEFAULT_ANIMATION_MILLIS = 300;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnCameraIdleListener onCameraIdleListener;
    /**
     * Nothing in this stub ever calls the marker or map click listeners, unlike the real map,
     * which calls them when the user taps.
     */
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private ValueAnimator animator;
    private CancelableCallback animationCallback;
    private boolean idlePending;

    GoogleMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Here padding only shrinks the area that newLatLngBounds fits into. The real map also moves
     * the camera's centre into the padded area.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /**
     * The type is only kept, since nothing is drawn here, while on the real map it changes the
     * tiles that are shown.
     */
    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * This stub only keeps the flag, whereas the real map throws a SecurityException when location
     * permission has not been granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
    }

    public void moveCamera(CameraUpdate update) {
        stopAnimation();
        CameraPosition target = update.move.apply(this);
        moveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        setCameraPosition(target);
        if (onCameraMoveListener != null) {
            onCameraMoveListener.onCameraMove();
        }
        postIdle();
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, DEFAULT_ANIMATION_MILLIS, callback);
    }

    /**
     * A move started while this one runs stops it, and its callback gets onCancel.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        stopAnimation();
        CameraPosition from = cameraPosition;
        CameraPosition to = update.move.apply(this);
        moveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        ValueAnimator running = ValueAnimator.ofFloat(0f, 1f);
        running.setDuration(durationMs);
        running.addUpdateListener(animation -> {
            if (animator != running) {
                return;
            }
            setCameraPosition(between(from, to, animation.getAnimatedFraction()));
            if (onCameraMoveListener != null) {
                onCameraMoveListener.onCameraMove();
            }
        });
        running.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != running) {
                    return;
                }
                CancelableCallback finished = animationCallback;
                animator = null;
                animationCallback = null;
                setCameraPosition(to);
                if (finished != null) {
                    finished.onFinish();
                }
                postIdle();
            }
        });
        animator = running;
        animationCallback = callback;
        running.start();
    }

    void stopAnimation() {
        ValueAnimator running = animator;
        CancelableCallback cancelled = animationCallback;
        animator = null;
        animationCallback = null;
        if (running != null) {
            running.cancel();
            if (cancelled != null) {
                cancelled.onCancel();
            }
        }
    }

    void setCameraPosition(CameraPosition position) {
        cameraPosition = new CameraPosition(position.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom)));
    }

    /**
     * The camera that shows the whole of the bounds in the view, less the map's padding and the
     * given padding on each side. The view must be laid out.
     */
    CameraPosition fit(LatLngBounds bounds, int padding) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalStateException("newLatLngBounds(bounds, padding) needs the map view laid out, and it has no size yet");
        }
        double tile = TILE_DP * view.getResources().getDisplayMetrics().density;
        double width = Math.max(1, view.getWidth() - paddingLeft - paddingRight - 2 * padding);
        double height = Math.max(1, view.getHeight() - paddingTop - paddingBottom - 2 * padding);
        double west = x(bounds.southwest.longitude);
        double east = x(bounds.northeast.longitude);
        if (east < west) {
            east += 1;
        }
        double north = y(bounds.northeast.latitude);
        double south = y(bounds.southwest.latitude);
        double zoom = Math.min(log2(width / (tile * (east - west))), log2(height / (tile * (south - north))));
        return new CameraPosition(new LatLng(latitude((north + south) / 2), longitude((west + east) / 2)), (float) zoom);
    }

    private void moveStarted(int reason) {
        if (onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(reason);
        }
    }

    /**
     * Idle is told once the camera rests: after the moves of this turn of the main looper, and not
     * while an animation still runs (its end tells it).
     */
    private void postIdle() {
        if (idlePending) {
            return;
        }
        idlePending = true;
        mainHandler.post(() -> {
            idlePending = false;
            if (animator == null && onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        });
    }

    private static CameraPosition between(CameraPosition from, CameraPosition to, float fraction) {
        double fromX = x(from.target.longitude);
        double dx = x(to.target.longitude) - fromX;
        // The shorter way round the world.
        if (dx > 0.5) {
            dx -= 1;
        } else if (dx < -0.5) {
            dx += 1;
        }
        double fromY = y(from.target.latitude);
        double dy = y(to.target.latitude) - fromY;
        return new CameraPosition(new LatLng(latitude(fromY + dy * fraction), longitude(fromX + dx * fraction)),
                from.zoom + (to.zoom - from.zoom) * fraction);
    }

    // Web Mercator, with the world from 0 to 1 in x (west to east) and y (north to south).
    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)) / (2 * Math.PI);
    }

    private static double longitude(double x) {
        return x * 360 - 180;
    }

    private static double latitude(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
