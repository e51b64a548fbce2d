/*
 * Unchecked exception raised when a response holds no usable street location for the caller.
 */
package com.landavik.network.address.throwables;

public class InvalidStreetLocationException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public InvalidStreetLocationException(String errorMessage) {
        super(errorMessage);
    }
}
