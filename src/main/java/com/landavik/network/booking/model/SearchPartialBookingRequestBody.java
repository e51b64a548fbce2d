/*
 * Builds the JSON request body for a partial booking search, with Gson mapping each field to the
 * wire name in its annotation. The constructor is private, so every body comes from one of the
 * static factories, and each factory sets only the filter fields it needs and leaves the others
 * null.
 */
package com.landavik.network.booking.model;

import com.landavik.booking.trip.TripStatus;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class SearchPartialBookingRequestBody {

    @SerializedName("BookingStatuses")
    List<String> bookingStatuses;

    @SerializedName("FromTime")
    String fromTime;

    @SerializedName("ToTime")
    String toTime;

    @SerializedName("Ascending")
    Boolean ascending;

    @SerializedName("Offset")
    Integer offset;

    @SerializedName("Length")
    Integer length;

    @SerializedName("Cursor")
    String cursor;

    @SerializedName("Text")
    String text;

    /**
     * Private so that callers must pick one of the named factories below.
     */
    private SearchPartialBookingRequestBody() {
    }

    /**
     * Every field stays null, so the body carries no status, date, cursor or text filter.
     */
    public static SearchPartialBookingRequestBody getAllBookings() {
        return new SearchPartialBookingRequestBody();
    }

    public static SearchPartialBookingRequestBody getBookingsForGivenDates(String from, String to) {
        SearchPartialBookingRequestBody body = new SearchPartialBookingRequestBody();
        body.fromTime = from;
        body.toTime = to;

        return body;
    }

    // list of active bookings (not completed)
    public static SearchPartialBookingRequestBody getActiveBookings() {
        SearchPartialBookingRequestBody body = new SearchPartialBookingRequestBody();
        // Arrays.asList wraps the status array in a fixed-size list, so adding to or removing from
        // bookingStatuses later throws UnsupportedOperationException.
        body.bookingStatuses = Arrays.asList(TripStatus.activeNowStatusesAsStrings());

        return body;
    }

    // list of completed bookings
    public static SearchPartialBookingRequestBody getHistoryBookings() {
        SearchPartialBookingRequestBody body = new SearchPartialBookingRequestBody();
        body.bookingStatuses = Arrays.asList(TripStatus.completedStatusesAsStrings());

        return body;
    }

    // list of completed bookings
    public static SearchPartialBookingRequestBody getHistoryBookingsFromCursor(String cursor) {
        SearchPartialBookingRequestBody body = new SearchPartialBookingRequestBody();
        // Pairs the given cursor with the same completed-status filter that getHistoryBookings
        // uses. No offset or length is set.
        body.cursor = cursor;
        body.bookingStatuses = Arrays.asList(TripStatus.completedStatusesAsStrings());

        return body;
    }
}
