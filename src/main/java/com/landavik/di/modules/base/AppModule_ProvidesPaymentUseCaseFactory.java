/*
 * Builds a PaymentUseCase from an AppModule and four dependencies: ClientApi, PaymentsRepository,
 * AppRepository and UserUseCase. The constructor and create() just keep the providers; get() sends
 * them to provideInstance, which resolves each one and passes the objects to the proxy, where the
 * module creates the use case and a null result is rejected. Each get() resolves all four
 * providers again and calls the module again, since nothing is cached in this class.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppRepository;
import com.landavik.network.ClientApi;
import com.landavik.payment.PaymentUseCase;
import com.landavik.payment.PaymentsRepository;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvidesPaymentUseCaseFactory implements Factory<PaymentUseCase> {
  private final AppModule module;

  private final Provider<ClientApi> clientApiProvider;

  /**
   * Supplies the PaymentsRepository passed as the module's repository argument.
   */
  private final Provider<PaymentsRepository> repositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public AppModule_ProvidesPaymentUseCaseFactory(AppModule module,
      Provider<ClientApi> clientApiProvider, Provider<PaymentsRepository> repositoryProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<UserUseCase> userUseCaseProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
    this.repositoryProvider = repositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public PaymentUseCase get() {
    return provideInstance(module, clientApiProvider, repositoryProvider, appRepositoryProvider, userUseCaseProvider);
  }

  public static PaymentUseCase provideInstance(AppModule module,
      Provider<ClientApi> clientApiProvider, Provider<PaymentsRepository> repositoryProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<UserUseCase> userUseCaseProvider) {
    // Providers are asked left to right, ClientApi first and UserUseCase last; an exception from
    // one skips the remaining providers and the module call.
    return proxyProvidesPaymentUseCase(module, clientApiProvider.get(), repositoryProvider.get(), appRepositoryProvider.get(), userUseCaseProvider.get());
  }

  public static AppModule_ProvidesPaymentUseCaseFactory create(AppModule module,
      Provider<ClientApi> clientApiProvider, Provider<PaymentsRepository> repositoryProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<UserUseCase> userUseCaseProvider) {
    return new AppModule_ProvidesPaymentUseCaseFactory(module, clientApiProvider, repositoryProvider, appRepositoryProvider, userUseCaseProvider);
  }

  public static PaymentUseCase proxyProvidesPaymentUseCase(AppModule instance, ClientApi clientApi,
      PaymentsRepository repository, AppRepository appRepository, UserUseCase userUseCase) {
    // A null PaymentUseCase from the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.providesPaymentUseCase(clientApi, repository, appRepository, userUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
