/*
 * Describes a trip booking as an immutable AutoValue value that is assembled through its nested
 * Builder. It reports whether the trip is active from its status. Instances come from builder(),
 * or from toBuilder() on an existing trip. toBuilder() copies every property, so a few can be
 * changed before build() returns a new object, and the original is never altered.
 */
package com.landavik.booking;

import com.landavik.booking.models.BookingHelpers;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.trip.TripStatus;
import com.landavik.network.CoordinateModel;
import com.google.auto.value.AutoValue;

import java.util.List;

import org.joda.time.DateTime;

@AutoValue
public abstract class PartialBookingTrip implements PartialBooking {

    public static Builder builder() {
        return new AutoValue_PartialBookingTrip.Builder();
    }

    public abstract Builder toBuilder();


    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setId(TripId id);

        public abstract Builder setStatus(TripStatus status);

        public abstract Builder setIsPreBooked(boolean isPrebooked);

        public abstract Builder setRoute(TripRoute route);

        public abstract Builder setPrice(TripPrice tripPrice);

        public abstract Builder setOrderDate(DateTime orderDate);

        public abstract Builder setPickupTime(DateTime pickupTime);

        public abstract Builder setContactInfo(ContactInfo contactInfo);

        public abstract Builder setCanCancel(boolean canCancel);

        public abstract Builder setCanModify(boolean canModify);

        public abstract Builder setRouteCoordinates(List<CoordinateModel> coordinateModels);

        /**
         * AutoValue's build() throws IllegalStateException if a property that is not marked
         * nullable was never set.
         */
        public abstract PartialBookingTrip build();
    }

    @Override
    public boolean isTripActive() {
        // Delegates to BookingHelpers.isActive with status(), so the rule for which statuses count
        // as active lives there.
        return BookingHelpers.isActive(status());
    }
}
