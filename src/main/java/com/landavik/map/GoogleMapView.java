/*
 * MapView subclass that takes over pinch zoom: while two or more pointers are down, touch events
 * go to a ScaleGestureDetector instead of the map, the map's own gestures are switched off, and
 * zoom is applied through animateCamera in steps at least 50 ms apart. With one pointer or none,
 * events go to normal MapView handling and gestures come back after a 50 ms delay. The GoogleMap
 * is captured in getMapAsync; until then zoom steps and gesture toggles are skipped.
 */
package com.landavik.map;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

public class GoogleMapView extends MapView {

    /**
     * Bound to the looper of the thread that constructs the view; used only to delay re-enabling
     * map gestures.
     */
    private Handler handler = new Handler();
    private GoogleMap googleMap;

    /**
     * Event time of the last applied zoom step, used to throttle steps to one per 50 ms.
     */
    private long lastZoomTime = 0;
    /**
     * -1 means no baseline span has been recorded yet in the current pinch.
     */
    private float lastSpan = -1;
    /**
     * Pointer count kept from down and up actions only.
     */
    private int numPointers = 0;
    private boolean enableUserInteraction = true;

    private final ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The first onScale of a pinch only records the baseline span, so no zoom is computed
            // against an unknown starting span.
            if (lastSpan == -1) {
                lastSpan = detector.getCurrentSpan();
            } else if (googleMap != null && detector.getEventTime() - lastZoomTime >= 50) {
                lastZoomTime = detector.getEventTime();
                // The animation length equals the 50 ms throttle, so each step roughly finishes
                // before the next begins.
                googleMap.animateCamera(CameraUpdateFactory.zoomBy(getZoomValue(detector.getCurrentSpan(), lastSpan)), 50, null);
                lastSpan = detector.getCurrentSpan();
            }
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            lastSpan = -1;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            lastSpan = -1;
        }
    });

    public GoogleMapView(Context context) {
        super(context);
    }

    public GoogleMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GoogleMapView(Context context, AttributeSet attributeSet, int defaultStyleAttributes) {
        super(context, attributeSet, defaultStyleAttributes);
    }

    @Override
    public void getMapAsync(OnMapReadyCallback onMapReadyCallback) {
        super.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            onMapReadyCallback.onMapReady(googleMap);
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!enableUserInteraction) {
            // Returning false here means neither the map nor the scale detector sees the touch.
            return false;
        }

        boolean isMultiTouch = false;
        // isMultiTouch is set on every down or up action, that is whenever the pointer count
        // changes; move events leave it false, so gestures are toggled only at those transitions.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN resets the count to 1, so a count left out of step by an earlier
                // gesture is corrected at the next first touch.
                numPointers = 1;
                isMultiTouch = true;
                break;
            case MotionEvent.ACTION_UP:
                numPointers = 0;
                isMultiTouch = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                numPointers++;
                isMultiTouch = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                numPointers--;
                isMultiTouch = true;
                break;
        }
        // Example: a second finger down makes numPointers 2, map gestures turn off and events go
        // to the scale detector; lifting one finger makes it 1, events return to the map and
        // gestures come back after 50 ms.
        if (numPointers > 1) {
            // Multi-touch (zoom)
            if (isMultiTouch) {
                // Turn off map gestures while zooming
                disableScrolling();
            }
            return scaleGestureDetector.onTouchEvent(ev);
        } else {
            // Single-touch (scroll)
            if (isMultiTouch) {
                // Turn map gestures back on
                enableScrolling();
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * If user interaction should be enabled/disabled for map
     * @param enable user interaction is disabled if set to false
     */
    public void enableUserInteraction(boolean enable) {
        enableUserInteraction = enable;
    }

    private void enableScrolling() {
        if (googleMap != null && !googleMap.getUiSettings().isScrollGesturesEnabled()) {
            // The delay lets the trailing events of a pinch pass before map gestures return;
            // disableScrolling cancels a re-enable still pending.
            handler.postDelayed(() -> googleMap.getUiSettings().setAllGesturesEnabled(true), 50);
        }
    }

    private void disableScrolling() {
        // Drops any queued re-enable from enableScrolling so it cannot fire in the middle of a new
        // pinch.
        handler.removeCallbacksAndMessages(null);
        if (googleMap != null && googleMap.getUiSettings().isScrollGesturesEnabled()) {
            googleMap.getUiSettings().setAllGesturesEnabled(false);
        }
    }

    private float getZoomValue(float currentSpan, float lastSpan) {
        // Log base 1.55 of the span ratio: a span growing from 100 to 155 gives +1 zoom level, and
        // shrinking from 155 to 100 gives -1.
        double value = (Math.log(currentSpan / lastSpan) / Math.log(1.55));
        return (float) value;
    }

}
