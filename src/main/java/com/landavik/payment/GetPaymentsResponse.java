/*
 * Gson response with the payment methods and the default method's id; absent keys leave null and
 * 0.
 */
package com.landavik.payment;

import com.landavik.api.entity.PaymentType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("all")
public class GetPaymentsResponse {

    @SerializedName("PaymentMethods")
    public List<PaymentType> payments = null;

    @SerializedName("DefaultPaymentId")
    public int defaultPaymentId = 0;

}
