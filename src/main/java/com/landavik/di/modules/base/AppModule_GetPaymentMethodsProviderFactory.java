/*
 * Dagger factory producing the PaymentsProvider binding by calling
 * AppModule.getPaymentMethodsProvider with a PaymentsRepository and an AppRepository taken from
 * its providers. Requests enter at get(), pass to the static provideInstance, which resolves the
 * repository before the app repository, and end in proxyGetPaymentMethodsProvider, which checks
 * for null. Nothing is cached here; each get() runs the module method again.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppRepository;
import com.landavik.payment.PaymentsProvider;
import com.landavik.payment.PaymentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetPaymentMethodsProviderFactory implements Factory<PaymentsProvider> {
  private final AppModule module;
  private final Provider<PaymentsRepository> repositoryProvider;
  private final Provider<AppRepository> appRepositoryProvider;

  public AppModule_GetPaymentMethodsProviderFactory(AppModule module,
                             Provider<PaymentsRepository> repositoryProvider, Provider<AppRepository> appRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  public PaymentsProvider get() {
    return provideInstance(module, repositoryProvider, appRepositoryProvider);
  }

  public static PaymentsProvider provideInstance(AppModule module, Provider<PaymentsRepository> repositoryProvider,
                              Provider<AppRepository> appRepositoryProvider) {
    return proxyGetPaymentMethodsProvider(module, repositoryProvider.get(), appRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; both give a factory bound to the same module and
   * providers.
   */
  public static AppModule_GetPaymentMethodsProviderFactory create(AppModule module,
                                         Provider<PaymentsRepository> repositoryProvider, Provider<AppRepository> appRepositoryProvider) {
    return new AppModule_GetPaymentMethodsProviderFactory(module, repositoryProvider, appRepositoryProvider);
  }

  public static PaymentsProvider proxyGetPaymentMethodsProvider(AppModule instance,
                                         PaymentsRepository repository, AppRepository appRepository) {
    // Fails fast with NullPointerException instead of letting a null PaymentsProvider reach
    // injected code.
    return Preconditions.checkNotNull(
        instance.getPaymentMethodsProvider(repository, appRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
