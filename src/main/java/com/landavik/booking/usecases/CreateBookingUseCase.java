package com.landavik.booking.usecases;

import com.landavik.booking.BookingOrder;
import com.landavik.booking.models.TripIdModel;
import com.landavik.booking.trip.TripId;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.annotation.Nonnull;

/**
 * Validates a booking order step by step and creates or updates the booking through the API.
 */
public interface CreateBookingUseCase {

    interface Delegate {

        /** Called when booking order is considered valid. */
        void onBookingValidated();

        /** Called if the contact info in the booking order isn't valid. */
        void onCreateBookingInvalidContactInfo();

        /** If the user needs number verification for their account. */
        void onCreateBookingNeedsPhoneNumberVerification();

        /** Called if no payment method is selected in the booking order. */
        void onCreateBookingNoPaymentSelected();

        /** Called if the mandatory payment data is invalid. */
        void onCreateBookingInvalidInvoiceData(String errorsMessage);

        /** Called if the API call fails. */
        void onPerformBookingError(Throwable error);

        /** Called when the booking was created. */
        void onSuccessfulBooking(TripIdModel tripId);
        /**
         * Called when an existing booking was updated.
         */
        void onSuccessfulUpdateBooking();

        /** Called if warning should be shown about an existing booking within a short time. */
        void onCreateBookingWarningExisting();

        /** Called if warning should be shown about a missing flight number from a user. */
        void onCreateBookingInvalidFlightNumber();

        /**
         * Called if the order requires a passenger option but none is set.
         */
        void onCreateBookingInvalidPassengerOptions();
    }

    /**
     * Sets the delegate the use case should notify to.
     */
    void setDelegate(@Nonnull Delegate delegate);

    /**
     * Run validation over booking data.
     * This will call any delegate methods specifically to propose a solution to the user for the problem.
     */
    void validateBooking(BookingOrder order);

    /**
     * Perform the booking, this will call the API.
     */
    Single<TripIdModel> performBooking(BookingOrder order);

    /**
     * Updates an existing trip with the given order, sending device data along with it.
     */
    Completable updateBooking(TripId tripId, BookingOrder order);

    /**
     * When true, the check for another booking near the same pickup time is skipped on the next
     * validation.
     */
    void setIgnoreExistingBookingValidation(boolean ignoreExistingBookingValidation);

    /**
     * Disposes running work and detaches the delegate, so no later callbacks reach the previous
     * one.
     */
    void invalidate();
}
