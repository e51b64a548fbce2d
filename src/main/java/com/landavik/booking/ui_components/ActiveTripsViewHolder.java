/*
 * Drives one status button that summarizes the user's active trips and hands them to a delegate on
 * click. updateActiveTrips stores the list and sets count-based text and the booked icon. show
 * makes the button appear only while that list is non-empty, and hide empties the list, so after a
 * hide the button stays away until the next update. updateActiveTripStatus can swap in a single
 * booking's title while that booking is underway.
 */
package com.landavik.booking.ui_components;

import android.content.Context;
import android.view.View;

import com.landavik.R;
import com.landavik.booking.BookingTripDetailsStatus;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.PartialBooking;
import com.landavik.content.base.translate.JodaDateTimeFormatter;
import com.landavik.customviews.LandavikStatusButton;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.DateUtil;
import com.landavik.util.Translate;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public class ActiveTripsViewHolder implements AnimatableBookingComponent {
    public interface Delegate {
        void didClickActiveTripsButton(List<PartialBooking> bookings);
    }

    private LandavikStatusButton statusButton;

    private Delegate delegate;
    private List<PartialBooking> activeTrips = new ArrayList<>();

    public ActiveTripsViewHolder(LandavikStatusButton statusButton, @Nonnull Delegate delegate) {
        this.delegate = delegate;
        this.statusButton = statusButton;
        this.statusButton.setOnClickListener(this::didClickActiveTripsButton);
    }

    /**
     * With no trips the button is not shown, but complete, when given, still runs at once so the
     * caller's completion step happens.
     */
    @Override
    public void show(@Nullable Runnable complete) {
        if (activeTrips.isEmpty()) {
            if (complete != null) {
                complete.run();
                return;
            }
        } else {
            statusButton.show(complete);
        }
    }

    @Override
    public void hide(@Nullable Runnable complete) {
        // Clears the list stored by updateActiveTrips, which is the caller's own list rather than
        // a copy.
        activeTrips.clear();
        statusButton.hide(complete);
    }

    public void updateActiveTrips(@Nonnull List<PartialBooking> activeTrips) {
        this.activeTrips = activeTrips;
        this.statusButton.setText(getActiveTripsButtonText());
        this.statusButton.setIconDrawable(R.drawable.notification_booked);
    }

    void didClickActiveTripsButton(View view) {
        this.delegate.didClickActiveTripsButton(activeTrips);
    }

    /**
     * Underway shows the car-on-way icon with the booking's detail-status title. Any other state
     * restores the count-based text and the booked icon from the stored list.
     */
    public void updateActiveTripStatus(@Nonnull Booking booking, Translate translation) {
        switch (booking.status()) {
            case Underway:
                this.statusButton.setIconDrawable(R.drawable.notification_caronway);
                this.statusButton.setText(getSingleActiveTripButtonText(booking, translation));
                break;

            default:
                this.statusButton.setText(getActiveTripsButtonText());
                this.statusButton.setIconDrawable(R.drawable.notification_booked);
                break;
        }
    }

    /**
     * Two or more trips give the plural title with the count passed as a string, so 3 is passed as
     * "3". One trip gives that trip's own text, and no trips give null.
     */
    private String getActiveTripsButtonText() {
        int tripCount = activeTrips.size();
        if (tripCount > 1) {
            return this.statusButton.getContext().getString(R.string.current_order_title_plural, "" + tripCount);
        } else if (tripCount > 0) {
            return getSingleActiveTripButtonText(activeTrips.get(0));
        } else {
            return null;
        }
    }

    /**
     * Returns an empty string when there is no pickup time. Otherwise a trip not booked ahead
     * shows the "now" text. A pre-booked trip shows today's or tomorrow's text with the time: a
     * pickup tomorrow at 14:30, moved back one day, falls today and so picks the tomorrow text.
     * Later pickups show the compact date, a dash and the time.
     */
    private String getSingleActiveTripButtonText(@Nonnull PartialBooking partialBooking) {
        final DateTime pickupTime = partialBooking.pickupTime();

        if (pickupTime == null) {
            return "";
        }

        Context context = this.statusButton.getContext();
        String hhmm = JodaDateTimeFormatter.formatTimeDefaultLocale(pickupTime);

        if (!partialBooking.isPreBooked()) {
            return context.getString(R.string.booking_active_trips_button_text_now);
        } else if (DateUtil.isToday(pickupTime)) {
            return context.getString(R.string.booking_active_trips_button_text_today, hhmm);
        } else if (DateUtil.isToday(pickupTime.minusDays(1))) {
            return context.getString(R.string.booking_active_trips_button_text_tomorrow, hhmm);
        } else {
            String dateTime = String.format("%s - %s",
                JodaDateTimeFormatter.formatDateDefaultLocale(LandavikDateTimeFormatter.Formatter.CompactDate,
                                                              pickupTime),
                hhmm);
            return context.getString(R.string.booking_active_trips_button_text_further_on, dateTime);
        }
    }

    private String getSingleActiveTripButtonText(@Nonnull Booking booking, Translate translation) {
        return BookingTripDetailsStatus.builder(translation)
            .create(booking)
            .getTitle();
    }
}
