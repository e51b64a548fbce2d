package com.landavik.api.config;

/**
 * Payment providers as the backend names them in paymentclienttoken's ExternalProvider.
 */
public enum ExternalPaymentProviderType {
    BRAINTREE("braintree");

    private final String value;

    ExternalPaymentProviderType(String value) {
        this.value = value;
    }

    /**
     * The exact lowercase name the backend sends and expects.
     */
    public String asString() {
        return value;
    }
}
