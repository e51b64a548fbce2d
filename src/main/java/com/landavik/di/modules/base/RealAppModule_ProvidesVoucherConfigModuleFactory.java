/*
 * Exposes RealAppModule.providesVoucherConfigModule to Dagger as a Factory for
 * RealmVoucherConfigModule. get goes through provideInstance to the proxy method, and no instance
 * is kept, so each get calls the module method again.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmVoucherConfigModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RealAppModule_ProvidesVoucherConfigModuleFactory
    implements Factory<RealmVoucherConfigModule> {
  private final RealAppModule module;

  public RealAppModule_ProvidesVoucherConfigModuleFactory(RealAppModule module) {
    this.module = module;
  }

  @Override
  public RealmVoucherConfigModule get() {
    return provideInstance(module);
  }

  public static RealmVoucherConfigModule provideInstance(RealAppModule module) {
    return proxyProvidesVoucherConfigModule(module);
  }

  public static RealAppModule_ProvidesVoucherConfigModuleFactory create(RealAppModule module) {
    return new RealAppModule_ProvidesVoucherConfigModuleFactory(module);
  }

  /**
   * Throws NullPointerException with this message if the module returns null, because the provider
   * method is not declared nullable.
   */
  public static RealmVoucherConfigModule proxyProvidesVoucherConfigModule(RealAppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesVoucherConfigModule(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
