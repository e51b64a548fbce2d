/*
 * Stand-in for Google Maps' LatLng, because the real map library draws through the Google Play
 * services app, which this device does not have.
 */
package com.google.android.gms.maps.model;

/**
 * No equals here, unlike Google Maps' LatLng, so equal coordinates compare unequal.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Latitude is held to -90..90 degrees and longitude is brought into -180..180.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        this.longitude = longitude >= -180 && longitude < 180 ? longitude : ((longitude + 180) % 360 + 360) % 360 - 180;
    }
}
