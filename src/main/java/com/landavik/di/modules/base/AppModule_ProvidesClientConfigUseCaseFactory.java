/*
 * Builds a ClientConfigUseCase from an AppModule plus two injected dependencies, a
 * RealmClientConfigRepository and the ClientApi. get() passes the stored providers to
 * provideInstance, which resolves each provider and hands the plain objects to the proxy, where
 * the module builds the use case and the result is null-checked. Both providers are resolved anew
 * on every get().
 */
package com.landavik.di.modules.base;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.repository.RealmClientConfigRepository;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvidesClientConfigUseCaseFactory implements Factory<ClientConfigUseCase> {
  private final AppModule module;

  /**
   * Kept as a Provider, not an instance, so the repository is looked up only when get() runs,
   * never at construction.
   */
  private final Provider<RealmClientConfigRepository> clientConfigRepositoryProvider;

  private final Provider<ClientApi> clientApiProvider;

  public AppModule_ProvidesClientConfigUseCaseFactory(AppModule module,
      Provider<RealmClientConfigRepository> clientConfigRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    this.module = module;
    this.clientConfigRepositoryProvider = clientConfigRepositoryProvider;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public ClientConfigUseCase get() {
    return provideInstance(module, clientConfigRepositoryProvider, clientApiProvider);
  }

  public static ClientConfigUseCase provideInstance(AppModule module,
      Provider<RealmClientConfigRepository> clientConfigRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    // Java evaluates arguments left to right, so the repository provider is asked before the
    // ClientApi provider; an exception from either stops the module call.
    return proxyProvidesClientConfigUseCase(module, clientConfigRepositoryProvider.get(), clientApiProvider.get());
  }

  public static AppModule_ProvidesClientConfigUseCaseFactory create(AppModule module,
      Provider<RealmClientConfigRepository> clientConfigRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    return new AppModule_ProvidesClientConfigUseCaseFactory(module, clientConfigRepositoryProvider, clientApiProvider);
  }

  public static ClientConfigUseCase proxyProvidesClientConfigUseCase(AppModule instance,
      RealmClientConfigRepository clientConfigRepository, ClientApi clientApi) {
    return Preconditions.checkNotNull(instance.providesClientConfigUseCase(clientConfigRepository, clientApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
