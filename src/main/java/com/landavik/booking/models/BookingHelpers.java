/*
 * Collects static helpers over bookings: trip-state checks delegated to TripStatus, pre-booking
 * tests against a 30-minute threshold, comparators on pickup time, and travel time in minutes. The
 * enum declares no constants, so it cannot be instantiated and only holds the static methods.
 */
package com.landavik.booking.models;

import com.landavik.booking.BookingOrder;
import com.landavik.booking.trip.TripStatus;
import com.landavik.util.DateUtil;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

public enum BookingHelpers {
    ;

    public static final int PRE_BOOKING_THRESHOLD_MINUTES = 30;

    public static boolean isTripActive(@Nonnull Booking booking) {
        return isActive(booking.status());
    }

    public static boolean isActive(@Nonnull TripStatus status) {
        return status.isActive();
    }

    @Nonnull
    public static String[] activeStatuses() {
        return TripStatus.activeStatusesAsStrings();
    }

    public static String[] completedStatuses() {
        return TripStatus.completedStatusesAsStrings();
    }

    public static boolean isPrebooked(DateTime pickupTime, boolean callByNowEnabled) {
        // A null pickup time is never prebooked. With callByNowEnabled, any pickup after now
        // counts; otherwise, the pickup must be more than 30 minutes away. At 12:00, a 12:20
        // pickup is prebooked when enabled but not when disabled, and 12:31 is prebooked either
        // way.
        return pickupTime == null ? false : callByNowEnabled 
            ? pickupTime.isAfter(DateUtil.now())
            : pickupTime.isAfter(DateUtil.now().plusMinutes(PRE_BOOKING_THRESHOLD_MINUTES));
    }

    public static boolean isAbovePrebookingThreshold(@Nullable DateTime pickupTime,
            @Nullable DateTime orderTime) {
        // Missing either time means the threshold counts as not exceeded.
        if (pickupTime == null || orderTime == null) {
            return false;
        }

        Minutes minutes = Minutes.minutesBetween(pickupTime, orderTime);
        return minutes.isGreaterThan(Minutes.minutes(PRE_BOOKING_THRESHOLD_MINUTES));
    }

    @SuppressWarnings("unused")
    public static int sortByPickupTimeAscending(PartialBooking b1, PartialBooking b2) {
        DateTime b1PickupTime = b1.pickupTime();
        DateTime b2PickupTime = b2.pickupTime();
        // A missing pickup time on either side returns 0, ranking the pair as equal.
        if (b1PickupTime == null || b2PickupTime == null) return 0;
        return b1PickupTime.compareTo(b2PickupTime);
    }

    public static int sortByPickupTimeDescending(PartialBooking b1, PartialBooking b2) {
        final DateTime b1PickupTime = b1.pickupTime();
        final DateTime b2PickupTime = b2.pickupTime();
        return b1PickupTime == null || b2PickupTime == null ? 0 : b2PickupTime.compareTo(b1PickupTime);
    }

    public static int calculateTravelTime(BookingOrder order) {
        if(order.getPickupTime() != null && order.getArrivalTime() != null) {
            // Counts whole minutes, dropping the remainder: a pickup at 10:00:00 and an arrival at
            // 10:45:50 give 45. The result is 0 when either time is missing.
            return Minutes.minutesBetween(order.getPickupTime(), order.getArrivalTime()).getMinutes();
        }
        return 0;
    }

}
