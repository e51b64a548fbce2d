/*
 * Declares the local store of payment methods, keyed by an integer id. It offers a live stream of
 * the list, a one-time copy of it, and writes that add, replace all, remove one or all, and change
 * a label and default flag.
 */
package com.landavik.payment;

import io.reactivex.Flowable;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Local store of the user's payment methods.
 */
public interface PaymentsRepository {

    Flowable<List<Payment>> getPaymentListStream();

    List<Payment> getPaymentList();

    /**
     * May return null when nothing has this id, so callers must check the result.
     */
    @Nullable
    Payment getPayment(int paymentId);

    void addPayment(Payment payment);

    void replaceAllPaymentsWith(List<Payment> paymentList);

    void removePayment(int paymentId);

    void removeAllPayments();

    void updatePayment(int paymentId, String paymentLabel, boolean isDefault);
}
