/*
 * Supplies the client-config RealmFactory. The configuration from realmConfigurationProvider goes
 * to RealAppModule.providesClientConfigRealmFactory, which returns a lambda that calls
 * Realm.getInstance with it.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealAppModule_ProvidesClientConfigRealmFactoryFactory implements Factory<RealmFactory> {
  private final RealAppModule module;

  // Must yield the ClientRealmConfig configuration. The factory's qualifier (Client Config Realm
  // Factory) differs from the configuration's (ClientRealmConfig), so the two strings are not
  // interchangeable.
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public RealAppModule_ProvidesClientConfigRealmFactoryFactory(RealAppModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public RealmFactory get() {
    // Each call produces a new lambda that captures whatever configuration the provider returns at
    // that moment.
    return provideInstance(module, realmConfigurationProvider);
  }

  public static RealmFactory provideInstance(RealAppModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return proxyProvidesClientConfigRealmFactory(module, realmConfigurationProvider.get());
  }

  public static RealAppModule_ProvidesClientConfigRealmFactoryFactory create(RealAppModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return new RealAppModule_ProvidesClientConfigRealmFactoryFactory(module, realmConfigurationProvider);
  }

  public static RealmFactory proxyProvidesClientConfigRealmFactory(RealAppModule instance,
      RealmConfiguration realmConfiguration) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.providesClientConfigRealmFactory(realmConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
