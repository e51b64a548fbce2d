/*
 * Supplies the application Context to the injector by calling the module's
 * providesApplicationContext(). get() goes through the static provideInstance(), which other code
 * can also call directly with a module. If the module returns null, a NullPointerException with
 * the message below is thrown instead of null being injected.
 */
package com.landavik.di.modules.base;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvidesApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(AppModule module) {
    return proxyProvidesApplicationContext(module);
  }

  public static AppModule_ProvidesApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationContextFactory(module);
  }

  public static Context proxyProvidesApplicationContext(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
