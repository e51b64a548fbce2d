/*
 * Holds a price type, amount and currency, any of which may be null, as a read-only TripPrice.
 */
package com.landavik.booking;

import com.landavik.booking.trip.TripPrice;

import javax.annotation.Nullable;

public class ImmutableTripPrice implements TripPrice {

    /**
     * Placeholder for no price: empty type and currency and an amount of 0.0, rather than nulls.
     */
    public static final TripPrice NONE = new ImmutableTripPrice("", 0.0d, "");

    private @Nullable final String priceType;
    /**
     * Boxed Double, so a missing amount can be null.
     */
    private @Nullable final Double price;
    private @Nullable final String currency;

    public ImmutableTripPrice(@Nullable String priceType, @Nullable Double price, @Nullable String currency) {
        this.priceType = priceType;
        this.price = price;
        this.currency = currency;
    }

    @Override
    public String getPriceType() {
        return priceType;
    }

    @Override
    public Double getPrice() {
        return price;
    }

    @Override
    public String getCurrency() {
        return currency;
    }
}
