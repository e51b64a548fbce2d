/*
 * Unchecked exception describing why a booking operation failed, carrying a category from a fixed
 * enum and an optional untyped payload. Callers can branch on getType() or the two helper checks
 * for price changes and time restrictions, and read any extra context from getData().
 */
package com.landavik.booking;

public class BookingError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public enum Type {
        ErrorGeneric,
        ErrorTimeRestriction,
        ErrorPriceHasChanged,
        ErrorRequiresUserVerification,
        ErrorMissingFlightNumber,
        ErrorNotCancelable,
        ErrorNoNetwork,
        ErrorNotFound,
        ErrorPaymentInsufficientFunds,
        ErrorPaymentCardExpired,
        ErrorPaymentLimitExceeded,
        ErrorPaymentTransactionFailed,
        ErrorMaxPriceExceeded,
        ErrorInvalidComment,
        ErrorMissingRequiredField,
        ErrorInvalidPayment,
        ErrorTravelAccountUnsupported,
        ErrorMissing3dAuthentication,
        ErrorNoFleetAvailable,
        ErrorInvalidPaymentAuthentication,
        ErrorRequiresDeviceVerification,
        ErrorOnPreBookTooCloseToNow,
    }

    private final Type type;
    /**
     * Null when the single-argument constructor is used; its runtime type depends on whoever
     * raised the error.
     */
    private final Object data;

    public BookingError(BookingError.Type type) {
        this(type, null);
    }

    public BookingError(BookingError.Type type, Object data) {
        // The message is the constant's name, e.g. "ErrorNoNetwork"; calling name() here also
        // makes a null type fail at construction, so type is never null afterwards.
        super(type.name());
        this.type = type;
        this.data = data;
    }

    public boolean isPriceChanged() {
        return Type.ErrorPriceHasChanged.equals(type);
    }

    public boolean isTimeRestriction() {
        return Type.ErrorTimeRestriction.equals(type);
    }

    public Object getData() {
        return data;
    }

    public Type getType() {
        return type;
    }
}
