/*
 * Wraps a trip's order id string, uses "-1" for the empty trip, and compares ids by value through
 * isSame.
 */
package com.landavik.booking.trip;

import javax.annotation.Nonnull;

public class TripId {
    private String orderId;

    public TripId(String orderId) {
        this.orderId = orderId;
    }

    public static TripId empty() {
        return TripId.create("-1");
    }

    public static TripId create(String orderId) {
        return new TripId(orderId);
    }

    public String getId() {
        return this.orderId;
    }

    /**
     * Calls equals on this id's string, so an id created with null throws NullPointerException
     * here.
     */
    public boolean isSame(@Nonnull final TripId tripId) {
        return this.orderId.equals(tripId.orderId);
    }
}
