/*
 * Describes a trip's price as an amount, a currency and a price type. EMPTY reports a price of
 * zero and empty strings.
 */
package com.landavik.booking.trip;

public interface TripPrice {
    TripPrice EMPTY = new TripPrice() {
        @Override
        public Double getPrice() {
            return 0d;
        }

        @Override
        public String getCurrency() {
            return "";
        }

        @Override
        public String getPriceType() {
            return "";
        }
    };

    String getPriceType();

    String getCurrency();

    Double getPrice();
}
