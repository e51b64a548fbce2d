/*
 * Supplies the lowest-priority LocationRequest: get() goes through provideInstance to the proxy,
 * which calls BaseLocationModule.providesLowestPriorityLocationRequest. Only the module reference
 * is stored, so each get() yields whatever the module returns on that call.
 */
package com.landavik.di.modules.base;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseLocationModule_ProvidesLowestPriorityLocationRequestFactory implements Factory<LocationRequest> {
  private final BaseLocationModule module;

  public BaseLocationModule_ProvidesLowestPriorityLocationRequestFactory(BaseLocationModule module) {
    this.module = module;
  }

  @Override
  public LocationRequest get() {
    return provideInstance(module);
  }

  public static LocationRequest provideInstance(BaseLocationModule module) {
    return proxyProvidesLowestPriorityLocationRequest(module);
  }

  public static BaseLocationModule_ProvidesLowestPriorityLocationRequestFactory create(
      BaseLocationModule module) {
    return new BaseLocationModule_ProvidesLowestPriorityLocationRequestFactory(module);
  }

  public static LocationRequest proxyProvidesLowestPriorityLocationRequest(
      BaseLocationModule instance) {
    // A null from the module method throws NullPointerException here with the given message rather
    // than being injected.
    return Preconditions.checkNotNull(
        instance.providesLowestPriorityLocationRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
