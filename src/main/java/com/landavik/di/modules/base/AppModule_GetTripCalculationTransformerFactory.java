/*
 * Dagger factory that builds a TripCalculationTransformer from a Gson supplied by its provider,
 * via AppModule.getTripCalculationTransformer. Calls flow from get() to provideInstance to
 * proxyGetTripCalculationTransformer, and the last rejects a null return with a
 * NullPointerException. The factory caches nothing, so every get() asks for Gson and runs the
 * module method again.
 */
package com.landavik.di.modules.base;

import com.landavik.network.booking.transformer.TripCalculationTransformer;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetTripCalculationTransformerFactory implements Factory<TripCalculationTransformer> {
  private final AppModule module;
  private final Provider<Gson> gsonProvider;
  
  public AppModule_GetTripCalculationTransformerFactory(AppModule module,
                                   Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }
  
  public TripCalculationTransformer get() {
    return provideInstance(module, gsonProvider);
  }
  
  public static TripCalculationTransformer provideInstance(AppModule module,
                                    Provider<Gson> gsonProvider) {
    return proxyGetTripCalculationTransformer(module, gsonProvider.get());
  }
  
  /**
   * Static creator matching the constructor; it stores the module and Gson provider without
   * resolving Gson.
   */
  public static AppModule_GetTripCalculationTransformerFactory create(AppModule module,
                                         Provider<Gson> gsonProvider) {
    return new AppModule_GetTripCalculationTransformerFactory(module, gsonProvider);
  }
  
  public static TripCalculationTransformer proxyGetTripCalculationTransformer(AppModule instance, Gson gson) {
    return Preconditions.checkNotNull(instance.getTripCalculationTransformer(gson),
                     "Cannot return null from a non-@Nullable @Provides method");
  }
}
