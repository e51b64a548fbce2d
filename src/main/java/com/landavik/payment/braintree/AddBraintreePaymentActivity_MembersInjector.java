/*
 * Sets an activity's fields from four Providers. injectMembers takes one value from each provider
 * per call and assigns it through the matching static inject method. create builds the same
 * injector as the constructor.
 */
package com.landavik.payment.braintree;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.payment.PaymentUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the four injected fields of an AddBraintreePaymentActivity; they must stay non-private
 * for the static inject methods to reach them.
 */
public final class AddBraintreePaymentActivity_MembersInjector implements MembersInjector<AddBraintreePaymentActivity> {
  /**
   * Each provider is asked again on every injectMembers call; whether it returns a new instance
   * depends on how the provider was bound.
   */
  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<ClientConfigUseCase> clientConfigProvider;

  private final Provider<Translate> translateProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public AddBraintreePaymentActivity_MembersInjector(
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigProvider,
      Provider<Translate> translateProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.clientConfigProvider = clientConfigProvider;
    this.translateProvider = translateProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  /**
   * Static factory that just calls the constructor with the same four providers.
   */
  public static MembersInjector<AddBraintreePaymentActivity> create(
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigProvider,
      Provider<Translate> translateProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new AddBraintreePaymentActivity_MembersInjector(
        paymentUseCaseProvider, clientConfigProvider, translateProvider, userUseCaseProvider);
  }

  /**
   * Fills all four fields, so the activity can use any of them once this returns, as onCreate does
   * right after injection.
   */
  @Override
  public void injectMembers(AddBraintreePaymentActivity instance) {
    injectPaymentUseCase(instance, paymentUseCaseProvider.get());
    injectClientConfig(instance, clientConfigProvider.get());
    injectTranslate(instance, translateProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
  }

  /**
   * Assigns one field directly; callers can use it to set just this field without the providers.
   */
  public static void injectPaymentUseCase(AddBraintreePaymentActivity instance,
      PaymentUseCase paymentUseCase) {
    instance.paymentUseCase = paymentUseCase;
  }

  public static void injectClientConfig(AddBraintreePaymentActivity instance,
      ClientConfigUseCase clientConfig) {
    instance.clientConfig = clientConfig;
  }

  public static void injectTranslate(AddBraintreePaymentActivity instance, Translate translate) {
    instance.translate = translate;
  }

  public static void injectUserUseCase(AddBraintreePaymentActivity instance,
      UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }
}
