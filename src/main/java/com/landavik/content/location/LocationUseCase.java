package com.landavik.content.location;

import android.content.Intent;

import com.landavik.location.Coordinate;
import com.landavik.location.LocationService;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.booking.model.GetRegionDataResponseModel;
import com.landavik.network.booking.model.VehiclesResponseModel;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Callers forward activity and permission results here so pending permission and settings requests
 * can complete.
 */
public interface LocationUseCase {
    //region Delegates

    /**
     * Callback when the location use case retrieves the street location close to a coordinate.
     */
    interface CloseToLocationRequestDelegate {
        void onCloseToLocationRequestSuccess(StreetLocation streetLocation);
        void onCloseToLocationRequestError(Throwable error);
    }
    /**
     * Callback when the location use case retrieves the vehicles close by.
     */
    interface VehiclesCloseByLocationDelegate {
        void onVehicleCloseByRequestSuccess(VehiclesResponseModel responseModel);
        void onVehicleCloseByRequestError(Throwable error);
    }
    /**
     * Callback when the location use case retrieves the region data.
     */
    interface RegionDataRequestDelegate {
        void onRegionDataRequestSuccess(GetRegionDataResponseModel responseModel);
        void onRegionDataRequestError(Throwable error);
    }

    /**
     * Callback when the location use case retrieves an update from the device.
     */
    interface DeviceLocationUpdateListener {
        void onDeviceLocationUpdated(Coordinate deviceLocation);
    }
    //endregion

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Cancels pending work and drops the update listener; the location stream itself is left
     * running.
     */
    void invalidate();

    void requestDeviceLocation();

    void cancelDeviceLocationStream();

    void refreshLocation(LocationService.LocationPriority priority);

    /**
     * Each fetch is ignored while an earlier one of the same kind is still pending.
     */
    void fetchCloseToLocation(Coordinate deviceLocation, @Nonnull CloseToLocationRequestDelegate requestDelegate);

    void fetchVehiclesCloseBy(StreetLocation streetLocation, @Nonnull VehiclesCloseByLocationDelegate requestDelegate);

    void fetchRegionData(Coordinate location, @Nonnull RegionDataRequestDelegate requestDelegate);

    void cancelCloseToLocationRequest();

    void cancelVehiclesCloseByRequest();

    void cancelRegionDataRequest();

    /**
     * Pass null to stop receiving updates.
     */
    void setDeviceLocationUpdateListener(@Nullable DeviceLocationUpdateListener deviceLocationUpdateListener);

    @Nullable
    Coordinate getLatestPosition();

    /**
     * True once any device position has been received.
     */
    boolean hasLocation();
}
