package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An order attribute of a fleet, e.g. the product "17", with its price effect.
 */
public class OrderAttributeV2ResponseModel {
    @SerializedName("Id")
    public String id;

    /**
     * Null when the attribute has no fee.
     */
    @SerializedName("Fee")
    public Fee fee;

    /**
     * Primitive, so a missing key reads as 0.0, indistinguishable from an explicit zero.
     */
    @SerializedName("ExtraPriceFactor")
    public double extraPriceFactor;

    /**
     * A missing key reads as 0.
     */
    @SerializedName("ExtraPickupTimeInMinutes")
    public int extraPickupTimeInMinutes;

    /**
     * Order, Driver, Vehicle, Shift or Product.
     */
    @SerializedName("Type")
    public String type;

    public static class Fee {
        /**
         * Boxed, so a missing amount stays null instead of 0.
         */
        @SerializedName("Amount")
        public Double amount;

        @SerializedName("CurrencyCode")
        public String currencyCode;
    }
}
