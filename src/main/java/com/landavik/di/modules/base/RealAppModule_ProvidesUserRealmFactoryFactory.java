/*
 * Turns a RealmConfiguration into the RealmFactory for user data through
 * RealAppModule.providesUserRealmFactory. get resolves the configuration provider on every call
 * and passes the result, together with the stored module, to the proxy method. This means a new
 * RealmFactory is requested from the module each time.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealAppModule_ProvidesUserRealmFactoryFactory implements Factory<RealmFactory> {
  private final RealAppModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public RealAppModule_ProvidesUserRealmFactoryFactory(
      RealAppModule module, Provider<RealmConfiguration> realmConfigurationProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public RealmFactory get() {
    return provideInstance(module, realmConfigurationProvider);
  }

  public static RealmFactory provideInstance(
      RealAppModule module, Provider<RealmConfiguration> realmConfigurationProvider) {
    // Resolving the provider here rather than in the constructor delays building the configuration
    // until a RealmFactory is actually requested.
    return proxyProvidesUserRealmFactory(module, realmConfigurationProvider.get());
  }

  public static RealAppModule_ProvidesUserRealmFactoryFactory create(
      RealAppModule module, Provider<RealmConfiguration> realmConfigurationProvider) {
    return new RealAppModule_ProvidesUserRealmFactoryFactory(module, realmConfigurationProvider);
  }

  public static RealmFactory proxyProvidesUserRealmFactory(
      RealAppModule instance, RealmConfiguration realmConfiguration) {
    // Throws NullPointerException with this message if the module returns a null RealmFactory.
    return Preconditions.checkNotNull(
        instance.providesUserRealmFactory(realmConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
