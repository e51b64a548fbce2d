package com.landavik.pushnotifications;

/**
 * Push token manager
 */
public interface PushProvider {

    /**
     * Thrown by getPushToken when no token can be read, so callers must handle the missing case
     * explicitly.
     */
    class MissingTokenException extends Exception {
        private static final long serialVersionUID = 1;
        public MissingTokenException(final String error) {
            super(error);
        }
    }

    /**
     * Save a push notification token
     */
    void savePushToken(String token);

    /**
     * Simple wrapper method for checking if the push token exists
     */
    boolean hasPushToken();

    /**
     * Returns a push notification token
     *
     * @throws MissingTokenException if no push token is saved
     */
    String getPushToken() throws MissingTokenException;

    /**
     * Clear a save push notification token
     */
    void clearPushToken();
}
