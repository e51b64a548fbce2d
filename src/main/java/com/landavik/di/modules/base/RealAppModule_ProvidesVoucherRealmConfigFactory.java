/*
 * Produces a RealmConfiguration for voucher data by passing a RealmVoucherConfigModule to
 * RealAppModule.providesVoucherRealmConfig. get resolves the module provider on each call and
 * delegates to the proxy method. The stored RealAppModule and that provider are the factory's only
 * state.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmVoucherConfigModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealAppModule_ProvidesVoucherRealmConfigFactory
    implements Factory<RealmConfiguration> {
  private final RealAppModule module;

  private final Provider<RealmVoucherConfigModule> moduleProvider;

  public RealAppModule_ProvidesVoucherRealmConfigFactory(
      RealAppModule module, Provider<RealmVoucherConfigModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public RealmConfiguration get() {
    return provideInstance(module, moduleProvider);
  }

  public static RealmConfiguration provideInstance(
      RealAppModule module, Provider<RealmVoucherConfigModule> moduleProvider) {
    // The RealmVoucherConfigModule is fetched from the provider only at this point, so it is not
    // built until a configuration is requested.
    return proxyProvidesVoucherRealmConfig(module, moduleProvider.get());
  }

  public static RealAppModule_ProvidesVoucherRealmConfigFactory create(
      RealAppModule module, Provider<RealmVoucherConfigModule> moduleProvider) {
    return new RealAppModule_ProvidesVoucherRealmConfigFactory(module, moduleProvider);
  }

  /**
   * Here module is the RealmVoucherConfigModule and instance is the RealAppModule. A null
   * configuration throws NullPointerException with this message.
   */
  public static RealmConfiguration proxyProvidesVoucherRealmConfig(
      RealAppModule instance, RealmVoucherConfigModule module) {
    return Preconditions.checkNotNull(
        instance.providesVoucherRealmConfig(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
