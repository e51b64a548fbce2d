/*
 * Hands out the LandavikNewApplication that an AppModule returns, behind Dagger's Factory
 * interface. Both get() and the static provideInstance route to proxyProvidesApplication, which
 * asks the module and refuses a null answer.
 */
package com.landavik.di.modules.base;

import com.landavik.LandavikNewApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class AppModule_ProvidesApplicationFactory implements Factory<LandavikNewApplication> {
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LandavikNewApplication get() {
    return provideInstance(module);
  }

  public static LandavikNewApplication provideInstance(AppModule module) {
    return proxyProvidesApplication(module);
  }

  public static AppModule_ProvidesApplicationFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }

  /**
   * Nothing is cached here, so each request calls the module again; a null return throws a
   * NullPointerException carrying the message below.
   */
  public static LandavikNewApplication proxyProvidesApplication(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
