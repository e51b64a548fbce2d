/*
 * Backs TripCalculationRepository with ClientApi, passing each trip calculation request to the
 * remote API and returning its Single unchanged.
 */
package com.landavik.network.booking;

import com.landavik.booking.BookingOrder;
import com.landavik.booking.TripCalculationEvent;
import com.landavik.booking.repository.TripCalculationRepository;
import com.landavik.location.Coordinate;
import com.landavik.network.ClientApi;
import com.landavik.network.booking.model.TripAddressGps;
import com.landavik.network.booking.model.TripCalculationQuery;

import io.reactivex.Single;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class ApiTripCalculation implements TripCalculationRepository {

    private final ClientApi clientApi;

    /**
     * Constructor injection lets the dependency graph supply ClientApi.
     */
    @Inject
    public ApiTripCalculation(ClientApi clientApi) {
        this.clientApi = clientApi;
    }

    @Nonnull
    @Override
    public Single<TripCalculationEvent> performTripCalculation(@Nonnull BookingOrder bookingOrder) {
        return clientApi.getTripCalculation(bookingOrder);
    }

    @Nonnull
    @Override
    public Single<TripCalculationEvent> performTripCalculation(@Nonnull Coordinate from, @Nonnull Coordinate to) {
        // Both endpoints are sent as latitude/longitude pairs wrapped in TripAddressGps, with
        // latitude first in each. A fresh query object is built per call, so calls share no state.
        TripCalculationQuery tripCalculationQuery = new TripCalculationQuery();
        tripCalculationQuery.from = new TripAddressGps(from.latitude(), from.longitude());
        tripCalculationQuery.to = new TripAddressGps(to.latitude(), to.longitude());

        return clientApi.getTripCalculation(tripCalculationQuery);
    }
}
