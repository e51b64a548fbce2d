/*
 * Immutable TripVehicleStatus that pairs a vehicle location with an int status code, made through
 * the static create method and implemented by AutoValue.
 */
package com.landavik.booking;

import com.landavik.booking.trip.TripVehicleStatus;
import com.landavik.location.Coordinate;
import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
public abstract class ImmutableTripVehicleStatus implements TripVehicleStatus {

    public static ImmutableTripVehicleStatus create(@Nonnull Coordinate vehicleLocation, int tripVehicleStatus) {
        return new AutoValue_ImmutableTripVehicleStatus(vehicleLocation, tripVehicleStatus);
    }
}
