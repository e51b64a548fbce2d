/*
 * Builds the booking detail list for a booked trip and decides the local-time label by comparing
 * zone offsets. The label is wanted when the device's default zone and the pickup time's own zone
 * give different UTC offsets at the pickup instant. Zones that share an offset at that moment
 * count as the same.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.booking.models.Booking;
import com.landavik.util.DateUtil;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class BookedStateListItemFactory extends BookingDetailsListItemFactory {

    private BookedStateListItemFactory(final BookingCardDetailsListItemViewFactory viewFactory, final Booking booking) {
        super(viewFactory, booking);
    }

    public static BookingDetailsListItemFactory with(final BookingCardDetailsListItemViewFactory viewFactory, final Booking booking) {
        return new BookedStateListItemFactory(viewFactory, booking);
    }

    @Override
    protected boolean shouldShowLocalTimeLabel(final DateTime pickupTime)
    {
        final DateTimeZone localTimeZone = DateTimeZone.getDefault();
        final DateTimeZone pickupTimeZone = pickupTime.getZone();
        final long instantMillis = pickupTime.getMillis();

        return DateUtil.haveDifferentTimeZoneOffset(instantMillis, localTimeZone, pickupTimeZone);
    }
}
