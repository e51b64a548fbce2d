/*
 * Dagger factory for SupportedCountriesUseCase that needs one Context, held as a Provider and
 * resolved only when an instance is requested. get() calls provideInstance, which resolves the
 * Context and hands it, together with the module, to the proxy. The proxy calls
 * BaseActivityModule.providesSupportedCountriesUseCase and throws NullPointerException if it
 * returns null.
 */
package com.landavik.di.modules.base;

import android.content.Context;

import com.landavik.content.booking.dialog.SupportedCountriesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseActivityModule_ProvidesSupportedCountriesUseCaseFactory
    implements Factory<SupportedCountriesUseCase> {
  private final BaseActivityModule module;

  private final Provider<Context> contextProvider;

  public BaseActivityModule_ProvidesSupportedCountriesUseCaseFactory(
      BaseActivityModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SupportedCountriesUseCase get() {
    return provideInstance(module, contextProvider);
  }

  public static SupportedCountriesUseCase provideInstance(
      BaseActivityModule module, Provider<Context> contextProvider) {
    // The Context is fetched on each call and passed through unchecked; only the module's return
    // value is null-checked.
    return proxyProvidesSupportedCountriesUseCase(module, contextProvider.get());
  }

  public static BaseActivityModule_ProvidesSupportedCountriesUseCaseFactory create(
      BaseActivityModule module, Provider<Context> contextProvider) {
    return new BaseActivityModule_ProvidesSupportedCountriesUseCaseFactory(module, contextProvider);
  }

  public static SupportedCountriesUseCase proxyProvidesSupportedCountriesUseCase(
      BaseActivityModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providesSupportedCountriesUseCase(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
