/*
 * Stand-in for Braintree's listener type, because the Braintree SDK is not available to this
 * build. Every listener a BraintreeFragment takes is one.
 */
package com.braintreepayments.api.interfaces;

public interface BraintreeListener {
}
