/*
 * Unchecked error that AddCampaignCodeDialog shows as an invalid-code field message.
 */
package com.landavik.discount;

public class InvalidCampaignCodeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public InvalidCampaignCodeException(String message) {
        super(message);
    }
}
