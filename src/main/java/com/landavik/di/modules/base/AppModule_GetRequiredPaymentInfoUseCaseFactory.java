/*
 * Dagger factory producing the CustomFieldsUseCase by calling
 * AppModule.getRequiredPaymentInfoUseCase. Unlike the other factories here, it does not call its
 * provider directly: it wraps the UserUseCase provider in a Lazy, so creating the use case does
 * not resolve UserUseCase.
 */
package com.landavik.di.modules.base;

import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.user.UserUseCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetRequiredPaymentInfoUseCaseFactory
    implements Factory<CustomFieldsUseCase> {
  private final AppModule module;
  private final Provider<UserUseCase> userUseCaseProvider;
  
  public AppModule_GetRequiredPaymentInfoUseCaseFactory(AppModule module,
                                   Provider<UserUseCase> userUseCaseProvider) {
    this.module = module;
    this.userUseCaseProvider = userUseCaseProvider;
  }
  
  public CustomFieldsUseCase get() {
    return provideInstance(module, userUseCaseProvider);
  }
  
  public static CustomFieldsUseCase provideInstance(AppModule module,
                                Provider<UserUseCase> userUseCaseProvider) {
    // DoubleCheck.lazy builds a new Lazy on each call; each one calls the provider at most once,
    // on its first get(), and returns that same UserUseCase afterwards, using thread-safe
    // double-checked initialisation.
    return proxyGetRequiredPaymentInfoUseCase(module, DoubleCheck.lazy(userUseCaseProvider));
  }
  
  public static AppModule_GetRequiredPaymentInfoUseCaseFactory create(AppModule module,
                                           Provider<UserUseCase> userUseCaseProvider) {
    return new AppModule_GetRequiredPaymentInfoUseCaseFactory(module, userUseCaseProvider);
  }
  
  public static CustomFieldsUseCase proxyGetRequiredPaymentInfoUseCase(AppModule instance,
                                               Lazy<UserUseCase> lazy) {
    return Preconditions.checkNotNull(instance.getRequiredPaymentInfoUseCase(lazy),
                     "Cannot return null from a non-@Nullable @Provides method");
  }
}
