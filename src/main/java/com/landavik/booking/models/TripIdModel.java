/*
 * Gson model that pairs the OrderId string with the APIMessage object.
 */
package com.landavik.booking.models;

import com.google.gson.annotations.SerializedName;

public class TripIdModel {
    @SerializedName("OrderId")
    public String id;
    @SerializedName("APIMessage")
    public BookingMessage message;
}
