/*
 * Supplies the booking RealmConfiguration by taking a RealmBookingModule from its provider,
 * passing it to RealAppModule.providesBookingRealmConfig, and rejecting a null result.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmBookingModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealAppModule_ProvidesBookingRealmConfigFactory implements Factory<RealmConfiguration> {
  private final RealAppModule module;

  // Feeds the modules(...) call in the builder, so the configuration's schema covers the classes
  // that this module object defines.
  private final Provider<RealmBookingModule> moduleRealmProvider;

  public RealAppModule_ProvidesBookingRealmConfigFactory(RealAppModule module,
      Provider<RealmBookingModule> moduleRealmProvider) {
    this.module = module;
    this.moduleRealmProvider = moduleRealmProvider;
  }

  @Override
  public RealmConfiguration get() {
    // Every call builds a new RealmConfiguration object and the factory keeps none, although each
    // one names the same default.realm file.
    return provideInstance(module, moduleRealmProvider);
  }

  public static RealmConfiguration provideInstance(RealAppModule module,
      Provider<RealmBookingModule> moduleRealmProvider) {
    return proxyProvidesBookingRealmConfig(module, moduleRealmProvider.get());
  }

  public static RealAppModule_ProvidesBookingRealmConfigFactory create(RealAppModule module,
      Provider<RealmBookingModule> moduleRealmProvider) {
    return new RealAppModule_ProvidesBookingRealmConfigFactory(module, moduleRealmProvider);
  }

  public static RealmConfiguration proxyProvidesBookingRealmConfig(RealAppModule instance,
      RealmBookingModule moduleRealm) {
    // A null configuration is turned into a NullPointerException with this message here.
    return Preconditions.checkNotNull(instance.providesBookingRealmConfig(moduleRealm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
