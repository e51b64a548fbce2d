/*
 * Supplies an OnboardingUseCase by passing the AppRepository from its provider into
 * AppModule.providesOnboardingUseCase. get() hands the stored module and provider to
 * provideInstance, which resolves the repository and calls the proxy; the proxy makes the module
 * call and throws if the result is null.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppRepository;
import com.landavik.onboarding.OnboardingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvidesOnboardingUseCaseFactory implements Factory<OnboardingUseCase> {
  private final AppModule module;

  /**
   * Resolved on each get(), not at construction, so building this factory never touches the
   * repository.
   */
  private final Provider<AppRepository> appRepositoryProvider;

  public AppModule_ProvidesOnboardingUseCaseFactory(AppModule module,
      Provider<AppRepository> appRepositoryProvider) {
    this.module = module;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public OnboardingUseCase get() {
    return provideInstance(module, appRepositoryProvider);
  }

  public static OnboardingUseCase provideInstance(AppModule module,
      Provider<AppRepository> appRepositoryProvider) {
    return proxyProvidesOnboardingUseCase(module, appRepositoryProvider.get());
  }

  public static AppModule_ProvidesOnboardingUseCaseFactory create(AppModule module,
      Provider<AppRepository> appRepositoryProvider) {
    return new AppModule_ProvidesOnboardingUseCaseFactory(module, appRepositoryProvider);
  }

  public static OnboardingUseCase proxyProvidesOnboardingUseCase(AppModule instance,
      AppRepository appRepository) {
    // A null module reference fails at this call before any null check runs.
    return Preconditions.checkNotNull(instance.providesOnboardingUseCase(appRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
