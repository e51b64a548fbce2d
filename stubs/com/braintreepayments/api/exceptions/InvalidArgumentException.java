/*
 * Stand-in for Braintree's argument error, because the Braintree SDK is not available to this
 * build.
 */
package com.braintreepayments.api.exceptions;

public class InvalidArgumentException extends Exception {

    public InvalidArgumentException(String message) {
        super(message);
    }
}
