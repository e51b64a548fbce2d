/*
 * Supplies a SearchUseCase built by the AppModule from an AddressRepository and a ClientApi. get()
 * forwards the module and both stored providers to provideInstance, which resolves them and calls
 * the proxy; the proxy invokes the module method and rejects a null result. Both providers are
 * resolved again on every get().
 */
package com.landavik.di.modules.base;

import com.landavik.content.booking.SearchUseCase;
import com.landavik.network.ClientApi;
import com.landavik.repositories.AddressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvidesSearchUseCaseFactory implements Factory<SearchUseCase> {
  private final AppModule module;

  /**
   * Read at each get(); constructing the factory does not resolve the address repository.
   */
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<ClientApi> clientApiProvider;

  public AppModule_ProvidesSearchUseCaseFactory(AppModule module,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    this.module = module;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public SearchUseCase get() {
    return provideInstance(module, addressRepositoryProvider, clientApiProvider);
  }

  public static SearchUseCase provideInstance(AppModule module,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    // The address repository is resolved before the ClientApi because arguments are evaluated left
    // to right; if it throws, the ClientApi provider is never asked.
    return proxyProvidesSearchUseCase(module, addressRepositoryProvider.get(), clientApiProvider.get());
  }

  public static AppModule_ProvidesSearchUseCaseFactory create(AppModule module,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    return new AppModule_ProvidesSearchUseCaseFactory(module, addressRepositoryProvider, clientApiProvider);
  }

  public static SearchUseCase proxyProvidesSearchUseCase(AppModule instance,
      AddressRepository addressRepository, ClientApi clientApi) {
    return Preconditions.checkNotNull(instance.providesSearchUseCase(addressRepository, clientApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
