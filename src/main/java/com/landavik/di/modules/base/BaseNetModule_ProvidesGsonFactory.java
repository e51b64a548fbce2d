/*
 * Supplies the Gson instance to the injector by calling the module's providesGson() on each get().
 * The static provideInstance() lets other code do the same with a module directly. If the module
 * returns null, a NullPointerException is thrown instead of null being injected.
 */
package com.landavik.di.modules.base;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseNetModule_ProvidesGsonFactory implements Factory<Gson> {
  private final BaseNetModule module;

  public BaseNetModule_ProvidesGsonFactory(BaseNetModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(BaseNetModule module) {
    return proxyProvidesGson(module);
  }

  public static BaseNetModule_ProvidesGsonFactory create(BaseNetModule module) {
    return new BaseNetModule_ProvidesGsonFactory(module);
  }

  public static Gson proxyProvidesGson(BaseNetModule instance) {
    return Preconditions.checkNotNull(
        instance.providesGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
