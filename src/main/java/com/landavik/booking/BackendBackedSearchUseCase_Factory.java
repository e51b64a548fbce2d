/*
 * Dagger factory that builds the search use case from two injected providers, the address
 * repository and the client API. Instances can come from get() on a factory built with create(),
 * from provideInstance with the providers, or from newBackendBackedSearchUseCase with ready
 * dependencies.
 */
package com.landavik.booking;

import com.landavik.network.ClientApi;
import com.landavik.repositories.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackendBackedSearchUseCase_Factory implements Factory<BackendBackedSearchUseCase> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<ClientApi> clientApiProvider;

  public BackendBackedSearchUseCase_Factory(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public BackendBackedSearchUseCase get() {
    // Each call reads both providers again and constructs a new use case, so this factory caches
    // nothing itself.
    return provideInstance(addressRepositoryProvider, clientApiProvider);
  }

  public static BackendBackedSearchUseCase provideInstance(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    return new BackendBackedSearchUseCase(addressRepositoryProvider.get(), clientApiProvider.get());
  }

  public static BackendBackedSearchUseCase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    return new BackendBackedSearchUseCase_Factory(addressRepositoryProvider, clientApiProvider);
  }

  /**
   * Bypasses providers for callers that already hold both dependencies.
   */
  public static BackendBackedSearchUseCase newBackendBackedSearchUseCase(
      AddressRepository addressRepository, ClientApi clientApi) {
    return new BackendBackedSearchUseCase(addressRepository, clientApi);
  }
}
