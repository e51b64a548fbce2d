/*
 * Dagger Factory that builds a new LocationUseCaseImpl on each get(), taking both dependencies
 * from their providers at that moment. create wraps the providers into a factory.
 * newLocationUseCaseImpl builds the object from instances already in hand.
 */
package com.landavik.content.location;

import com.landavik.location.LocationService;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationUseCaseImpl_Factory implements Factory<LocationUseCaseImpl> {
  private final Provider<LocationService> locationServiceProvider;

  private final Provider<ClientApi> clientApiProvider;

  public LocationUseCaseImpl_Factory(Provider<LocationService> locationServiceProvider,
      Provider<ClientApi> clientApiProvider) {
    this.locationServiceProvider = locationServiceProvider;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public LocationUseCaseImpl get() {
    return provideInstance(locationServiceProvider, clientApiProvider);
  }

  public static LocationUseCaseImpl provideInstance(
      Provider<LocationService> locationServiceProvider, Provider<ClientApi> clientApiProvider) {
    // Constructing the use case subscribes to the location stream at once if the permission is
    // already granted. Each get() therefore also may start a stream.
    return new LocationUseCaseImpl(locationServiceProvider.get(), clientApiProvider.get());
  }

  public static LocationUseCaseImpl_Factory create(
      Provider<LocationService> locationServiceProvider, Provider<ClientApi> clientApiProvider) {
    return new LocationUseCaseImpl_Factory(locationServiceProvider, clientApiProvider);
  }

  public static LocationUseCaseImpl newLocationUseCaseImpl(LocationService locationService,
      ClientApi clientApi) {
    return new LocationUseCaseImpl(locationService, clientApi);
  }
}
