/*
 * Contract for reading and writing bookings per user account and per trip. It offers synchronous
 * lookups that return null when nothing is stored, and Flowable streams for callers that follow
 * changes over time. It also offers writes for full bookings, lists of partial bookings and trip
 * route coordinates.
 */
package com.landavik.booking.repository;

import com.landavik.booking.models.Booking;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.models.TripPolyline;
import com.landavik.booking.trip.TripId;
import com.landavik.network.CoordinateModel;

import io.reactivex.Flowable;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public interface BookingRepository {

    @Nullable
    Booking getBooking(@Nonnull TripId tripId);

    @Nullable
    TripPolyline getTripPolyline(@Nonnull TripId id);

    Flowable<Booking> bookingStream(@Nonnull TripId tripId);

    Flowable<Booking> bookingStream(@Nonnull String userAccountId);

    Flowable<List<PartialBooking>> getActiveBookingsListStream(@Nonnull String userAccountId);

    Flowable<List<PartialBooking>> getPartialBookingsListStream(@Nonnull String userAccountId);

    void removeAllPartialBookings();

    Flowable<DateTime> getLastCompletedBookingDate(@Nonnull String userAccountId);

    /**
     * The list is meant as the complete active set for the account; the Realm implementation
     * demotes stored active bookings that are absent from it.
     */
    void updateActivePartialBookings(@Nonnull List<PartialBooking> bookings,
                                     @Nonnull String userAccountId);

    void updatePartialBookings(@Nonnull List<PartialBooking> bookings,
                               @Nonnull String userAccountId);

    void updatePartial(@Nonnull PartialBooking booking,
                       @Nonnull String userAccountId);

    void update(@Nonnull Booking booking,
                @Nonnull String userAccountId);

    void setTripRouteCoordinates(@Nonnull TripId id,
                                 @Nullable List<CoordinateModel> coordinates);
}
