/*
 * Creates the RxLocation from a Context: get() passes the stored context provider to
 * provideInstance. That method resolves it and hands the Context to the proxy, which calls
 * BaseLocationModule.providesRxLocation and rejects a null result.
 */
package com.landavik.di.modules.base;

import android.content.Context;

import com.patloew.rxlocation.RxLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseLocationModule_ProvidesRxLocationFactory implements Factory<RxLocation> {
  private final BaseLocationModule module;

  private final Provider<Context> contextProvider;

  public BaseLocationModule_ProvidesRxLocationFactory(
      BaseLocationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RxLocation get() {
    return provideInstance(module, contextProvider);
  }

  public static RxLocation provideInstance(
      BaseLocationModule module, Provider<Context> contextProvider) {
    // The Context is fetched on each call, so this factory keeps no Context of its own between
    // calls.
    return proxyProvidesRxLocation(module, contextProvider.get());
  }

  public static BaseLocationModule_ProvidesRxLocationFactory create(
      BaseLocationModule module, Provider<Context> contextProvider) {
    return new BaseLocationModule_ProvidesRxLocationFactory(module, contextProvider);
  }

  public static RxLocation proxyProvidesRxLocation(
      BaseLocationModule instance, Context context) {
    // A null from providesRxLocation throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesRxLocation(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
