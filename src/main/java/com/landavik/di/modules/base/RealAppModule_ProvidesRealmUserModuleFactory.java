/*
 * Exposes RealAppModule.providesRealmUserModule to Dagger as a Factory for RealmUserModule. get
 * delegates through provideInstance to the proxy method, which calls the module again on each get.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmUserModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RealAppModule_ProvidesRealmUserModuleFactory
    implements Factory<RealmUserModule> {
  private final RealAppModule module;

  public RealAppModule_ProvidesRealmUserModuleFactory(RealAppModule module) {
    this.module = module;
  }

  @Override
  public RealmUserModule get() {
    return provideInstance(module);
  }

  public static RealmUserModule provideInstance(RealAppModule module) {
    return proxyProvidesRealmUserModule(module);
  }

  public static RealAppModule_ProvidesRealmUserModuleFactory create(RealAppModule module) {
    return new RealAppModule_ProvidesRealmUserModuleFactory(module);
  }

  /**
   * Throws NullPointerException with this message if the module returns null, so consumers never
   * receive a null RealmUserModule.
   */
  public static RealmUserModule proxyProvidesRealmUserModule(RealAppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRealmUserModule(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
