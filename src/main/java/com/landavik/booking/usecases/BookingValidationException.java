/*
 * Carries which booking check failed as a single Type value; each validation step in the use case
 * throws it after telling its delegate, so the exception only ends the validation chain.
 */
package com.landavik.booking.usecases;

import javax.annotation.Nonnull;

public class BookingValidationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public enum Type {
        INVALID_CONTACT_INFO,
        INVALID_INVOICE_DATA,
        INVALID_FLIGHT_NUMBER,
        INVALID_PASSENGER_OPTIONS,
        WARNING_EXISTING_BOOKING,
        NEEDS_PHONE_NUMBER_VERIFICATION,
        NO_PAYMENT_METHOD
    }

    private final Type type;

    public BookingValidationException(@Nonnull Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
