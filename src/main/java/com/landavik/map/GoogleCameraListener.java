/*
 * Forwards Google map camera events to one MapViewMoveListener, with a moving flag set when a
 * gesture or API animation starts. A listener supplied mid-move is parked in nextMoveListener and
 * swapped in at the next idle, so the old listener gets no more move callbacks and the new one
 * starts from a resting camera.
 */
package com.landavik.map;

import com.google.android.gms.maps.GoogleMap;

import javax.annotation.Nullable;

class GoogleCameraListener implements GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener {
    private boolean moving;
    @Nullable private MapViewMoveListener moveListener;
    @Nullable private MapViewMoveListener nextMoveListener;

    /**
     * While moving, the current listener is dropped at once and the new one waits for
     * onCameraIdle.
     */
    void setMoveListenerWhenIdle(MapViewMoveListener listener) {
        if (moving) {
            nextMoveListener = listener;
            moveListener = null;
        } else {
            moveListener = listener;
        }
    }

    @Override
    public void onCameraIdle() {
        // Idle is reported as the end of a move only if a tracked move was under way.
        if (moveListener != null && moving) {
            moveListener.onMapViewCameraIdle();
        }

        if (nextMoveListener != null) {
            moveListener = nextMoveListener;
            nextMoveListener = null;
        }

        // Runs on every idle, including right after a swap, so a newly installed listener gets an
        // initial zoom notification.
        if (moveListener != null) {
            moveListener.onZoomChanged();
        }

        moving = false;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        if (moveListener == null) {
            return;
        }

        // Any other start reason leaves moving unset and only reports onZoomChanged, so
        // onCameraMove updates stay suppressed for it.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE || reason == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
            moving = true;
            moveListener.onMapViewCameraMoveStarted();
        } else {
            moveListener.onZoomChanged();
        }
    }

    @Override
    public void onCameraMove() {
        if (!moving || moveListener == null) {
            return;
        }

        moveListener.onMapViewCameraMoveUpdate();
    }
}
