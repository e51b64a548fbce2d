/*
 * Unchecked exception that tags a network failure with one of four kinds, so callers can branch on
 * getType() rather than on the message.
 */
package com.landavik.error;

import javax.annotation.Nonnull;

@SuppressWarnings({"WeakerAccess", "unused", "SpellCheckingInspection"})
public class NetworkError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public enum Type {
        NoNetwork,
        Timeout,
        ServerFail,
        Fetching
    }

    private final Type type;

    // No message or cause reaches RuntimeException, so getMessage() returns null.
    public NetworkError(@Nonnull Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
