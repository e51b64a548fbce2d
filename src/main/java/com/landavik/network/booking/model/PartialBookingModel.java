/*
 * Gson model of a booking summary holding order and pickup dates as DateTime, plus status, names,
 * addresses, flags and price. intoTripRoute converts its from, to and via addresses into a
 * TripRoute.
 */
package com.landavik.network.booking.model;

import com.landavik.api.entity.Address;
import com.landavik.booking.ImmutableTripRoute;
import com.landavik.booking.trip.TripRoute;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.address.transformer.StreetLocationTransformer;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class PartialBookingModel {
    @SerializedName("OrderId")
    public String id;
    @SerializedName("CreatedDate")
    public DateTime orderDate;
    @SerializedName("PickupTime")
    public DateTime pickupTime;
    @SerializedName("Status")
    public String status;
    @SerializedName("FirstName")
    public String firstName;
    @SerializedName("LastName")
    public String lastName;
    @SerializedName("From")
    public Address fromAddress;
    @SerializedName("To")
    public Address toAddress;
    @SerializedName("Via")
    public Address viaAddress;
    /**
     * Primitive booleans read as false when the key is missing, unlike the boxed ones in
     * BookingModel.
     */
    @SerializedName("CanCancel")
    public boolean canCancel;
    @SerializedName("CanModify")
    public boolean canModify;
    @SerializedName("Price")
    public Double price;
    @SerializedName("Currency")
    public String currency;
    @SerializedName("isTravelNow")
    public boolean isTravelNow;

    /**
     * A missing address becomes StreetLocation.EMPTY rather than null, and a present one goes
     * through StreetLocationTransformer.asStreetLocation. For example, a booking with only from
     * and to set yields a route whose via is EMPTY.
     */
    public TripRoute intoTripRoute() {
        StreetLocation from = StreetLocation.EMPTY;
        if (fromAddress != null) {
            from = StreetLocationTransformer.asStreetLocation(fromAddress);
        }

        StreetLocation to = StreetLocation.EMPTY;
        if (toAddress != null) {
            to = StreetLocationTransformer.asStreetLocation(toAddress);
        }

        StreetLocation via = StreetLocation.EMPTY;
        if (viaAddress != null) {
            via = StreetLocationTransformer.asStreetLocation(viaAddress);
        }

        return ImmutableTripRoute.create(from, to, via);
    }
}
