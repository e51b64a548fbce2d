/*
 * Serves the AssetsProvider from an AppModule as a Dagger Factory: get() delegates to
 * provideInstance, which delegates to proxyProvidesAssetsHandler, so all three paths share one
 * null check.
 */
package com.landavik.di.modules.base;

import com.landavik.tools.AssetsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class AppModule_ProvidesAssetsHandlerFactory implements Factory<AssetsProvider> {
  private final AppModule module;

  public AppModule_ProvidesAssetsHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AssetsProvider get() {
    return provideInstance(module);
  }

  public static AssetsProvider provideInstance(AppModule module) {
    return proxyProvidesAssetsHandler(module);
  }

  public static AppModule_ProvidesAssetsHandlerFactory create(AppModule module) {
    return new AppModule_ProvidesAssetsHandlerFactory(module);
  }

  /**
   * The module method runs on each call; if it returns null, checkNotNull throws a
   * NullPointerException carrying the message given here.
   */
  public static AssetsProvider proxyProvidesAssetsHandler(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesAssetsHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
