/*
 * Builds SelectPaymentPresenter instances for dagger injection. It holds one Provider per
 * constructor argument and, on each get, takes a value from every provider and passes them in
 * constructor order. Static helpers build either the factory itself or a presenter, from providers
 * or from ready instances.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.SelectPaymentUseCase;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectPaymentPresenter_Factory implements Factory<SelectPaymentPresenter> {
  private final Provider<SelectPaymentUseCase> selectPaymentUseCaseProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public SelectPaymentPresenter_Factory(
      Provider<SelectPaymentUseCase> selectPaymentUseCaseProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.selectPaymentUseCaseProvider = selectPaymentUseCaseProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public SelectPaymentPresenter get() {
    // Each call builds a new presenter. Whether the use cases inside are shared depends on what
    // the providers return.
    return provideInstance(
        selectPaymentUseCaseProvider,
        paymentUseCaseProvider,
        clientConfigUseCaseProvider,
        userUseCaseProvider);
  }

  public static SelectPaymentPresenter provideInstance(
      Provider<SelectPaymentUseCase> selectPaymentUseCaseProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    // The providers are resolved only here, when a presenter is built, not when the factory is
    // created.
    return new SelectPaymentPresenter(
        selectPaymentUseCaseProvider.get(),
        paymentUseCaseProvider.get(),
        clientConfigUseCaseProvider.get(),
        userUseCaseProvider.get());
  }

  public static SelectPaymentPresenter_Factory create(
      Provider<SelectPaymentUseCase> selectPaymentUseCaseProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new SelectPaymentPresenter_Factory(
        selectPaymentUseCaseProvider,
        paymentUseCaseProvider,
        clientConfigUseCaseProvider,
        userUseCaseProvider);
  }

  /**
   * Builds a presenter from ready instances without any providers. This works because the
   * presenter's constructor is package-private and this class is in the same package.
   */
  public static SelectPaymentPresenter newSelectPaymentPresenter(
      SelectPaymentUseCase selectPaymentUseCase,
      PaymentUseCase paymentUseCase,
      ClientConfigUseCase clientConfigUseCase,
      UserUseCase userUseCase) {
    return new SelectPaymentPresenter(
        selectPaymentUseCase, paymentUseCase, clientConfigUseCase, userUseCase);
  }
}
