/*
 * Unchecked exception that holds only a message, so code throwing it needs no throws clause.
 */
package com.landavik.payment.exceptions;

public class CardHasActiveOrdersException extends RuntimeException {
    public static final long serialVersionUID = 1L;

    public CardHasActiveOrdersException(String message) {
        super(message);
    }
}
