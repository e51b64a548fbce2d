/*
 * Exposes RealAppModule.providesRealmPaymentsModule to Dagger as a Factory for
 * RealmPaymentsModule. Calling get runs provideInstance and then the proxy method on the stored
 * module. The factory keeps no instance between calls, so each get asks the module for a new
 * result.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmPaymentsModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RealAppModule_ProvidesRealmPaymentsModuleFactory
    implements Factory<RealmPaymentsModule> {
  private final RealAppModule module;

  public RealAppModule_ProvidesRealmPaymentsModuleFactory(RealAppModule module) {
    this.module = module;
  }

  @Override
  public RealmPaymentsModule get() {
    return provideInstance(module);
  }

  public static RealmPaymentsModule provideInstance(RealAppModule module) {
    return proxyProvidesRealmPaymentsModule(module);
  }

  public static RealAppModule_ProvidesRealmPaymentsModuleFactory create(RealAppModule module) {
    return new RealAppModule_ProvidesRealmPaymentsModuleFactory(module);
  }

  /**
   * Throws NullPointerException with this message if the module returns null, because the provider
   * method is not declared nullable.
   */
  public static RealmPaymentsModule proxyProvidesRealmPaymentsModule(RealAppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRealmPaymentsModule(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
