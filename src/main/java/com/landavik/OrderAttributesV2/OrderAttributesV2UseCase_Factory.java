/*
 * Dagger `Factory` that builds an `OrderAttributesV2UseCase` from a `ClientApi` provider.
 */
package com.landavik.OrderAttributesV2;

import com.landavik.network.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderAttributesV2UseCase_Factory implements Factory<OrderAttributesV2UseCase> {
  private final Provider<ClientApi> apiProvider;

  public OrderAttributesV2UseCase_Factory(Provider<ClientApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OrderAttributesV2UseCase get() {
    // Each call asks the provider for a `ClientApi` and returns a new use case. This factory does
    // no caching.
    return provideInstance(apiProvider);
  }

  public static OrderAttributesV2UseCase provideInstance(Provider<ClientApi> apiProvider) {
    return new OrderAttributesV2UseCase(apiProvider.get());
  }

  public static OrderAttributesV2UseCase_Factory create(Provider<ClientApi> apiProvider) {
    return new OrderAttributesV2UseCase_Factory(apiProvider);
  }

  /**
   * Builds the use case directly from an existing api, without going through a provider.
   */
  public static OrderAttributesV2UseCase newOrderAttributesV2UseCase(ClientApi api) {
    return new OrderAttributesV2UseCase(api);
  }
}
