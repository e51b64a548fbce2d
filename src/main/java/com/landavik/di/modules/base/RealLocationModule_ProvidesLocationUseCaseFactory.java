/*
 * Wraps RealLocationModule.providesLocationUseCase as a Dagger Factory for LocationUseCase. It
 * keeps the module plus Providers for LocationService and ClientApi. get resolves both providers
 * and passes them to the proxy method, which calls the module and so constructs a new
 * LocationUseCaseImpl each time. This class applies no scoping itself, so any reuse across calls
 * must come from how the component wraps it.
 */
package com.landavik.di.modules.base;

import com.landavik.content.location.LocationUseCase;
import com.landavik.location.LocationService;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealLocationModule_ProvidesLocationUseCaseFactory
    implements Factory<LocationUseCase> {
  private final RealLocationModule module;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<ClientApi> clientApiProvider;

  public RealLocationModule_ProvidesLocationUseCaseFactory(
      RealLocationModule module,
      Provider<LocationService> locationServiceProvider,
      Provider<ClientApi> clientApiProvider) {
    this.module = module;
    this.locationServiceProvider = locationServiceProvider;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public LocationUseCase get() {
    return provideInstance(module, locationServiceProvider, clientApiProvider);
  }

  public static LocationUseCase provideInstance(
      RealLocationModule module,
      Provider<LocationService> locationServiceProvider,
      Provider<ClientApi> clientApiProvider) {
    // The LocationService is resolved before the ClientApi because arguments are evaluated left to
    // right. If the first provider throws, the second is not called.
    return proxyProvidesLocationUseCase(
        module, locationServiceProvider.get(), clientApiProvider.get());
  }

  public static RealLocationModule_ProvidesLocationUseCaseFactory create(
      RealLocationModule module,
      Provider<LocationService> locationServiceProvider,
      Provider<ClientApi> clientApiProvider) {
    return new RealLocationModule_ProvidesLocationUseCaseFactory(
        module, locationServiceProvider, clientApiProvider);
  }

  public static LocationUseCase proxyProvidesLocationUseCase(
      RealLocationModule instance, LocationService locationService, ClientApi clientApiInstance) {
    // The shown module method returns a newly constructed object, so this null check passes for
    // it. The check still guards a subclass that overrides the method and returns null.
    return Preconditions.checkNotNull(
        instance.providesLocationUseCase(locationService, clientApiInstance),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
