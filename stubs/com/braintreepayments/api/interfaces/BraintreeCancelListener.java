/*
 * Stand-in for Braintree's cancel listener, because the Braintree SDK is not available to this
 * build.
 */
package com.braintreepayments.api.interfaces;

public interface BraintreeCancelListener extends BraintreeListener {
    void onCancel(int requestCode);
}
