/*
 * Immutable value for one trip row: the trip id, the address text, an optional pickup time and
 * booking, and whether the address is the trip's destination. The two factories differ only in
 * that flag.
 */
package com.landavik.content.booking;

import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

@AutoValue
public abstract class TripViewModel {
    public static TripViewModel createFrom(@Nonnull TripId tripId, @Nonnull String address, @Nullable
            DateTime pickupTime, @Nullable Booking booking) {
        // createFrom stores false and createTo stores true as isToAddress.
        return new AutoValue_TripViewModel(tripId, false, address, pickupTime, booking);
    }

    public static TripViewModel createTo(@Nonnull TripId tripId, @Nonnull String address, @Nullable DateTime pickupTime, @Nullable Booking booking) {
        return new AutoValue_TripViewModel(tripId, true, address, pickupTime, booking);
    }

    public abstract TripId tripId();

    public abstract boolean isToAddress();

    public abstract String address();

    @Nullable
    public abstract DateTime pickupTime();

    @Nullable
    public abstract Booking booking();
}
