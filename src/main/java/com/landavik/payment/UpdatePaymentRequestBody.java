package com.landavik.payment;

import com.google.gson.annotations.SerializedName;

/**
 * Sets a payment method's default flag and, when given, its label.
 */
public class UpdatePaymentRequestBody {

    @SerializedName("Id")
    int id;

    /**
     * A primitive, so false is sent as well; there is no way to leave the default flag unchanged.
     */
    @SerializedName("IsDefault")
    boolean isDefault;

    /**
     * Null leaves the label as it is.
     */
    @SerializedName("Label")
    String alias;

    public UpdatePaymentRequestBody(int id, boolean isDefault, String alias) {
        this.id = id;
        this.isDefault = isDefault;
        this.alias = alias;
    }
}
