/*
 * Supplies the payments RealmConfiguration. The RealmPaymentsModule from moduleProvider goes to
 * RealAppModule.providesPaymentsRealmConfig, and the result is null-checked before it is returned.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmPaymentsModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealAppModule_ProvidesPaymentsRealmConfigFactory implements Factory<RealmConfiguration> {
  private final RealAppModule module;

  // Its module limits the payments.realm schema to that module's classes.
  private final Provider<RealmPaymentsModule> moduleProvider;

  public RealAppModule_ProvidesPaymentsRealmConfigFactory(RealAppModule module,
      Provider<RealmPaymentsModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public RealmConfiguration get() {
    // Each call builds a new configuration with schema version 1 and delete-on-migration, so a
    // schema change wipes stored payment records instead of migrating them.
    return provideInstance(module, moduleProvider);
  }

  public static RealmConfiguration provideInstance(RealAppModule module,
      Provider<RealmPaymentsModule> moduleProvider) {
    return proxyProvidesPaymentsRealmConfig(module, moduleProvider.get());
  }

  public static RealAppModule_ProvidesPaymentsRealmConfigFactory create(RealAppModule module,
      Provider<RealmPaymentsModule> moduleProvider) {
    return new RealAppModule_ProvidesPaymentsRealmConfigFactory(module, moduleProvider);
  }

  public static RealmConfiguration proxyProvidesPaymentsRealmConfig(RealAppModule instance,
      RealmPaymentsModule realmPayments) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providesPaymentsRealmConfig(realmPayments), "Cannot return null from a non-@Nullable @Provides method");
  }
}
