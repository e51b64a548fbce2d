package com.landavik.payment;

import com.google.gson.annotations.SerializedName;

/**
 * Represents the settings needed to communicate with the payment provider
 */
public class PaymentProviderSettings {
    /**
     * Token needed to tokenize credit card information at payment provider.
     */
    @SerializedName("Token")
    public String token;

    /**
     * Flag indicating whether 3D Secure is required when adding a payment method.
     */
    @SerializedName("Is3DSRequiredWhenAddingPaymentMethod")
    public boolean addPaymentUses3DSecure;
}
