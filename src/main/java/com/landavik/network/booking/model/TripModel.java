/*
 * Holds a read-only trip price and route as Gson fills it: amounts, currency, VAT, discount, fee,
 * from/to/via addresses, pickup and arrival times, promotions, a campaign region trip and order
 * attributes. The fields are private, and the class has no setters and no constructor, so values
 * come only from deserialization. Every getter returns the stored field as it is. A key absent
 * from the response therefore reads as null, and a caller that changes a returned list changes the
 * model itself.
 */
package com.landavik.network.booking.model;

import com.landavik.api.entity.Address;
import com.landavik.api.entity.Promotion;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class TripModel {

    /**
     * The amounts are boxed Doubles, so a missing JSON key stays null rather than 0.0. Callers
     * must check for null before unboxing.
     */
    @SerializedName("BaseAmount")
    private Double baseAmount;

    @SerializedName("BaseExcludingProduct")
    private Double baseExcludingProduct;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("DiscountAmount")
    private Double discountAmount;

    @SerializedName("FeeAmount")
    private Double feeAmount;

    @SerializedName("TotalAmount")
    private Double totalAmount;

    @SerializedName("VatAmount")
    private Double vatAmount;

    /**
     * The VAT percentage is stored apart from the VAT amount. Nothing here derives one from the
     * other or checks either against the total.
     */
    @SerializedName("VatPercentage")
    private Double vatPercentage;

    /**
     * These addresses use the Address entity type, not the TripAddress variants that requests
     * send.
     */
    @SerializedName("From")
    private Address fromAddress;

    @SerializedName("To")
    private Address toAddress;

    @SerializedName("Via")
    private Address viaAddress;

    /**
     * Both times stay as the raw strings from the JSON, and no parsing happens in this class.
     */
    @SerializedName("PickupTime")
    private String pickupTime;

    @SerializedName("ArrivalTime")
    private String arrivalTime;

    @SerializedName("Promotions")
    private List<Promotion> promotions;

    @SerializedName("CampaignRegionTrip")
    private CampaignRegionTripModel campaignRegionTrip;

    @SerializedName("OrderAttributes")
    private List<String> orderAttributes;

    public Double getBaseAmount() {
        return baseAmount;
    }

    public Double getBaseExcludingProduct() {
        return baseExcludingProduct;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Double getVatAmount() {
        return vatAmount;
    }

    public Double getVatPercentage() {
        return vatPercentage;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public Double getFeeAmount() {
        return feeAmount;
    }

    public String getPickupTime() { return pickupTime; }

    public String getArrivalTime() { return arrivalTime; }

    public String getCurrency() {
        return currency;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public List<String> getOrderAttributes() {
        return orderAttributes;
    }

    public CampaignRegionTripModel getCampaignRegionTrip() {
        return campaignRegionTrip;
    }

    public Address getToAddress() { return toAddress; }

    public Address getFromAddress() { return fromAddress; }

    public Address getViaAddress() { return viaAddress; }
}
