/*
 * Stand-in for Google Maps' CameraPosition, because the real map library draws through the Google
 * Play services app, which this device does not have.
 */
package com.google.android.gms.maps.model;

/**
 * No tilt, bearing or equals here, unlike Google Maps' CameraPosition.
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
