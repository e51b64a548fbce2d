package com.landavik.payment;

import io.reactivex.Observable;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Lists the payments that can be chosen and tells subscribers which one was chosen.
 */
public interface SelectPaymentUseCase {

    @Nonnull
    List<Payment> getAllPayments();

    @Nonnull
    Observable<Payment> selectedPaymentStream();

    /**
     * Null is not accepted. To fall back to the default, call selectDefaultPayment.
     */
    void selectPayment(@Nonnull Payment payment);

    void selectDefaultPayment();
}
