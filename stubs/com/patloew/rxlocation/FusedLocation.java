/*
 * Stand-in for RxLocation's fused location, because the fused location provider lives in the
 * Google Play services app, which this device does not have. It merges the fixes of the device's
 * GPS and network providers from Android's LocationManager.
 */
package com.patloew.rxlocation;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

public class FusedLocation {

    private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };

    private final LocationManager locationManager;

    FusedLocation(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    /**
     * The device's newest known fix first, if it has one, then each new fix, at most about once per
     * request interval, from the enabled providers, until disposed. Needs a location permission.
     */
    public Observable<Location> updates(LocationRequest locationRequest) {
        return Observable.create(emitter -> {
            LocationListener listener = emitter::onNext;
            emitter.setCancellable(() -> locationManager.removeUpdates(listener));
            Location newest = null;
            for (String provider : PROVIDERS) {
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                    newest = known;
                }
            }
            if (newest != null) {
                emitter.onNext(newest);
            }
            for (String provider : PROVIDERS) {
                if (locationManager.isProviderEnabled(provider)) {
                    // Only the request's interval is used; its priority, displacement and update
                    // count are ignored, unlike the fused provider, which honors them.
                    locationManager.requestLocationUpdates(provider, locationRequest.getInterval(), 0, listener, Looper.getMainLooper());
                }
            }
        });
    }

    public Flowable<Location> updates(LocationRequest locationRequest, BackpressureStrategy backpressureStrategy) {
        return updates(locationRequest).toFlowable(backpressureStrategy);
    }
}
