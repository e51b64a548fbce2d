/*
 * Stand-in for Braintree's 3-D Secure verification, because the Braintree SDK is not available to
 * this build and the verification needs the card issuer. It answers as not verified: the
 * fragment's cancel listeners hear of it, unless a test has set the verified nonce the next
 * verification gives.
 */
package com.braintreepayments.api;

import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.models.ThreeDSecureRequest;

public class ThreeDSecure {

    public static final int THREE_D_SECURE_REQUEST_CODE = 13487;

    private static PaymentMethodNonce nextResult;

    /** For tests: the next verification succeeds with this nonce. */
    public static synchronized void setNextResult(PaymentMethodNonce verifiedNonce) {
        nextResult = verifiedNonce;
    }

    public static void performVerification(BraintreeFragment fragment, ThreeDSecureRequest request) {
        if (request.getNonce() == null || request.getAmount() == null) {
            fragment.postError(new InvalidArgumentException("The nonce and amount of the 3-D Secure request are required"));
            return;
        }
        PaymentMethodNonce result;
        synchronized (ThreeDSecure.class) {
            result = nextResult;
            nextResult = null;
        }
        if (result != null) {
            fragment.postNonce(result);
        } else {
            fragment.postCancel(THREE_D_SECURE_REQUEST_CODE);
        }
    }
}
