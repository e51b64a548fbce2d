/*
 * Stand-in for Google Maps' OnMapReadyCallback, because the real map library draws through the
 * Google Play services app, which this device does not have.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
