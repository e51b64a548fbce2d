/*
 * Combines device location with server lookups. Permission and settings are obtained through
 * LocationService, a continuous location stream is kept, and the latest coordinate is recorded.
 * Network calls go through ClientApi, and their results reach the given delegates on the main
 * thread. Each ongoing operation owns a Disposable field that starts disposed, so isDisposed means
 * no request is running. Locations from the stream, from refreshes and from requestDeviceLocation
 * all pass through fromLocation into onLocationReceived. invalidate leaves the continuous stream
 * running; only cancelDeviceLocationStream stops it.
 */
package com.landavik.content.location;

import android.content.Intent;
import android.location.Location;

import com.landavik.error.Inform;
import com.landavik.location.Coordinate;
import com.landavik.location.LocationService;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.ClientApi;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

public class LocationUseCaseImpl implements LocationUseCase {

    // Seconds between vehicle close-by requests
    private static final long WAIT_TIME = 10L;

    @Nonnull
    private final LocationService locationService;
    @Nonnull
    private final ClientApi clientApi;
    /**
     * Starting disposed lets the first fetch pass its isDisposed check and makes early dispose
     * calls harmless.
     */
    private Disposable getDeviceLocationDisposable = Disposables.disposed();
    private Disposable locationStreamDisposable = Disposables.disposed();
    private Disposable closeToAddressDisposable = Disposables.disposed();
    private Disposable vehiclesCloseByDisposable = Disposables.disposed();
    private Disposable regionDataDisposable = Disposables.disposed();
    private Disposable refreshLocationDisposable = Disposables.disposed();
    private Disposable vehicleCloseByWithoutETA = Disposables.disposed();
    private Disposable delayDisposable = Disposables.disposed();

    /**
     * Priority used whenever the continuous stream is (re)subscribed. It starts as BALANCED and
     * invalidate resets it to BALANCED.
     */
    @Nonnull
    private LocationService.LocationPriority locationPriority;
    @Nullable
    private Coordinate latestPosition;
    private DeviceLocationUpdateListener deviceLocationUpdateListener;

    //region Ctor
    @Inject
    public LocationUseCaseImpl(@Nonnull LocationService locationService,
                               @Nonnull ClientApi clientApi) {
        this.locationService = locationService;
        this.clientApi = clientApi;

        locationPriority = LocationService.LocationPriority.BALANCED;
        // Starts the stream at once if the permission is already granted. Otherwise nothing
        // streams until a later path calls validateSubscribeToLocationStream.
        validateSubscribeToLocationStream();
    }
    //endregion

    //region Override - LocationUseCase
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        locationService.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        locationService.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void invalidate() {
        locationPriority = LocationService.LocationPriority.BALANCED;
        // With the listener cleared, later updates still refresh latestPosition but notify nobody.
        deviceLocationUpdateListener = null;

        getDeviceLocationDisposable.dispose();
        closeToAddressDisposable.dispose();
        vehiclesCloseByDisposable.dispose();
        regionDataDisposable.dispose();
        vehicleCloseByWithoutETA.dispose();
        delayDisposable.dispose();
        refreshLocationDisposable.dispose();
    }

    @Override
    public void requestDeviceLocation() {
        // Only one permission/settings/refresh chain runs at a time, so a new call replaces the
        // previous one.
        getDeviceLocationDisposable.dispose();
        getDeviceLocationDisposable = getDeviceLocationObservable()
                .map(this::fromLocation)
                .subscribe(this::onLocationReceived, Inform::ignoreError);
    }

    @Override
    public void cancelDeviceLocationStream() {
        locationStreamDisposable.dispose();
    }

    @Override
    public void refreshLocation(LocationService.LocationPriority locationPriority) {
        // Stored before resubscribing so the new stream uses this priority. The one-shot refresh
        // below always uses high priority.
        this.locationPriority = locationPriority;
        validateSubscribeToLocationStream();

        refreshLocationDisposable.dispose();
        refreshLocationDisposable = locationService.refreshLocation()
                .map(this::fromLocation)
                .subscribe(this::onLocationReceived, Inform::ignoreError);
    }

    @Override
    public void fetchCloseToLocation(Coordinate deviceLocation, @Nonnull CloseToLocationRequestDelegate requestDelegate) {
        // A call made while a lookup is in flight is ignored, and its delegate is never called.
        if (closeToAddressDisposable.isDisposed()) {
            closeToAddressDisposable = clientApi.getCloseToLocation(deviceLocation)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(requestDelegate::onCloseToLocationRequestSuccess, requestDelegate::onCloseToLocationRequestError);
        }
    }

    @Override
    public void fetchVehiclesCloseBy(StreetLocation streetLocation, @Nonnull VehiclesCloseByLocationDelegate requestDelegate) {
        // Skips a null location, the EMPTY coordinate and a request already in flight. Otherwise
        // one request is made with the ETA flag true. After WAIT_TIME seconds, polling without ETA
        // starts, giving a call at 0s with ETA and a call at 10s without.
        if (streetLocation != null && !streetLocation.getCoordinate().equals(Coordinate.EMPTY) && vehiclesCloseByDisposable.isDisposed()) {
            vehiclesCloseByDisposable = clientApi.getVehiclesCloseBy(streetLocation.getCoordinate(), true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(requestDelegate::onVehicleCloseByRequestSuccess, requestDelegate::onVehicleCloseByRequestError);

            delayDisposable.dispose();
            // The delayed callback runs on RxJava's computation scheduler, so
            // getVehiclesCloseByWithoutETA starts off the main thread. Its results are still
            // observed on the main thread.
            delayDisposable = Completable.complete()
                    .delay(WAIT_TIME, TimeUnit.SECONDS)
                    .subscribe(() -> getVehiclesCloseByWithoutETA(streetLocation, requestDelegate), Inform::ignoreError);
        }
    }

    /**
     * Polls without ETA: each completed request is repeated WAIT_TIME seconds later until it is
     * disposed. An error ends the polling, because repeatWhen repeats only on completion.
     */
    public void getVehiclesCloseByWithoutETA(StreetLocation streetLocation, @Nonnull VehiclesCloseByLocationDelegate requestDelegate) {
        vehicleCloseByWithoutETA.dispose();
        vehicleCloseByWithoutETA = clientApi.getVehiclesCloseBy(streetLocation.getCoordinate(), false)
                .observeOn(AndroidSchedulers.mainThread())
                .repeatWhen(o -> o.delay(WAIT_TIME, TimeUnit.SECONDS))
                .subscribe(requestDelegate::onVehicleCloseByRequestSuccess, requestDelegate::onVehicleCloseByRequestError);
    }

    @Override
    public void cancelCloseToLocationRequest() {
        closeToAddressDisposable.dispose();
    }

    @Override
    public void cancelVehiclesCloseByRequest() {
        // Stops all three parts of the vehicles lookup: the ETA request, the pending delay and the
        // polling.
        vehiclesCloseByDisposable.dispose();
        vehicleCloseByWithoutETA.dispose();
        delayDisposable.dispose();
    }

    @Override
    public void setDeviceLocationUpdateListener(DeviceLocationUpdateListener deviceLocationUpdateListener) {
        this.deviceLocationUpdateListener = deviceLocationUpdateListener;
    }

    @Nullable
    @Override
    public Coordinate getLatestPosition() {
        return latestPosition;
    }

    @Override
    public boolean hasLocation() {
        return latestPosition != null;
    }

    @Override
    public void cancelRegionDataRequest() {
        regionDataDisposable.dispose();
    }

    @Override
    public void fetchRegionData(Coordinate location, RegionDataRequestDelegate requestDelegate) {
        if (regionDataDisposable.isDisposed()) {
            regionDataDisposable = clientApi.getRegionData(location)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(requestDelegate::onRegionDataRequestSuccess, requestDelegate::onRegionDataRequestError);
        }
    }
    //endregion

    //region Private Location Related Logic
    @Nonnull
    private Maybe<Location> getDeviceLocationObservable() {
        // Decides the path. If location is available, the stream starts and a fix is fetched. With
        // the permission but unusable settings, the settings flow runs. Without the permission,
        // permission is requested first. Any error ends in an empty Maybe, so no update arrives.
        return locationService.isLocationAvailable()
                .flatMapMaybe(isLocationAvailable -> {
                    if (isLocationAvailable) {
                        validateSubscribeToLocationStream();
                        return locationService.refreshLocation();
                    }

                    if (locationService.isLocationPermissionGranted()) {

                        return activateLocationSettingsObservable();
                    }

                    return requestLocationPermissionObservable();
                })
                .onErrorResumeNext((Throwable e) -> Maybe.empty().cast(Location.class));
    }

    private Maybe<Location> requestLocationPermissionObservable() {
        return locationService.requestLocationPermission()
                .flatMapMaybe(result -> {
                    // Only GRANTED continues to the settings flow. SHOW_EXPLANATION and DENIED
                    // both end empty, with no location.
                    switch (result) {
                        case GRANTED:
                            return activateLocationSettingsObservable();
                        case SHOW_EXPLANATION:
                            return Maybe.empty().cast(Location.class);
                        case DENIED:
                        default:
                            return Maybe.empty().cast(Location.class);
                    }
                });
    }

    private Maybe<Location> activateLocationSettingsObservable() {
        // If settings are already usable, a fix is fetched directly. Otherwise the settings dialog
        // is shown, and a fix follows only if the user accepts.
        return locationService.hasUsableLocation()
                .flatMapMaybe(hasUsableLocation -> {
                    if (hasUsableLocation) {
                        validateSubscribeToLocationStream();
                        return locationService.refreshLocation();
                    }

                    return locationService.requestLocationSettings()
                            .flatMapMaybe(settingResolved -> {
                                if (settingResolved) {
                                    validateSubscribeToLocationStream();
                                    return locationService.refreshLocation();
                                }

                                return Maybe.empty().cast(Location.class);
                            });
                });
    }

    private void validateSubscribeToLocationStream() {
        // Does nothing without the permission. Otherwise it disposes any previous stream first, so
        // at most one stream runs and a changed priority takes effect.
        if (locationService.isLocationPermissionGranted()) {
            locationStreamDisposable.dispose();

            locationStreamDisposable = locationService.getLocationStream(locationPriority)
                    .map(this::fromLocation)
                    .subscribe(this::onLocationReceived, Inform::ignoreError);
        }
    }
    //endregion

    private void onLocationReceived(Coordinate location) {
        // Stored even when no listener is set, so hasLocation is true after the first update from
        // any source.
        latestPosition = location;

        if (deviceLocationUpdateListener != null) {
            deviceLocationUpdateListener.onDeviceLocationUpdated(location);
        }
    }

    //region Value Mapping
    private Coordinate fromLocation(Location location) {
        // Only latitude and longitude are kept; the rest of the Location is dropped.
        return Coordinate.create(location.getLatitude(), location.getLongitude());
    }
    //endregion
}
