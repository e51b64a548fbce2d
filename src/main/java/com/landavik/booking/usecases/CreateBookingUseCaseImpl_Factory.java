/*
 * Builds CreateBookingUseCaseImpl for the dagger object graph. The factory keeps one Provider per
 * constructor dependency. get asks every provider for its value and passes the values to the
 * constructor, so each get call builds a new use case from whatever instances the providers hand
 * out at that moment. The static create method wraps a set of providers in a factory, and the two
 * other static methods build the use case directly, either from providers or from ready instances.
 * In every method the argument order must match the use case constructor's parameter order,
 * because the eight dependencies are passed by position.
 */
package com.landavik.booking.usecases;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.network.ClientApi;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.DeviceDataCollector;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.PaymentsRepository;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so no dependency is resolved until get or provideInstance
 * runs.
 */
public final class CreateBookingUseCaseImpl_Factory implements Factory<CreateBookingUseCaseImpl> {
  private final Provider<ClientApi> clientApiProvider;

  private final Provider<DeviceDataCollector> deviceDataCollectorProvider;

  private final Provider<PaymentsRepository> paymentsRepositoryProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<CustomFieldsUseCase> customFieldsUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  public CreateBookingUseCaseImpl_Factory(
      Provider<ClientApi> clientApiProvider,
      Provider<DeviceDataCollector> deviceDataCollectorProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    this.clientApiProvider = clientApiProvider;
    this.deviceDataCollectorProvider = deviceDataCollectorProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.customFieldsUseCaseProvider = customFieldsUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
  }

  @Override
  public CreateBookingUseCaseImpl get() {
    // Delegates to provideInstance, so the instance path and the static path build the use case
    // the same way.
    return provideInstance(
        clientApiProvider,
        deviceDataCollectorProvider,
        paymentsRepositoryProvider,
        paymentUseCaseProvider,
        customFieldsUseCaseProvider,
        userUseCaseProvider,
        tripUseCaseProvider,
        clientConfigUseCaseProvider);
  }

  /**
   * Calls each provider's get exactly once, in constructor order, and keeps none of the results,
   * so whether dependencies are shared between use cases depends only on the providers.
   */
  public static CreateBookingUseCaseImpl provideInstance(
      Provider<ClientApi> clientApiProvider,
      Provider<DeviceDataCollector> deviceDataCollectorProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return new CreateBookingUseCaseImpl(
        clientApiProvider.get(),
        deviceDataCollectorProvider.get(),
        paymentsRepositoryProvider.get(),
        paymentUseCaseProvider.get(),
        customFieldsUseCaseProvider.get(),
        userUseCaseProvider.get(),
        tripUseCaseProvider.get(),
        clientConfigUseCaseProvider.get());
  }

  /**
   * Only stores the providers; no provider is called until get is invoked on the returned factory.
   */
  public static CreateBookingUseCaseImpl_Factory create(
      Provider<ClientApi> clientApiProvider,
      Provider<DeviceDataCollector> deviceDataCollectorProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return new CreateBookingUseCaseImpl_Factory(
        clientApiProvider,
        deviceDataCollectorProvider,
        paymentsRepositoryProvider,
        paymentUseCaseProvider,
        customFieldsUseCaseProvider,
        userUseCaseProvider,
        tripUseCaseProvider,
        clientConfigUseCaseProvider);
  }

  /**
   * For callers that already hold the dependencies: no Provider is involved, and the arguments go
   * straight to the constructor in the same order.
   */
  public static CreateBookingUseCaseImpl newCreateBookingUseCaseImpl(
      ClientApi clientApi,
      DeviceDataCollector deviceDataCollector,
      PaymentsRepository paymentsRepository,
      PaymentUseCase paymentUseCase,
      CustomFieldsUseCase customFieldsUseCase,
      UserUseCase userUseCase,
      TripUseCase tripUseCase,
      ClientConfigUseCase clientConfigUseCase) {
    return new CreateBookingUseCaseImpl(
        clientApi,
        deviceDataCollector,
        paymentsRepository,
        paymentUseCase,
        customFieldsUseCase,
        userUseCase,
        tripUseCase,
        clientConfigUseCase);
  }
}
