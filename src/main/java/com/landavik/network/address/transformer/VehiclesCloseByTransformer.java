/*
 * Adapts data for the vehicles-close-by request. A StreetLocation becomes a GPS trip address. The
 * response stream is unwrapped so that a failed ApiResponse raises a RuntimeException named after
 * its error type, which ends the stream, while successes yield their result.
 */
package com.landavik.network.address.transformer;

import com.landavik.models.address.StreetLocation;
import com.landavik.network.ApiResponse;
import com.landavik.network.booking.model.TripAddress;
import com.landavik.network.booking.model.TripAddressGps;
import com.landavik.network.booking.model.VehiclesResponseModel;

import io.reactivex.Flowable;

public class VehiclesCloseByTransformer {

    public TripAddress intoTripCalculationAddress(StreetLocation streetLocation) {
        return new TripAddressGps(streetLocation.getCoordinate().latitude(), streetLocation.getCoordinate().longitude());
    }

    public Flowable<VehiclesResponseModel> fromVehiclesCloseByResponse(Flowable<ApiResponse<VehiclesResponseModel>> vehiclesCloseByResponse) {
        return vehiclesCloseByResponse.map(apiResponse -> {
            if (!apiResponse.isSuccessful()) {
                throw new RuntimeException(apiResponse.getErrorType().name());
            }
            return apiResponse.getResult();
        });
    }
}
