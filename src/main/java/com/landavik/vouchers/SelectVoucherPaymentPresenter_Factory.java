/*
 * Creates SelectVoucherPaymentPresenter by passing a use case into its constructor, either pulled
 * from the held provider on each get call or supplied directly by the caller.
 */
package com.landavik.vouchers;

import com.landavik.payment.PaymentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectVoucherPaymentPresenter_Factory implements Factory<SelectVoucherPaymentPresenter> {
  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  public SelectVoucherPaymentPresenter_Factory(Provider<PaymentUseCase> paymentUseCaseProvider) {
    this.paymentUseCaseProvider = paymentUseCaseProvider;
  }

  @Override
  public SelectVoucherPaymentPresenter get() {
    // Every call builds a new presenter and queries the provider again, so presenters share a use
    // case only if the provider returns the same instance.
    return provideInstance(paymentUseCaseProvider);
  }

  public static SelectVoucherPaymentPresenter provideInstance(
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    return new SelectVoucherPaymentPresenter(paymentUseCaseProvider.get());
  }

  public static SelectVoucherPaymentPresenter_Factory create(
      Provider<PaymentUseCase> paymentUseCaseProvider) {
    return new SelectVoucherPaymentPresenter_Factory(paymentUseCaseProvider);
  }

  public static SelectVoucherPaymentPresenter newSelectVoucherPaymentPresenter(
      PaymentUseCase paymentUseCase) {
    return new SelectVoucherPaymentPresenter(paymentUseCase);
  }
}
