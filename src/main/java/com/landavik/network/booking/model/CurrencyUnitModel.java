/*
 * Gson model of an amount with its currency; a missing amount reads as 0.0.
 */
package com.landavik.network.booking.model;

import com.google.gson.annotations.SerializedName;

public class CurrencyUnitModel {
    @SerializedName("Amount")
    public double amount;

    @SerializedName("Currency")
    public String currency;
}
