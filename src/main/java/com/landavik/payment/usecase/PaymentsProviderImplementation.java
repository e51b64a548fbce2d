/*
 * Reads payments from the repository for callers that need a non-null result, substituting a new
 * empty Payment when an id is not stored. The default payment is looked up through the id kept in
 * AppRepository, so a missing default also yields an empty Payment.
 */
package com.landavik.payment.usecase;

import com.landavik.application.AppRepository;
import com.landavik.payment.Payment;
import com.landavik.payment.PaymentsProvider;
import com.landavik.payment.PaymentsRepository;

import java.util.List;

import javax.annotation.Nonnull;

public class PaymentsProviderImplementation implements PaymentsProvider {

    @Nonnull
    private final PaymentsRepository repository;

    @Nonnull
    private final AppRepository appRepository;

    public PaymentsProviderImplementation(@Nonnull PaymentsRepository repository, @Nonnull AppRepository appRepository) {
        this.repository = repository;
        this.appRepository = appRepository;
    }

    @Nonnull
    @Override
    public List<Payment> getAvailablePayments() {
        return repository.getPaymentList();
    }

    @Nonnull
    @Override
    public Payment getPayment(int id) {
        Payment payment = repository.getPayment(id);
        // A missing id produces new Payment() instead of null.
        return payment == null ? new Payment() : payment;
    }

    @Nonnull
    @Override
    public Payment getPaymentOrDefault(int id) {
        // If the default id is not stored either, getDefaultPayment in turn returns an empty
        // payment.
        Payment payment = getPayment(id);
        // An id of -1 marks a payment that was not found
        return payment.getId() == Payment.EMPTY_ID ? getDefaultPayment() : payment;
    }

    @Nonnull
    @Override
    public Payment getDefaultPayment() {
        return getPayment(appRepository.getDefaultPaymentId());
    }

    @Nonnull
    @Override
    public int getDefaultPaymentId() {
        return appRepository.getDefaultPaymentId();
    }
}
