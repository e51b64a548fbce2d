/*
 * Stand-in for Google Maps' MapView, because the real one loads and draws the map through the
 * Google Play services app, which this device does not have. It draws nothing: it holds one
 * GoogleMap, sized by this view, and hands it out once the main looper gets to it, as a map does
 * after it loads.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class MapView extends FrameLayout {

    private static final String STATE_CAMERA = "com.google.android.gms.maps.MapView.camera";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MapView(Context context, AttributeSet attributeSet, int defaultStyleAttributes) {
        super(context, attributeSet, defaultStyleAttributes);
    }

    /**
     * Takes all the room it is given, also when it wraps its content, as the real map's surface
     * does.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getMeasuredWidth(), widthMeasureSpec),
                getDefaultSize(getMeasuredHeight(), heightMeasureSpec));
    }

    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(this);
        }
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_CAMERA);
        if (camera != null) {
            map.setCameraPosition(new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2]));
        }
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap(this);
        }
        mainHandler.post(() -> callback.onMapReady(map));
    }

    public void onResume() {
        // Nothing is drawn, so there is no rendering to resume.
    }

    /**
     * This and onLowMemory do nothing here. Google Maps' MapView pauses its rendering in onPause
     * and frees memory in onLowMemory.
     */
    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        // A map that is not handed out yet never will be.
        mainHandler.removeCallbacksAndMessages(null);
        if (map != null) {
            map.stopAnimation();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            CameraPosition position = map.getCameraPosition();
            outState.putDoubleArray(STATE_CAMERA,
                    new double[] { position.target.latitude, position.target.longitude, position.zoom });
        }
    }
}
