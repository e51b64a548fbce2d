/*
 * Turns a RealmConfiguration into the RealmFactory for voucher data through
 * RealAppModule.providesVoucherRealmFactory. get resolves the configuration provider on each call
 * and passes the result, with the stored module, to the proxy method. This means a new
 * RealmFactory is requested from the module on every get.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealAppModule_ProvidesVoucherRealmFactoryFactory implements Factory<RealmFactory> {
  private final RealAppModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public RealAppModule_ProvidesVoucherRealmFactoryFactory(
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
    // Resolving the provider here rather than in the constructor delays building the voucher
    // configuration until a RealmFactory is actually requested.
    return proxyProvidesVoucherRealmFactory(module, realmConfigurationProvider.get());
  }

  public static RealAppModule_ProvidesVoucherRealmFactoryFactory create(
      RealAppModule module, Provider<RealmConfiguration> realmConfigurationProvider) {
    return new RealAppModule_ProvidesVoucherRealmFactoryFactory(module, realmConfigurationProvider);
  }

  public static RealmFactory proxyProvidesVoucherRealmFactory(
      RealAppModule instance, RealmConfiguration realmConfiguration) {
    // Throws NullPointerException with this message if the module returns a null RealmFactory.
    return Preconditions.checkNotNull(
        instance.providesVoucherRealmFactory(realmConfiguration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
