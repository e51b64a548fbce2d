/*
 * Stand-in for Braintree's fraud-data collector, because the Braintree SDK is not available to
 * this build. The device data it gives is generated on this device: a new random correlation id
 * in the JSON form the payment API takes.
 */
package com.braintreepayments.api;

import com.braintreepayments.api.interfaces.BraintreeResponseListener;

import java.util.UUID;

public class DataCollector {

    public static void collectDeviceData(BraintreeFragment fragment, BraintreeResponseListener<String> listener) {
        String correlationId = UUID.randomUUID().toString().replace("-", "");
        String deviceData = "{\"correlation_id\":\"" + correlationId + "\"}";
        fragment.postOnMainThread(() -> listener.onResponse(deviceData));
    }
}
