/*
 * Exposes RealAppModule.providesRealmConfigModule to Dagger as a Factory for
 * RealmClientConfigModule. Calling get runs provideInstance, which runs the proxy method on the
 * stored module. Nothing is cached, so every get calls the module method again.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmClientConfigModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RealAppModule_ProvidesRealmConfigModuleFactory implements Factory<RealmClientConfigModule> {
  private final RealAppModule module;

  public RealAppModule_ProvidesRealmConfigModuleFactory(RealAppModule module) {
    this.module = module;
  }

  @Override
  public RealmClientConfigModule get() {
    return provideInstance(module);
  }

  public static RealmClientConfigModule provideInstance(RealAppModule module) {
    return proxyProvidesRealmConfigModule(module);
  }

  public static RealAppModule_ProvidesRealmConfigModuleFactory create(RealAppModule module) {
    return new RealAppModule_ProvidesRealmConfigModuleFactory(module);
  }

  /**
   * A null result from the module throws NullPointerException with this message, because the
   * provider method is not declared nullable.
   */
  public static RealmClientConfigModule proxyProvidesRealmConfigModule(RealAppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRealmConfigModule(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
