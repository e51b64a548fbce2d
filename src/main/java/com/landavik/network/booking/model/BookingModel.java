/*
 * Gson-mapped form of a full booking as returned by the API, with each field bound to its JSON key
 * by @SerializedName; it holds data only.
 */
package com.landavik.network.booking.model;

import com.landavik.api.entity.Address;
import com.landavik.api.entity.DeliveryCompanyInformation;
import com.landavik.api.entity.PaymentType;
import com.landavik.vouchers.model.VoucherModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class BookingModel {
    @SerializedName("OrderId")
    public String id;
    @SerializedName("PublicOrderId")
    public String publicOrderId;
    @SerializedName("OrderDate")
    public String orderDate;
    @SerializedName("CanCancel")
    public Boolean canCancel;
    @SerializedName("CanModify")
    public Boolean canModify;
    @SerializedName("Status")
    public String status;
    @SerializedName("From")
    public Address from;
    @SerializedName("To")
    public Address to;
    @SerializedName("Via")
    public Address via;
    @SerializedName("Voucher")
    public VoucherModel voucherModel;
    @SerializedName("OrderAttributes")
    public List<String> orderAttributes;
    @SerializedName("OrderAttributesV2")
    public List<String> orderAttributesV2;
    @SerializedName("AllowRouting")
    public boolean allowRouting;
    @SerializedName("EnvironmentallyFriendlyCar")
    public boolean environmentallyFriendlyCar;
    /**
     * Two ETA fields exist, one a Double and one an Integer in seconds, each filled only if its
     * key is present.
     */
    @SerializedName("VehicleETA")
    public Double vehicleEta;
    @SerializedName("VehicleETAInSeconds")
    public Integer vehicleEtaSeconds;
    @SerializedName("VehicleLatitude")
    public Double vehicleLatitude;
    @SerializedName("VehicleLongitude")
    public Double vehicleLongitude;
    @SerializedName("PaymentType")
    public PaymentType payment;
    @SerializedName("DeliveryCompanyInformation")
    public DeliveryCompanyInformation[] deliveryCompanyInformations;
    /**
     * Price is a bare number; its currency and priceType arrive as separate plain strings.
     */
    @SerializedName("Price")
    public Double price;
    @SerializedName("Currency")
    public String currency;
    @SerializedName("PriceType")
    public String priceType;
    @SerializedName("PassengersOption")
    public Integer passengersOption;
    /**
     * Keys are Integers, and Gson converts the JSON object's string keys to integers when
     * deserialising.
     */
    @SerializedName("FieldList")
    public Map<Integer, String> fieldList;
    @SerializedName("PaymentReserved")
    public boolean paymentReserved;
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
    @SerializedName("StationWagon")
    public boolean stationWagon;
    @SerializedName("PushNotification1")
    public Boolean push1Notification;
    @SerializedName("PushNotification2")
    public Boolean push2Notification;
    @SerializedName("isTravelNow")
    public boolean isTravelNow;
    @SerializedName("CanLeaveFeedback")
    public Boolean canLeaveFeedback;
    @SerializedName("SMSNotification")
    public Boolean smsNotification;
}
