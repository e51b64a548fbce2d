/*
 * Stand-in for Braintree's error listener, because the Braintree SDK is not available to this
 * build.
 */
package com.braintreepayments.api.interfaces;

public interface BraintreeErrorListener extends BraintreeListener {
    void onError(Exception error);
}
