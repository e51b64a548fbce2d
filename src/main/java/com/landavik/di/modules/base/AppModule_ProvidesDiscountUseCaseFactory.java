/*
 * Builds a DiscountUseCase by giving the AppModule a ClientApi obtained from its provider. get()
 * forwards the stored module and provider to provideInstance, which resolves the ClientApi once
 * per call and passes it to the proxy, where the module creates the use case and a null result is
 * rejected.
 */
package com.landavik.di.modules.base;

import com.landavik.discount.usecase.DiscountUseCase;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvidesDiscountUseCaseFactory implements Factory<DiscountUseCase> {
  private final AppModule module;

  private final Provider<ClientApi> clientApiProvider;

  public AppModule_ProvidesDiscountUseCaseFactory(AppModule module,
      Provider<ClientApi> clientApiProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public DiscountUseCase get() {
    return provideInstance(module, clientApiProvider);
  }

  public static DiscountUseCase provideInstance(AppModule module,
      Provider<ClientApi> clientApiProvider) {
    // The ClientApi is resolved here, at request time; a failure in the provider stops before the
    // module is called.
    return proxyProvidesDiscountUseCase(module, clientApiProvider.get());
  }

  public static AppModule_ProvidesDiscountUseCaseFactory create(AppModule module,
      Provider<ClientApi> clientApiProvider) {
    return new AppModule_ProvidesDiscountUseCaseFactory(module, clientApiProvider);
  }

  public static DiscountUseCase proxyProvidesDiscountUseCase(AppModule instance,
      ClientApi clientApi) {
    return Preconditions.checkNotNull(instance.providesDiscountUseCase(clientApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
