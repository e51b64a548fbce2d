/*
 * Gson body for adding a payment method: the constructor sets all six fields, each serialized
 * under its annotated JSON key rather than its Java name.
 */
package com.landavik.payment;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public class AddPaymentRequestBody {

    @SerializedName("ExternalProvider")
    String provider = null;

    /**
     * The JSON key is "Token"; renaming the Java field does not change it.
     */
    @SerializedName("Token")
    public String nounce = null;

    @SerializedName("DeviceData")
    String deviceData = null;

    @SerializedName("Type")
    public String type = null;

    @SerializedName("IsDefault")
    boolean isDefault = false;

    /**
     * Left null when the new method replaces none; with default Gson settings, null fields are
     * omitted from the JSON.
     */
    @SerializedName("ReplacesId")
    String replacesId = null;


    public AddPaymentRequestBody(String provider, String nounce, String deviceData, String type, boolean isDefault, String replacesId) {
        this.provider = provider;
        this.nounce = nounce;
        this.deviceData = deviceData;
        this.type = type;
        this.isDefault = isDefault;
        this.replacesId = replacesId;
    }
}
