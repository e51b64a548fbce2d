/*
 * Stand-in for Braintree's 3-D Secure request, because the Braintree SDK is not available to this
 * build. It holds what the verification is asked for.
 */
package com.braintreepayments.api.models;

public class ThreeDSecureRequest {

    private String nonce;
    private String amount;
    private String mobilePhoneNumber;
    private String email;

    public ThreeDSecureRequest nonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public ThreeDSecureRequest amount(String amount) {
        this.amount = amount;
        return this;
    }

    public ThreeDSecureRequest mobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
        return this;
    }

    public ThreeDSecureRequest email(String email) {
        this.email = email;
        return this;
    }

    public String getNonce() {
        return nonce;
    }

    public String getAmount() {
        return amount;
    }
}
