/*
 * Stand-in for Braintree's response listener, because the Braintree SDK is not available to this
 * build.
 */
package com.braintreepayments.api.interfaces;

public interface BraintreeResponseListener<T> {
    void onResponse(T response);
}
