/*
 * Broadcasts payment selections through a subject and lists the available payments from the
 * provider. Selections are pushed with selectPayment or selectDefaultPayment and reach subscribers
 * of selectedPaymentStream.
 */
package com.landavik.payment.usecase;

import com.landavik.payment.Payment;
import com.landavik.payment.PaymentsProvider;
import com.landavik.payment.SelectPaymentUseCase;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;

import javax.annotation.Nonnull;

public class SelectPaymentUseCaseImplementation implements SelectPaymentUseCase {

    @Nonnull
    private final PaymentsProvider paymentsProvider;
    @Nonnull
    private Subject<Payment> selectedPaymentSubject = PublishSubject.<Payment>create().toSerialized();

    public SelectPaymentUseCaseImplementation(@Nonnull PaymentsProvider paymentsProvider) {
        this.paymentsProvider = paymentsProvider;
    }

    @Nonnull
    @Override
    public List<Payment> getAllPayments() {
        return paymentsProvider.getAvailablePayments();
    }

    @Nonnull
    @Override
    public Observable<Payment> selectedPaymentStream() {
        return selectedPaymentSubject;
    }

    @Override
    public void selectPayment(@Nonnull Payment payment) {
        selectedPaymentSubject.onNext(payment);
    }

    @Override
    public void selectDefaultPayment() {
        // When no default is stored, this emits an empty Payment rather than nothing.
        selectPayment(paymentsProvider.getDefaultPayment());
    }

}
