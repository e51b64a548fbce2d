/*
 * Dagger factory for TripCalculationRepository. get() routes through provideInstance, which pulls
 * a ClientApi from its provider, into the proxy. The proxy calls AppModule.providesTripCalculation
 * and throws NullPointerException with a fixed message if the module returns null. No instance is
 * kept, so each get() builds through the module again.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.repository.TripCalculationRepository;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesTripCalculationFactory
    implements Factory<TripCalculationRepository> {
  private final AppModule module;

  private final Provider<ClientApi> clientApiProvider;

  public AppModule_ProvidesTripCalculationFactory(
      AppModule module, Provider<ClientApi> clientApiProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public TripCalculationRepository get() {
    return provideInstance(module, clientApiProvider);
  }

  public static TripCalculationRepository provideInstance(
      AppModule module, Provider<ClientApi> clientApiProvider) {
    return proxyProvidesTripCalculation(module, clientApiProvider.get());
  }

  /**
   * Static entry point for wiring this factory; it only stores the providers and does not call
   * them.
   */
  public static AppModule_ProvidesTripCalculationFactory create(
      AppModule module, Provider<ClientApi> clientApiProvider) {
    return new AppModule_ProvidesTripCalculationFactory(module, clientApiProvider);
  }

  public static TripCalculationRepository proxyProvidesTripCalculation(
      AppModule instance, ClientApi clientApi) {
    return Preconditions.checkNotNull(
        instance.providesTripCalculation(clientApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
