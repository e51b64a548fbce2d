/*
 * Builds the booking-detail list items for a past trip by reusing BookingDetailsListItemFactory
 * with the given view factory and booking. It differs only in that the local-time label is turned
 * off for every time.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.booking.models.Booking;

import org.joda.time.DateTime;

public class TripHistoryDetailsListItemFactory extends BookingDetailsListItemFactory {

    /**
     * Private, so instances are created only through with().
     */
    private TripHistoryDetailsListItemFactory(BookingCardDetailsListItemViewFactory factory, Booking booking) {
        super(factory, booking);
    }

    public static TripHistoryDetailsListItemFactory with(BookingCardDetailsListItemViewFactory factory, Booking booking) {
        return new TripHistoryDetailsListItemFactory(factory, booking);
    }

    @Override
    protected boolean shouldShowLocalTimeLabel(DateTime dateTime) {
        // Ignores dateTime and always returns false.
        return false;
    }
}
