/*
 * Declares two asynchronous ways to request a trip calculation, either from a whole booking order
 * or from two coordinates, each emitting a single event.
 */
package com.landavik.booking.repository;

import com.landavik.booking.BookingOrder;
import com.landavik.booking.TripCalculationEvent;
import com.landavik.location.Coordinate;

import io.reactivex.Single;

import javax.annotation.Nonnull;

public interface TripCalculationRepository {
    Single<TripCalculationEvent> performTripCalculation(BookingOrder order);
    Single<TripCalculationEvent> performTripCalculation(@Nonnull Coordinate from, @Nonnull Coordinate to);
}
