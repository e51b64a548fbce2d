/*
 * Gson model of price components named base, VAT, discount, fee and total, plus currency; every
 * amount is a boxed Double, so a missing key stays null.
 */
package com.landavik.network.booking.model;

import com.google.gson.annotations.SerializedName;

public class ErrorNewPriceModel {
    @SerializedName("BaseAmount")
    public Double baseAmount;
    @SerializedName("VatPercentage")
    public Double vatPercentage;
    @SerializedName("VatAmount")
    public Double vatAmount;
    @SerializedName("DiscountAmount")
    public Double discountAmount;
    @SerializedName("BaseExcludingProduct")
    public Double baseExcludingProduct;
    @SerializedName("FeeAmount")
    public Double feeAmount;
    @SerializedName("Currency")
    public String currency;
    @SerializedName("TotalAmount")
    public Double totalAmount;
}
