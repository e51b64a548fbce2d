/*
 * Gson request body for creating a booking, with endpoints as TripAddress values. Every field is a
 * reference type, so unset ones stay null, and under Gson's default settings null fields are left
 * out of the JSON.
 */
package com.landavik.network.booking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class CreateBookingQuery {
    @SerializedName("PaymentId")
    public Integer paymentId;
    @SerializedName("From")
    public TripAddress from;
    @SerializedName("To")
    public TripAddress to;
    @SerializedName("Via")
    public TripAddress via;
    /**
     * Expected price, currency and priceType go as three separate fields, mirroring BookingModel's
     * price, currency and priceType.
     */
    @SerializedName("ExpectedPrice")
    public Double expectedPrice;
    @SerializedName("ExpectedCurrency")
    public String expectedCurrency;
    @SerializedName("PriceType")
    public String priceType;
    @SerializedName("PaymentVerificationNonce")
    public String paymentVerificationNonce;
    @SerializedName("PaymentDeviceData")
    public String paymentDeviceData;
    @SerializedName("OrderAttributes")
    public List<String> orderAttributes;
    @SerializedName("OrderAttributesV2")
    public List<String> orderAttributesV2;
    @SerializedName("CollisionToken")
    public String collisionToken;
    @SerializedName("FieldList")
    public Map<Integer, String> fieldList;
    @SerializedName("PassengersOption")
    public Integer passengersOption;
    /**
     * The Java name and JSON key differ: the push token goes out as DeviceToken.
     */
    @SerializedName("DeviceToken")
    public String pushToken;
    @SerializedName("FirstName")
    public String firstName;
    @SerializedName("LastName")
    public String lastName;
    @SerializedName("MobilePhoneNumber")
    public String mobilePhoneNumber;
    @SerializedName("PickupTime")
    public String pickupTime;
    @SerializedName("DestinationTime")
    public String destinationTime;
    @SerializedName("Comment")
    public String comment;
    /**
     * Uses a lower camel case key, unlike the other fields.
     */
    @SerializedName("voucherId")
    public String voucherId;
}
