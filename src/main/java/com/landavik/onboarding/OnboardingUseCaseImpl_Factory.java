/*
 * Dagger factory for OnboardingUseCaseImpl. get() takes an AppRepository from the provider and
 * constructs a new instance on every call; create wraps a provider, and the last static method
 * builds directly from a repository.
 */
package com.landavik.onboarding;

import com.landavik.application.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingUseCaseImpl_Factory implements Factory<OnboardingUseCaseImpl> {
  private final Provider<AppRepository> appRepositoryProvider;

  public OnboardingUseCaseImpl_Factory(Provider<AppRepository> appRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public OnboardingUseCaseImpl get() {
    return provideInstance(appRepositoryProvider);
  }

  public static OnboardingUseCaseImpl provideInstance(
      Provider<AppRepository> appRepositoryProvider) {
    return new OnboardingUseCaseImpl(appRepositoryProvider.get());
  }

  public static OnboardingUseCaseImpl_Factory create(
      Provider<AppRepository> appRepositoryProvider) {
    return new OnboardingUseCaseImpl_Factory(appRepositoryProvider);
  }

  public static OnboardingUseCaseImpl newOnboardingUseCaseImpl(AppRepository appRepository) {
    return new OnboardingUseCaseImpl(appRepository);
  }
}
