/*
 * Unchecked error that AddCampaignCodeDialog shows as a not-eligible field message.
 */
package com.landavik.discount;

public class NotEligibleForCampaignException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public NotEligibleForCampaignException(String message) {
        super(message);
    }
}
