/*
 * Request body pairing an email with the id taken from a TripId, serialised by Gson under the
 * given JSON names.
 */
package com.landavik.network.booking.model;

import com.landavik.booking.trip.TripId;
import com.google.gson.annotations.SerializedName;

public class BookingConfirmationQuery {
    @SerializedName("OrderId")
    public String orderId;
    @SerializedName("Email")
    public String email;

    public BookingConfirmationQuery(String email, TripId tripId) {
        this.email = email;
        orderId = tripId.getId();
    }
}
