/*
 * Dagger factory for ApiTripCalculation. It holds a ClientApi provider and builds a new
 * ApiTripCalculation on every get(), resolving the provider at that moment rather than when the
 * factory is created.
 */
package com.landavik.network.booking;

import com.landavik.network.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiTripCalculation_Factory implements Factory<ApiTripCalculation> {
  private final Provider<ClientApi> clientApiProvider;

  public ApiTripCalculation_Factory(Provider<ClientApi> clientApiProvider) {
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public ApiTripCalculation get() {
    return provideInstance(clientApiProvider);
  }

  public static ApiTripCalculation provideInstance(Provider<ClientApi> clientApiProvider) {
    return new ApiTripCalculation(clientApiProvider.get());
  }

  public static ApiTripCalculation_Factory create(Provider<ClientApi> clientApiProvider) {
    return new ApiTripCalculation_Factory(clientApiProvider);
  }

  /**
   * Static helper that skips the provider and wraps an already available ClientApi directly.
   */
  public static ApiTripCalculation newApiTripCalculation(ClientApi clientApi) {
    return new ApiTripCalculation(clientApi);
  }
}
