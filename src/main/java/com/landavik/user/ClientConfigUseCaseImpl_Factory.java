/*
 * Dagger factory for ClientConfigUseCaseImpl that keeps one Provider per constructor dependency.
 * Each get builds a new instance, taking a repository and an API client from those providers.
 * create wraps two providers in a factory, and newClientConfigUseCaseImpl builds directly from
 * ready objects without providers.
 */
package com.landavik.user;

import com.landavik.booking.repository.RealmClientConfigRepository;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientConfigUseCaseImpl_Factory implements Factory<ClientConfigUseCaseImpl> {
  private final Provider<RealmClientConfigRepository> clientConfigRepositoryProvider;

  private final Provider<ClientApi> clientApiProvider;

  public ClientConfigUseCaseImpl_Factory(
      Provider<RealmClientConfigRepository> clientConfigRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    this.clientConfigRepositoryProvider = clientConfigRepositoryProvider;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public ClientConfigUseCaseImpl get() {
    // Each call asks both providers again, so whether instances are shared depends on how the
    // providers themselves are scoped, not on this factory.
    return provideInstance(clientConfigRepositoryProvider, clientApiProvider);
  }

  public static ClientConfigUseCaseImpl provideInstance(
      Provider<RealmClientConfigRepository> clientConfigRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    return new ClientConfigUseCaseImpl(
        clientConfigRepositoryProvider.get(), clientApiProvider.get());
  }

  public static ClientConfigUseCaseImpl_Factory create(
      Provider<RealmClientConfigRepository> clientConfigRepositoryProvider,
      Provider<ClientApi> clientApiProvider) {
    return new ClientConfigUseCaseImpl_Factory(clientConfigRepositoryProvider, clientApiProvider);
  }

  public static ClientConfigUseCaseImpl newClientConfigUseCaseImpl(
      RealmClientConfigRepository clientConfigRepository, ClientApi clientApi) {
    return new ClientConfigUseCaseImpl(clientConfigRepository, clientApi);
  }
}
