package com.landavik.payment;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Provider interface for getting payment information.
 */
public interface PaymentsProvider {

    /**
     * Gets all available payments.
     *
     * @return a list of all available payments
     */
    @Nonnull
    List<Payment> getAvailablePayments();

    /**
     * Gets payment for a specific identifier or default payment if no payment is configured for the specified identifier.
     *
     * @param id the identifier for payment which will be returned
     * @return the payment associated with the given identifier if existing,
     *          otherwise the default payment will be provided as an alternative.
     */
    @Nonnull
    Payment getPaymentOrDefault(int id);

    /**
     * The identifier of the default payment.
     *
     * @return the default payment identifier
     */
    int getDefaultPaymentId();

    /**
     * The default payment.
     *
     * @return the default payment.
     */
    @Nonnull
    Payment getDefaultPayment();

    /**
     * Unlike getPaymentOrDefault, nothing here says an unknown id falls back to the default.
     */
    @Nonnull
    Payment getPayment(int extractedId);

}
