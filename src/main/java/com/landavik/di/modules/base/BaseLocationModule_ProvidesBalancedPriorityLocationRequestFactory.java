/*
 * Supplies the balanced-priority LocationRequest by delegating to
 * BaseLocationModule.providesBalancedPriorityLocationRequest. A call to get() runs
 * provideInstance, then the proxy method, which calls the module and rejects a null result;
 * create() is the static way to build the factory from a module.
 */
package com.landavik.di.modules.base;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseLocationModule_ProvidesBalancedPriorityLocationRequestFactory implements Factory<LocationRequest> {
  private final BaseLocationModule module;

  public BaseLocationModule_ProvidesBalancedPriorityLocationRequestFactory(BaseLocationModule module) {
    this.module = module;
  }

  @Override
  public LocationRequest get() {
    return provideInstance(module);
  }

  public static LocationRequest provideInstance(BaseLocationModule module) {
    return proxyProvidesBalancedPriorityLocationRequest(module);
  }

  public static BaseLocationModule_ProvidesBalancedPriorityLocationRequestFactory create(
      BaseLocationModule module) {
    return new BaseLocationModule_ProvidesBalancedPriorityLocationRequestFactory(module);
  }

  public static LocationRequest proxyProvidesBalancedPriorityLocationRequest(
      BaseLocationModule instance) {
    // Each call asks the module again and nothing is cached here; a null return throws
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.providesBalancedPriorityLocationRequest(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
