package com.landavik.location;

import android.content.Intent;
import android.location.Location;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public interface LocationService {
    /**
     * Emits SHOW_EXPLANATION when the user should be told why the permission is needed before
     * asking again.
     */
    Single<LocationPermissionResult> requestLocationPermission();

    /**
     * The result is only known once onActivityResult has been forwarded to this service.
     */
    Single<Boolean> requestLocationSettings();

    Single<Boolean> isLocationAvailable();

    Single<Boolean> hasUsableLocation();

    /** Check if location permission has been granted */
    boolean isLocationPermissionGranted();

    /**
     * Listens to the Activity lifecycle result so we can determine if the user actually accepted to enable Location Services
     * <em>*Must</em> be called from {@link android.app.Activity#onActivityResult(int, int, Intent)}
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Listens to the Activity lifecycle result so we can determine if the user actually accepted provide Location Permissions.
     * <em>*Must</em> be called from {@link android.app.Activity#onRequestPermissionsResult(int, String[], int[])}
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Force an update location request.
     * @return a maybe that will result in a location instance
     */
    Maybe<Location> refreshLocation();

    /**
     * The requested priority sets the accuracy of the locations the stream delivers.
     */
    Flowable<Location> getLocationStream(LocationPriority accuracy);

    /**
     * Accuracy levels for location updates. HIGH asks for more precise fixes than BALANCED.
     */
    enum LocationPriority {
        BALANCED,
        HIGH
    }
}
