/*
 * Dagger factory that produces a BookingTransformer by calling AppModule.getBookingTransformer
 * with dependencies pulled from two providers. get() goes through the static provideInstance,
 * which resolves Gson and then CustomFieldsUseCase on every call, and then through
 * proxyGetBookingTransformer, which rejects a null result. The factory itself keeps no instance,
 * so any single-instance behaviour must come from how the component wraps it.
 */
package com.landavik.di.modules.base;

import com.landavik.network.booking.transformer.BookingTransformer;
import com.landavik.payment.CustomFieldsUseCase;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetBookingTransformerFactory
    implements Factory<BookingTransformer> {
  private final AppModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<CustomFieldsUseCase> customFieldsUseCaseProvider;
  
  public AppModule_GetBookingTransformerFactory(AppModule module,
                             Provider<Gson> gsonProvider, Provider<CustomFieldsUseCase> customFieldsUseCaseProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.customFieldsUseCaseProvider = customFieldsUseCaseProvider;
  }
  
  public BookingTransformer get() {
    return provideInstance(module, gsonProvider, customFieldsUseCaseProvider);
  }
  
  /**
   * Each call asks both providers again; whether they return fresh or shared objects depends on
   * how those providers were set up.
   */
  public static BookingTransformer provideInstance(AppModule module, Provider<Gson> gsonProvider,
                              Provider<CustomFieldsUseCase> customFieldsUseCaseProvider) {
    return proxyGetBookingTransformer(module, gsonProvider.get(), customFieldsUseCaseProvider.get());
  }
  
  public static AppModule_GetBookingTransformerFactory create(AppModule module,
                                         Provider<Gson> gsonProvider, Provider<CustomFieldsUseCase> customFieldsUseCaseProvider) {
    return new AppModule_GetBookingTransformerFactory(module, gsonProvider, customFieldsUseCaseProvider);
  }
  
  /**
   * Preconditions.checkNotNull throws NullPointerException with the given message if the module
   * method returns null.
   */
  public static BookingTransformer proxyGetBookingTransformer(AppModule instance, Gson gson,
                                         CustomFieldsUseCase cfuc) {
    return Preconditions.checkNotNull(instance.getBookingTransformer(gson, cfuc),
                     "Cannot return null from a non-@Nullable @Provides method");
  }
}
