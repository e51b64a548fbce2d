/*
 * Supplies RealmBookingModule objects straight from RealAppModule.providesRealmBookingModule,
 * which needs no inputs besides the module instance.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmBookingModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealAppModule_ProvidesRealmBookingModuleFactory implements Factory<RealmBookingModule> {
  private final RealAppModule module;

  public RealAppModule_ProvidesRealmBookingModuleFactory(RealAppModule module) {
    this.module = module;
  }

  @Override
  public RealmBookingModule get() {
    // Each call returns a new RealmBookingModule, since neither this class nor the module method
    // keeps one.
    return provideInstance(module);
  }

  public static RealmBookingModule provideInstance(RealAppModule module) {
    return proxyProvidesRealmBookingModule(module);
  }

  public static RealAppModule_ProvidesRealmBookingModuleFactory create(RealAppModule module) {
    return new RealAppModule_ProvidesRealmBookingModuleFactory(module);
  }

  public static RealmBookingModule proxyProvidesRealmBookingModule(RealAppModule instance) {
    // A null module object fails here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesRealmBookingModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
