package com.landavik.api.entity;

import java.util.Locale;

/**
 * The raw payment type strings, read as PaymentMethodDisplayModel reads them: anything that is not
 * external, invoice or travel account is paid in the car.
 */
public enum PaymentTypeType {
    PAY_IN_CAR,
    INVOICE,
    TRAVEL_ACCOUNT,
    EXTERNAL;

    public static PaymentTypeType getPaymentTypeTypeFromString(String type) {
        // Locale.US keeps "INVOICE" matching in locales such as Turkish, where lowercasing 'I'
        // gives a dotless i. Null becomes "" and falls to PAY_IN_CAR.
        switch (type != null ? type.toLowerCase(Locale.US) : "") {
            case "external":
                return EXTERNAL;
            case "invoice":
                return INVOICE;
            // Only the unseparated spelling matches: "TravelAccount" maps here, "Travel_Account"
            // does not.
            case "travelaccount":
                return TRAVEL_ACCOUNT;
            // Unknown, empty and null strings are all treated as paid in the car.
            default:
                return PAY_IN_CAR;
        }
    }
}
