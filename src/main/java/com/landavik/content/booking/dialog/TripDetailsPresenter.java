package com.landavik.content.booking.dialog;

import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.trips.TripUseCase;

import javax.annotation.Nonnull;

/**
 * Looks up the stored booking and hands its printable details to the view. A booking that is not
 * stored shows nothing.
 */
public class TripDetailsPresenter {

    @Nonnull
    private final TripUseCase tripUseCase;

    public TripDetailsPresenter(@Nonnull TripUseCase tripUseCase) {
        this.tripUseCase = tripUseCase;
    }

    public void start(@Nonnull View view, @Nonnull TripId tripId) {
        Booking booking = tripUseCase.getBooking(tripId);
        // A booking that is not stored leaves the view untouched, and no error is shown.
        if (booking != null) {
            view.showDetails(new BookingPrinter(booking));
        }
    }

    /**
     * A single method, so the dialog can pass a method reference.
     */
    interface View {
        void showDetails(BookingPrinter bookingPrinter);
    }
}
