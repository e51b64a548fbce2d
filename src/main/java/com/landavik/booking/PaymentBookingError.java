/*
 * Specialises BookingError for payment failures. Each boolean predicate tests whether the error's
 * Type is one particular payment or price constant, and maxPriceExceededMessage reads the attached
 * data as text.
 */
package com.landavik.booking;

public class PaymentBookingError extends BookingError {

    private static final long serialVersionUID = 1L;

    public PaymentBookingError(Type type) {
        super(type);
    }

    public PaymentBookingError(Type type, Object data) {
        super(type, data);
    }

    public boolean insufficientFunds() {
        return Type.ErrorPaymentInsufficientFunds == getType();
    }

    public boolean paymentCardExpired() {
        return Type.ErrorPaymentCardExpired == getType();
    }

    public boolean paymentLimitExceeded() {
        return Type.ErrorPaymentLimitExceeded == getType();
    }

    public boolean paymentTransactionFailed() {
        return Type.ErrorPaymentTransactionFailed == getType();
    }

    public boolean maxPriceExceeded() {
        return Type.ErrorMaxPriceExceeded == getType();
    }

    /**
     * Casts getData() to String, so data of another type throws ClassCastException, while null
     * data is returned as null.
     */
    public String maxPriceExceededMessage() {
        return (String) getData();
    }

}
