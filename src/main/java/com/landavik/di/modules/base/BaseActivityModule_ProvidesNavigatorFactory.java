/*
 * Dagger factory for Navigator. get() reaches BaseActivityModule.providesNavigator through
 * provideInstance and the proxy, and a null return becomes a NullPointerException with a fixed
 * message. This factory holds only the module, so each call builds a new navigator from the
 * module's activity and its support FragmentManager.
 */
package com.landavik.di.modules.base;

import com.landavik.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvidesNavigatorFactory implements Factory<Navigator> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvidesNavigatorFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return provideInstance(module);
  }

  public static Navigator provideInstance(BaseActivityModule module) {
    return proxyProvidesNavigator(module);
  }

  public static BaseActivityModule_ProvidesNavigatorFactory create(BaseActivityModule module) {
    return new BaseActivityModule_ProvidesNavigatorFactory(module);
  }

  public static Navigator proxyProvidesNavigator(BaseActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.providesNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
