package com.landavik.vouchers.model;

import com.landavik.network.booking.model.CurrencyUnitModel;
import com.google.gson.annotations.SerializedName;

/**
 * A voucher of the user; dateString is its expiry in the API date format.
 */
public class VoucherModel {
    @SerializedName("Id")
    public String id;

    @SerializedName("Value")
    public CurrencyUnitModel value;

    /**
     * Kept as the raw string and not parsed here; it is null when the key is absent.
     */
    @SerializedName("ValidTo")
    public String dateString;
}
