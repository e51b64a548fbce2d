/*
 * Produces the RealmConfiguration for user data by passing a RealmUserModule to
 * RealAppModule.providesUserRealmConfig. The RealmUserModule arrives through a Provider, which get
 * resolves on each call before delegating to the proxy method. As a result, the module builds a
 * new configuration every time get runs.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmUserModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealAppModule_ProvidesUserRealmConfigFactory
    implements Factory<RealmConfiguration> {
  private final RealAppModule module;

  private final Provider<RealmUserModule> moduleProvider;

  public RealAppModule_ProvidesUserRealmConfigFactory(
      RealAppModule module, Provider<RealmUserModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public RealmConfiguration get() {
    return provideInstance(module, moduleProvider);
  }

  public static RealmConfiguration provideInstance(
      RealAppModule module, Provider<RealmUserModule> moduleProvider) {
    return proxyProvidesUserRealmConfig(module, moduleProvider.get());
  }

  public static RealAppModule_ProvidesUserRealmConfigFactory create(
      RealAppModule module, Provider<RealmUserModule> moduleProvider) {
    return new RealAppModule_ProvidesUserRealmConfigFactory(module, moduleProvider);
  }

  /**
   * The parameter named module is the RealmUserModule, while the RealAppModule is passed as
   * instance. A null configuration throws NullPointerException with this message.
   */
  public static RealmConfiguration proxyProvidesUserRealmConfig(
      RealAppModule instance, RealmUserModule module) {
    return Preconditions.checkNotNull(
        instance.providesUserRealmConfig(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
