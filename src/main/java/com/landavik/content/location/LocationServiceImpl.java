/*
 * Wraps RxLocation for one Activity: it checks and requests the fine-location permission, checks
 * and resolves the location settings, and streams device locations. Permission and settings
 * prompts answer asynchronously. The request methods return a Single read from a PublishSubject.
 * The host Activity must forward onRequestPermissionsResult and onActivityResult here so the
 * subject emits the answer. Usability checks first try the lowest-priority request and fall back
 * to the high-priority one.
 */
package com.landavik.content.location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.landavik.location.LocationPermissionResult;
import com.landavik.location.LocationService;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.patloew.rxlocation.RxLocation;
import com.patloew.rxlocation.StatusException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import timber.log.Timber;

public class LocationServiceImpl implements LocationService {

    /**
     * Matched in the forwarded callbacks so that only answers to this class's own requests are
     * handled. Any other code falls through both switch statements untouched.
     */
    private static final int REQUEST_CODE_LOCATION_PERMISSION = 1001;
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 1002;

    @Nonnull
    private final Activity activity;
    /**
     * Used only for the minimal settings check.
     */
    @Nonnull
    private final LocationRequest lowestPriorityLocationRequest;
    /**
     * Used only for streams asked for with BALANCED priority.
     */
    @Nonnull
    private final LocationRequest balancedPriorityLocationRequest;
    /**
     * Used for the full settings check, for one-shot refreshes and for streams of any priority
     * other than BALANCED.
     */
    @Nonnull
    private final LocationRequest highPriorityLocationRequest;
    @Nonnull
    private final RxLocation rxLocation;
    /**
     * A PublishSubject keeps no value. A result forwarded before anyone subscribes is lost, and
     * only current subscribers see it.
     */
    @Nonnull
    private Subject<LocationPermissionResult> locationPermissionChangedSubject = PublishSubject.create();
    @Nonnull
    private Subject<Boolean> locationSettingChangedSubject = PublishSubject.create();

    public LocationServiceImpl(@Nonnull Activity activity,
                               @Nonnull LocationRequest lowestPriorityLocationRequest,
                               @Nonnull LocationRequest balancedPriorityLocationRequest,
                               @Nonnull LocationRequest highPriorityLocationRequest,
                               @Nonnull RxLocation rxLocation) {
        this.activity = activity;
        this.lowestPriorityLocationRequest = lowestPriorityLocationRequest;
        this.balancedPriorityLocationRequest = balancedPriorityLocationRequest;
        this.highPriorityLocationRequest = highPriorityLocationRequest;
        this.rxLocation = rxLocation;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION_SETTINGS:
                // Any result other than RESULT_OK, including a cancelled dialog, is reported as
                // false.
                if (resultCode == Activity.RESULT_OK) {
                    locationSettingChangedSubject.onNext(true);
                } else {
                    locationSettingChangedSubject.onNext(false);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION_PERMISSION:
                // An interrupted permission request delivers empty results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationPermissionChangedSubject.onNext(LocationPermissionResult.GRANTED);
                } else {
                    // After a refusal, true here means the user may be asked again with an
                    // explanation. False is reported as DENIED.
                    if (activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        locationPermissionChangedSubject.onNext(LocationPermissionResult.SHOW_EXPLANATION);
                    } else {
                        locationPermissionChangedSubject.onNext(LocationPermissionResult.DENIED);
                    }
                }
                break;
        }
    }

    @Override
    public boolean isLocationPermissionGranted() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Single<Boolean> isLocationAvailable() {

        // Without the permission the settings are not queried and the answer is simply false.
        if (isLocationPermissionGranted()) {
            return hasUsableLocation();
        }

        return Single.just(false);
    }

    @Override
    public Single<Boolean> hasUsableLocation() {
        // The cheap lowest-priority check runs first, and the high-priority check runs only when
        // that one reports no usable location. Any error in either check becomes false rather than
        // an error.
        return hasUsableNoImpactLocation()
                .flatMap(found -> {
                    if (!found) {
                        return hasUsableHighImpactLocation();
                    } else {
                        return Single.just(true);
                    }
                })
                .onErrorResumeNext(throwable -> Single.just(false));
    }

    @Nonnull
    @Override
    public Single<LocationPermissionResult> requestLocationPermission() {
        // Subscribes to the subject only when the caller subscribes. It then succeeds with the
        // first result forwarded by onRequestPermissionsResult.
        Single<LocationPermissionResult> resultObservable = locationPermissionChangedSubject.take(1).singleOrError();
        // Below API 23 permissions are granted at install time, so GRANTED is returned without
        // asking.
        if (Build.VERSION.SDK_INT >= 23) {

            activity.requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_CODE_LOCATION_PERMISSION);

            return resultObservable;
        }

        return Single.just(LocationPermissionResult.GRANTED);
    }

    @Override
    public Single<Boolean> requestLocationSettings() {
        // A failed check is turned into a Status. A StatusException carries its own status. Any
        // other error becomes RESULT_INTERNAL_ERROR, which ends as false in
        // handleLocationSettingResolution.
        return rxLocation.settings()
                .check(fullySupportedSettingsRequest())
                .map(LocationSettingsResult::getStatus)
                .onErrorResumeNext(throwable ->
                        Single.just(throwable instanceof StatusException ? ((StatusException) throwable).getStatus() : Status.RESULT_INTERNAL_ERROR)
                )
                .flatMap(this::handleLocationSettingResolution);
    }

    @Nonnull
    @Override
    public Flowable<Location> getLocationStream(LocationPriority locationPriority) {

        // BUFFER keeps every update while the consumer is slow. The stream runs until the
        // subscriber disposes it.
        return rxLocation.location()
                .updates(getPrioritizedLocationRequest(locationPriority), BackpressureStrategy.BUFFER);
    }

    @Nonnull
    @Override
    public Maybe<Location> refreshLocation() {
        // Takes the first high-priority fix. If none arrives within 10 seconds the Maybe fails
        // with a timeout error. If the updates end with no fix it completes empty.
        return rxLocation.location()
                .updates(highPriorityLocationRequest)
                .take(1)
                .timeout(10, TimeUnit.SECONDS)
                .singleElement();
    }

    private Single<Boolean> hasUsableNoImpactLocation() {
        return hasUsableLocation(minimalRequiredSettingsRequest());
    }

    private Single<Boolean> hasUsableHighImpactLocation() {
        return hasUsableLocation(fullySupportedSettingsRequest());
    }

    /**
     * A location counts as usable only when the reported states say it is both present and usable.
     * Errors from the check reach the caller unchanged.
     */
    private Single<Boolean> hasUsableLocation(LocationSettingsRequest locationSettingsRequest) {
        return rxLocation.settings()
                .check(locationSettingsRequest)
                .map(locationSettingsResult -> {
                    LocationSettingsStates locationSettingsStates =
                            locationSettingsResult.getLocationSettingsStates();
                    return locationSettingsStates.isLocationPresent()
                            && locationSettingsStates.isLocationUsable();
                });
    }

    private Single<Boolean> handleLocationSettingResolution(Status locationStatus) {
        // Settings already satisfied: true at once, with no dialog.
        if (locationStatus.isSuccess()) {
            return Single.just(true);
        }

        // Completes with the value onActivityResult emits once the settings dialog closes.
        Single<Boolean> singleToReturn = locationSettingChangedSubject.take(1).singleOrError();

        // Only a status with a resolution can show the system dialog. No resolution, or an intent
        // that fails to send, gives false.
        if (locationStatus.hasResolution()) {
            try {
                locationStatus.startResolutionForResult(activity, REQUEST_CODE_LOCATION_SETTINGS);
                return singleToReturn;
            } catch (IntentSender.SendIntentException exception) {
                Timber.e(exception);
            }
        }

        return Single.just(false);
    }

    private LocationRequest getPrioritizedLocationRequest(@Nullable LocationPriority locationPriority) {
        // Any value other than BALANCED, including null, selects the high-priority request.
        LocationRequest request = highPriorityLocationRequest;
        if (locationPriority != null && locationPriority == LocationPriority.BALANCED) {
            request = balancedPriorityLocationRequest;
        }

        return request;
    }

    /**
     * Builds a fresh settings request on each call, containing only the lowest-priority request.
     */
    private LocationSettingsRequest minimalRequiredSettingsRequest() {
        return new LocationSettingsRequest.Builder()
                .addLocationRequest(lowestPriorityLocationRequest)
                .build();
    }

    private LocationSettingsRequest fullySupportedSettingsRequest() {
        return new LocationSettingsRequest.Builder()
                .addLocationRequest(highPriorityLocationRequest)
                .build();
    }
}
