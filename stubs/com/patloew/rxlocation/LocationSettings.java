/*
 * Stand-in for RxLocation's location settings check, because the real check asks the Google Play
 * services app, which this device does not have. It answers from Android's LocationManager:
 * location is on when the GPS or the network provider is enabled.
 */
package com.patloew.rxlocation;

import android.location.LocationManager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import io.reactivex.Single;

public class LocationSettings {

    private final LocationManager locationManager;

    LocationSettings(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    /**
     * Location turned off gets a status without a resolution: this device has no dialog that
     * turns it on.
     */
    public Single<LocationSettingsResult> check(LocationSettingsRequest locationSettingsRequest) {
        // The request is never read, so the answer ignores what its location requests need, unlike
        // Play services.
        return Single.fromCallable(() -> {
            boolean gpsPresent = locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
            boolean networkPresent = locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER);
            boolean gpsUsable = gpsPresent && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkUsable = networkPresent && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Status status = gpsUsable || networkUsable
                    ? Status.RESULT_SUCCESS
                    : new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE);
            return new LocationSettingsResult(status,
                    new LocationSettingsStates(gpsUsable, networkUsable, false, gpsPresent, networkPresent, false));
        });
    }
}
