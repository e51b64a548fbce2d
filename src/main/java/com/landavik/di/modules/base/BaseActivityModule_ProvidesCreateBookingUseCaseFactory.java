/*
 * Dagger factory that builds a CreateBookingUseCase from eight injected dependencies. Each
 * dependency is held as a Provider and resolved only when get() runs. provideInstance resolves all
 * eight and passes the values to the proxy, which calls
 * BaseActivityModule.providesCreateBookingUseCase and turns a null result into a
 * NullPointerException. The factory keeps no built instance, so every get() resolves all eight
 * providers and the module constructs a new use case.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.usecases.CreateBookingUseCase;
import com.landavik.network.ClientApi;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.DeviceDataCollector;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.PaymentsRepository;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseActivityModule_ProvidesCreateBookingUseCaseFactory
    implements Factory<CreateBookingUseCase> {
  private final BaseActivityModule module;

  /**
   * There is one provider for each parameter of the module method, in the same order. Holding
   * providers rather than values defers each lookup until get() is called.
   */
  private final Provider<ClientApi> clientApiProvider;

  private final Provider<DeviceDataCollector> deviceDataCollectorProvider;

  private final Provider<PaymentsRepository> paymentsRepositoryProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<CustomFieldsUseCase> customFieldsUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  /**
   * Only stores the providers without calling them, so constructing the factory triggers no
   * dependency resolution.
   */
  public BaseActivityModule_ProvidesCreateBookingUseCaseFactory(
      BaseActivityModule module,
      Provider<ClientApi> clientApiProvider,
      Provider<DeviceDataCollector> deviceDataCollectorProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
    this.deviceDataCollectorProvider = deviceDataCollectorProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.customFieldsUseCaseProvider = customFieldsUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
  }

  /**
   * Passes the stored providers rather than resolved values, so resolution happens inside
   * provideInstance on each call.
   */
  @Override
  public CreateBookingUseCase get() {
    return provideInstance(
        module,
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
   * Resolves the providers left to right in argument order. If one throws, the later providers are
   * not asked and the module method is not called.
   */
  public static CreateBookingUseCase provideInstance(
      BaseActivityModule module,
      Provider<ClientApi> clientApiProvider,
      Provider<DeviceDataCollector> deviceDataCollectorProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return proxyProvidesCreateBookingUseCase(
        module,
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
   * Static wiring entry that forwards its arguments to the constructor in the same order.
   */
  public static BaseActivityModule_ProvidesCreateBookingUseCaseFactory create(
      BaseActivityModule module,
      Provider<ClientApi> clientApiProvider,
      Provider<DeviceDataCollector> deviceDataCollectorProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<CustomFieldsUseCase> customFieldsUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return new BaseActivityModule_ProvidesCreateBookingUseCaseFactory(
        module,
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
   * Can be called without a factory instance. It passes the resolved values straight to the module
   * method, so null arguments reach that method unchecked; only the returned value is
   * null-checked.
   */
  public static CreateBookingUseCase proxyProvidesCreateBookingUseCase(
      BaseActivityModule instance,
      ClientApi clientApi,
      DeviceDataCollector deviceDataCollector,
      PaymentsRepository paymentsRepository,
      PaymentUseCase paymentUseCase,
      CustomFieldsUseCase customFieldsUseCase,
      UserUseCase userUseCase,
      TripUseCase tripUseCase,
      ClientConfigUseCase clientConfigUseCase) {
    return Preconditions.checkNotNull(
        instance.providesCreateBookingUseCase(
            clientApi,
            deviceDataCollector,
            paymentsRepository,
            paymentUseCase,
            customFieldsUseCase,
            userUseCase,
            tripUseCase,
            clientConfigUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
