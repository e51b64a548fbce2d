/*
 * Supplies Translate objects to the dependency graph by pulling a Context from its provider and
 * passing it to RealAppModule.getTranslate. The static methods let callers do the same without
 * creating an instance.
 */
package com.landavik.di.modules.base;

import android.content.Context;

import com.landavik.util.Translate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealAppModule_GetTranslateFactory implements Factory<Translate> {
  private final RealAppModule module;

  private final Provider<Context> contextProvider;

  public RealAppModule_GetTranslateFactory(RealAppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Translate get() {
    // Holds no cached value, so every call asks contextProvider again and builds a new
    // AndroidTranslate through the module.
    return provideInstance(module, contextProvider);
  }

  public static Translate provideInstance(RealAppModule module,
      Provider<Context> contextProvider) {
    return proxyGetTranslate(module, contextProvider.get());
  }

  public static RealAppModule_GetTranslateFactory create(RealAppModule module,
      Provider<Context> contextProvider) {
    return new RealAppModule_GetTranslateFactory(module, contextProvider);
  }

  public static Translate proxyGetTranslate(RealAppModule instance, Context context) {
    // A null result from getTranslate fails here with a NullPointerException carrying this message
    // instead of reaching callers.
    return Preconditions.checkNotNull(instance.getTranslate(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
