/*
 * Core booking fields shared by full and summary bookings: identity, status, route, contact,
 * price, timing and the cancel, modify, prebooked and active flags. isSame compares two bookings
 * by TripId alone, so bookings that differ in other fields still count as the same. EmptyBooking
 * is a null object that returns empty constants and false flags, and null for dates and route
 * coordinates.
 */
package com.landavik.booking.models;

import com.landavik.booking.ContactInfo;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.trip.TripStatus;
import com.landavik.network.CoordinateModel;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public interface PartialBooking {
    /**
     * Typed as PartialBooking.EmptyBooking and kept separate from Booking.EMPTY.
     */
    PartialBooking EMPTY = new EmptyBooking();

    TripId id();
    TripStatus status();

    TripRoute route();
    @Nullable
    @SuppressWarnings("unused")
    List<CoordinateModel> routeCoordinates();
    ContactInfo contactInfo();
    TripPrice price();

    boolean canCancel();

    boolean canModify();

    boolean isPreBooked();

    boolean isTripActive();

    @Nullable
    DateTime orderDate();

    @Nullable
    DateTime pickupTime();


    /**
     * For example, two bookings with the same id but different statuses return true.
     */
    default boolean isSame(@Nonnull PartialBooking o) {
        return id().isSame(o.id());
    }

    class EmptyBooking implements PartialBooking {
        @Override
        public TripId id() {
            return TripId.empty();
        }

        @Override
        public TripStatus status() {
            return TripStatus.Unknown;
        }

        @Override
        public TripRoute route() {
            return TripRoute.EMPTY;
        }

        @Override
        public ContactInfo contactInfo() {
            return ContactInfo.EMPTY;
        }

        @Override
        public TripPrice price() {
            return TripPrice.EMPTY;
        }

        @Override
        public boolean canCancel() {
            return false;
        }

        @Override
        public boolean canModify() {
            return false;
        }

        @Override
        public boolean isPreBooked() {
            return false;
        }

        @Override
        public boolean isTripActive() {
            return false;
        }

        @Override
        public DateTime orderDate() {
            return null;
        }

        @Override
        public DateTime pickupTime() {
            return null;
        }

        @Nullable
        @Override public List<CoordinateModel> routeCoordinates() { return null; }

        @Override
        public String toString() {
            // Labels itself EmptyPartialBooking, which tells it apart from Booking's EmptyBooking
            // in logs.
            return "EmptyPartialBooking{" +
                    '}';
        }
    }
}
