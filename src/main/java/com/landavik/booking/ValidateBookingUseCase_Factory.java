/*
 * Dagger Factory that builds a ValidateBookingUseCase from providers for its two dependencies.
 * get() passes both providers to provideInstance, which asks each provider for a value on every
 * call and constructs a new use case, so nothing is cached here. create() wraps the providers into
 * a factory, and newValidateBookingUseCase constructs the use case directly from ready instances
 * without providers.
 */
package com.landavik.booking;

import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.PaymentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateBookingUseCase_Factory implements Factory<ValidateBookingUseCase> {
  private final Provider<PaymentsRepository> paymentsRepositoryProvider;

  private final Provider<CustomFieldsUseCase> customFieldsUseCaseProvider;

  public ValidateBookingUseCase_Factory(
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider) {
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.customFieldsUseCaseProvider = customFieldsUseCaseProvider;
  }

  @Override
  public ValidateBookingUseCase get() {
    return provideInstance(paymentsRepositoryProvider, customFieldsUseCaseProvider);
  }

  public static ValidateBookingUseCase provideInstance(
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider) {
    // The provider order matches the constructor: payments repository first, then custom fields
    // use case.
    return new ValidateBookingUseCase(
        paymentsRepositoryProvider.get(), customFieldsUseCaseProvider.get());
  }

  public static ValidateBookingUseCase_Factory create(
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider) {
    return new ValidateBookingUseCase_Factory(
        paymentsRepositoryProvider, customFieldsUseCaseProvider);
  }

  public static ValidateBookingUseCase newValidateBookingUseCase(
      PaymentsRepository paymentsRepository, CustomFieldsUseCase customFieldsUseCase) {
    return new ValidateBookingUseCase(paymentsRepository, customFieldsUseCase);
  }
}
