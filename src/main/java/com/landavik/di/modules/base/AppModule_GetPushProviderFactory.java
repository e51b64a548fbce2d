/*
 * Dagger factory turning a Context from its provider into a PushProvider via
 * AppModule.getPushProvider. Each get() fetches the Context, calls the module, and passes the
 * result through a null check that throws NullPointerException with a fixed message; no result is
 * stored, so repeated calls run the module method again.
 */
package com.landavik.di.modules.base;

import android.content.Context;

import com.landavik.pushnotifications.PushProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetPushProviderFactory implements Factory<PushProvider> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  
  public AppModule_GetPushProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }
  
  public PushProvider get() {
    return provideInstance(module, contextProvider);
  }
  
  /**
   * The Context is fetched on each call, not at construction.
   */
  public static PushProvider provideInstance(AppModule module, Provider<Context> contextProvider) {
    return proxyGetPushProvider(module, contextProvider.get());
  }
  
  public static AppModule_GetPushProviderFactory create(AppModule module,
                                   Provider<Context> contextProvider) {
    return new AppModule_GetPushProviderFactory(module, contextProvider);
  }
  
  public static PushProvider proxyGetPushProvider(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getPushProvider(context),
                     "Cannot return null from a non-@Nullable @Provides method");
  }
}
