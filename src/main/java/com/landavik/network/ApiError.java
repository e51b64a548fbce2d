/*
 * Holds the two enums that classify failed API calls. ErrorType is a coarse category carried by
 * ApiResponse and SearchError. WarningType is a finer reason looked up from a text name. Each
 * WarningType constant has a wire name that can differ from the constant in spelling and case; for
 * example, ErrorDuplicateEmail is "duplicate-email". getByName scans the constants in declaration
 * order and falls back to ErrorUnknown, so it never returns null.
 */
package com.landavik.network;

public class ApiError {

    public enum ErrorType {
        ErrorGeneric,
        ErrorBadRequest,
        ErrorUnauthorized,
        ErrorNotFound,
        ErrorNotAcceptable,
        ErrorConflict,
        ErrorNotModifiable
    }

    public enum WarningType {
        ErrorDatabaseError("databaseError"),

        ErrorDuplicate("duplicate"),

        ErrorDuplicateEmail("duplicate-email"),

        ErrorDuplicatePhone("duplicate-phone"),

        ErrorHasActiveOrders("hasactiveorders"),

        ErrorInvalidCode("invalidcode"),

        ErrorInvalidCredentials("invalidcredentials"),

        ErrorInvalidEmail("invalidEmail"),

        ErrorInvalidUser("invaliduser"),

        ErrorInvalidUsername("invalidusername"),

        ErrorInvalidPayment("invalidpayment"),

        ErrorUserNotConnected("notconnected"),

        ErrorLimitExceeded("limitexceeded"),

        ErrorMaxRetriesExceeded("maxretriesexceeded"),

        ErrorMissingPhonenumber("missingphonenumber"),

        ErrorNoCar("nocar"),

        ErrorNoDistance("noDistance"),

        ErrorNoQuota("noquota"),

        ErrorNoRoute("noroute"),

        ErrorInvalidComment("invalidcomment"),

        ErrorNotEligibleForDiscount("not-eligible-for-discount"),

        ErrorPaymentAddressVerificationFailed("paymentaddressverificationfailed"),

        ErrorPaymentCardExpired("paymentcardexpired"),

        ErrorPaymentFraudDetection("paymentfrauddetection"),

        ErrorPaymentInsufficientFunds("paymentinsufficientfunds"),

        ErrorPaymentInvalidCardDetails("paymentinvalidcarddetails"),

        ErrorPaymentInvalidCardnumber("paymentinvalidcardnumber"),

        ErrorPaymentInvalidCVVCode("paymentinvalidcvvcode"),

        ErrorPaymentInvalidExpirationDate("paymentinvalidexpirationdate"),

        ErrorPaymentLimitExceeded("paymentlimitexceeded"),

        ErrorPaymentReportELostOrStolen("paymentreportelostorstolen"),

        ErrorPaymentTransactionFailed("paymenttransactionfailed"),

        ErrorPaymentTypeIsNotAccepted("paymenttypeisnotaccepted"),

        ErrorPaymentUnknownError("paymentunknownerror"),

        ErrorPriceHasChanged("priceHasChanged"),

        ErrorQuotaAndMaxRetriesExceeded("quotaandmaxretriesexceeded"),

        ErrorQuotaExceeded("quotaexceeded"),

        ErrorRequiresUserVerification("requiresuserverification"),

        ErrorTimeRestriction("timeRestriction"),

        ErrorNoFleetAvailable("NoFleetAvailable"),

        ErrorMissingFlightNumber("missingflightnumber"),

        ErrorOnPreBookTooCloseToNow("PrebookTooCloseToNow"),

        ErrorMaxPriceExceeded("maxpriceexceeded"),

        ErrorNotCancelable("notCancelable"),

        ErrorOrderTooLong("orderTooLong"),

        ErrorServiceFailed("serviceFailed"),

        /**
         * Separate from ErrorType.ErrorGeneric; the two constants belong to different enums and
         * are not interchangeable.
         */
        ErrorGeneric("genericError"),

        /**
         * Fallback returned by getByName when nothing matches. Its own wire name, "unknown", also
         * matches directly.
         */
        ErrorUnknown("unknown"),

        ErrorSendVerificationFailure("sendverificationfailure"),

        ErrorMissingRequiredField("MissingRequiredField"),

        ErrorTravelAccountUnsupported("TravelAccountUnsupported"),

        ErrorMissing3dAuthentication("Missing3dAuthentication"),

        ErrorInvalidPaymentAuthentication("InvalidPaymentAuthentication"),

        ErrorRequiresDeviceVerification("RequiresDeviceVerification");

        /**
         * The wire name. Enum.name() still returns the constant identifier, so ErrorNoCar.name()
         * is "ErrorNoCar" while this field holds "nocar".
         */
        private final String name;

        WarningType(final String name) {
            this.name = name;
        }

        /**
         * Matching ignores case, so "NoFleetAvailable", "nofleetavailable" and "NOFLEETAVAILABLE"
         * all return ErrorNoFleetAvailable. A null argument matches nothing and yields
         * ErrorUnknown. Each lookup is a linear scan over every constant.
         */
        public static WarningType getByName(final String name) {
            for (WarningType warning : WarningType.values()) {
                if (warning.name.equalsIgnoreCase(name)) {
                    return warning;
                }
            }
            return ErrorUnknown;
        }
    }
}
