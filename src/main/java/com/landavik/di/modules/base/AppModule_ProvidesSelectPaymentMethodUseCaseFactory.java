/*
 * Produces a SelectPaymentUseCase by passing a PaymentsProvider to
 * AppModule.providesSelectPaymentMethodUseCase. The factory stores the module and a provider for
 * the PaymentsProvider; each get() resolves that provider inside provideInstance and calls the
 * proxy, which asks the module and null-checks the answer.
 */
package com.landavik.di.modules.base;

import com.landavik.payment.PaymentsProvider;
import com.landavik.payment.SelectPaymentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvidesSelectPaymentMethodUseCaseFactory
    implements Factory<SelectPaymentUseCase> {
  private final AppModule module;

  /**
   * Yields the PaymentsProvider handed to the module; it is a javax.inject Provider wrapping that
   * object, resolved at each get().
   */
  private final Provider<PaymentsProvider> paymentMethodsProvider;

  public AppModule_ProvidesSelectPaymentMethodUseCaseFactory(AppModule module,
      Provider<PaymentsProvider> paymentMethodsProvider) {
    this.module = module;
    this.paymentMethodsProvider = paymentMethodsProvider;
  }

  @Override
  public SelectPaymentUseCase get() {
    return provideInstance(module, paymentMethodsProvider);
  }

  public static SelectPaymentUseCase provideInstance(AppModule module,
      Provider<PaymentsProvider> paymentMethodsProvider) {
    return proxyProvidesSelectPaymentMethodUseCase(module, paymentMethodsProvider.get());
  }

  public static AppModule_ProvidesSelectPaymentMethodUseCaseFactory create(AppModule module,
      Provider<PaymentsProvider> paymentMethodsProvider) {
    return new AppModule_ProvidesSelectPaymentMethodUseCaseFactory(module, paymentMethodsProvider);
  }

  public static SelectPaymentUseCase proxyProvidesSelectPaymentMethodUseCase(AppModule instance,
      PaymentsProvider paymentsProvider) {
    // A null use case throws a NullPointerException with this message; a null instance fails on
    // the call itself.
    return Preconditions.checkNotNull(instance.providesSelectPaymentMethodUseCase(paymentsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
