/*
 * Supplies the high-accuracy LocationRequest by passing each get() call through provideInstance to
 * the proxy, which invokes BaseLocationModule.providesHighAccuracyLocationRequest. The factory
 * holds only the module given to create() or the constructor, and keeps no result between calls.
 */
package com.landavik.di.modules.base;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseLocationModule_ProvidesHighAccuracyLocationRequestFactory implements Factory<LocationRequest> {
  private final BaseLocationModule module;

  public BaseLocationModule_ProvidesHighAccuracyLocationRequestFactory(BaseLocationModule module) {
    this.module = module;
  }

  @Override
  public LocationRequest get() {
    return provideInstance(module);
  }

  public static LocationRequest provideInstance(BaseLocationModule module) {
    return proxyProvidesHighAccuracyLocationRequest(module);
  }

  public static BaseLocationModule_ProvidesHighAccuracyLocationRequestFactory create(
      BaseLocationModule module) {
    return new BaseLocationModule_ProvidesHighAccuracyLocationRequestFactory(module);
  }

  public static LocationRequest proxyProvidesHighAccuracyLocationRequest(
      BaseLocationModule instance) {
    // A null from the module fails here with NullPointerException, so it never reaches a consumer
    // of the request.
    return Preconditions.checkNotNull(
        instance.providesHighAccuracyLocationRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
