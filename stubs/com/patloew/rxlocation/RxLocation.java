/*
 * Stand-in for RxLocation, because the fused location provider and the location settings check it
 * wraps live in the Google Play services app, which this device does not have. It answers from
 * Android's LocationManager instead.
 */
package com.patloew.rxlocation;

import android.content.Context;
import android.location.LocationManager;

/**
 * RxLocation also has activity, geocoding and geofencing.
 */
public class RxLocation {

    private final FusedLocation location;
    private final LocationSettings settings;

    public RxLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        location = new FusedLocation(locationManager);
        settings = new LocationSettings(locationManager);
    }

    public FusedLocation location() {
        return location;
    }

    public LocationSettings settings() {
        return settings;
    }
}
