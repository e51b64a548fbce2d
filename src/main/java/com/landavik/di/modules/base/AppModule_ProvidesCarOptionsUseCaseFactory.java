/*
 * Supplies a CarOptionsUseCase by asking the AppModule, with no dependencies beyond the module;
 * create() and the constructor build the same factory, and get() funnels into the static proxy.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.CarOptionsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class AppModule_ProvidesCarOptionsUseCaseFactory
    implements Factory<CarOptionsUseCase> {
  private final AppModule module;

  public AppModule_ProvidesCarOptionsUseCaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CarOptionsUseCase get() {
    return provideInstance(module);
  }

  public static CarOptionsUseCase provideInstance(AppModule module) {
    return proxyProvidesCarOptionsUseCase(module);
  }

  public static AppModule_ProvidesCarOptionsUseCaseFactory create(AppModule module) {
    return new AppModule_ProvidesCarOptionsUseCaseFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException here instead of reaching the caller; a
   * null instance fails earlier, on the method call itself.
   */
  public static CarOptionsUseCase proxyProvidesCarOptionsUseCase(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesCarOptionsUseCase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
