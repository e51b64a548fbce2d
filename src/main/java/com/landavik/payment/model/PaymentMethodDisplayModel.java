/*
 * Parses a payment's free-form type and brand strings into Type and Brand enums and maps them to
 * an icon drawable. Both strings are lowercased before matching, so matching ignores case.
 * Unrecognised input falls back to CASH for the type or UNKNOWN for the brand instead of failing.
 * The static factories cover states that have no raw strings: pay in car, no payment and no
 * default. PaymentDisplayModel owns one instance and reads type and brand directly.
 */
package com.landavik.payment.model;

import com.landavik.R;

class PaymentMethodDisplayModel {
    /**
     * Keys are lowercase because the constructor lowercases its input before matching; a new key
     * written with capitals would never match.
     */
    private static final String EXTERNAL    = "external";
    private static final String NONE        = "none";
    private static final String NO_DEFAULT  = "no_default";
    private static final String INVOICE     = "invoice";
    private static final String TRAVEL_ACCOUNT = "travelaccount";

    private static final String VISA        = "visa";
    private static final String MASTERCARD  = "mastercard";
    private static final String AMEX        = "amex";
    private static final String DINERS_CLUB = "diners club";
    private static final String MAESTRO     = "maestro";
    private static final String UK_MAESTRO  = "uk maestro";
    private static final String PAYPAL      = "paypal";
    private static final String AMERICAN_EXPRESS   = "american express";

    /**
     * A null type takes the early return in the parsing constructor, which gives CASH with an
     * UNKNOWN brand.
     */
    static PaymentMethodDisplayModel payInCar() {
        return new PaymentMethodDisplayModel(null, null);
    }

    static PaymentMethodDisplayModel none() {
        return new PaymentMethodDisplayModel(Type.NONE);
    }

    static PaymentMethodDisplayModel noDefault() {
        return new PaymentMethodDisplayModel(Type.NO_DEFAULT);
    }

    enum Type { CASH, CARD, PAYPAL, TRAVEL_ACCOUNT, INVOICE, NONE, NO_DEFAULT }

    enum Brand {
        UNKNOWN,
        VISA,
        MASTERCARD,
        AMEX,
        DINERS_CLUB,
        MAESTRO;

        private static final String DISPLAY_STRING_VISA = "Visa";
        private static final String DISPLAY_STRING_MASTERCARD = "MasterCard";
        private static final String DISPLAY_STRING_AMEX = "AMEX";
        private static final String DISPLAY_STRING_DINERS_CLUB = "Diners Club";
        private static final String DISPLAY_STRING_MAESTRO = "Maestro";

        /**
         * Returns null for UNKNOWN, which lets PaymentDisplayModel.getTitle fall back to a generic
         * card title.
         */
        String title() {
            switch (this) {
                case VISA: return DISPLAY_STRING_VISA;
                case MASTERCARD: return DISPLAY_STRING_MASTERCARD;
                case AMEX: return DISPLAY_STRING_AMEX;
                case DINERS_CLUB: return DISPLAY_STRING_DINERS_CLUB;
                case MAESTRO: return DISPLAY_STRING_MAESTRO;
                default: return null;
            }
        }

        /**
         * Maestro reuses the MasterCard drawable, and Diners Club has none of its own, so it gets
         * the unknown icon.
         */
        int imageResource() {
            switch (this) {
                case VISA: return R.drawable.payment_visa;
                case MASTERCARD: return R.drawable.payment_mastercard;
                case MAESTRO: return R.drawable.payment_mastercard;
                case AMEX: return R.drawable.payment_amex;
                default: return R.drawable.payment_unknown;
            }
        }
    }

    Type type;
    Brand brand;

    /**
     * Used for states that have no raw strings; the brand is fixed at UNKNOWN.
     */
    private PaymentMethodDisplayModel(Type type) {
        this.type = type;
        this.brand = Brand.UNKNOWN;
    }

    PaymentMethodDisplayModel(String rawType, String rawBrand) {
        // A null type means pay in car; this is checked first because toLowerCase would throw on
        // null.
        if (rawType == null) {
            type = Type.CASH;
            brand = Brand.UNKNOWN;
            return;
        }

        switch (rawType.toLowerCase()) {
            // An external payment counts as PayPal only when its brand says so; every other
            // external brand, including null, is treated as a card.
            case EXTERNAL: {
                if (rawBrand != null && rawBrand.toLowerCase().equals(PAYPAL)) {
                    type = Type.PAYPAL;
                    break;
                }

                type = Type.CARD;
                break;
            }
            case NONE: {
                type = Type.NONE;
                break;
            }
            case TRAVEL_ACCOUNT: {
                type = Type.TRAVEL_ACCOUNT;
                break;
            }
            case INVOICE: {
                type = Type.INVOICE;
                break;
            }
            // Unrecognised type strings parse to CASH, the same as a null type.
            default: {
                type = Type.CASH;

                break;
            }
        }

        // The brand is parsed independently of the type, so a PayPal entry gets UNKNOWN and an
        // invoice can still carry a card brand.
        if (rawBrand != null) {
            switch (rawBrand.toLowerCase()) {
                case VISA: {
                    brand = Brand.VISA;
                    break;
                }
                case MASTERCARD: {
                    brand = Brand.MASTERCARD;
                    break;
                }
                // "AMEX" and "American Express" both give AMEX, and "Maestro" and "UK Maestro"
                // both give MAESTRO.
                case AMEX: // fall through
                case AMERICAN_EXPRESS: {
                    brand = Brand.AMEX;
                    break;
                }
                case DINERS_CLUB: {
                    brand = Brand.DINERS_CLUB;
                    break;
                }
                case MAESTRO: // fall through
                case UK_MAESTRO: {
                    brand = Brand.MAESTRO;
                    break;
                }
                default: {
                    brand = Brand.UNKNOWN;
                    break;
                }
            }
        } else {
            brand = Brand.UNKNOWN;
        }
    }

    /**
     * Cards use their brand's icon; NONE and NO_DEFAULT share the unknown icon.
     */
    int imageResource() {
        switch (type) {
            case CASH: return R.drawable.payment_car;
            case CARD: return brand.imageResource();
            case PAYPAL: return R.drawable.payment_paypal;
            case INVOICE: // fall through
            case TRAVEL_ACCOUNT: return R.drawable.payment_invoice;
            default: return R.drawable.payment_unknown;
        }
    }
}
