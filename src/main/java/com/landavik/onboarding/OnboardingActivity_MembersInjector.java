/*
 * Dagger members injector that sets the activity's injected onboardingUseCase field. injectMembers
 * takes a value from the provider on each call and assigns it through the static helper.
 */
package com.landavik.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<OnboardingUseCase> onboardingUseCaseProvider;

  public OnboardingActivity_MembersInjector(Provider<OnboardingUseCase> onboardingUseCaseProvider) {
    this.onboardingUseCaseProvider = onboardingUseCaseProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<OnboardingUseCase> onboardingUseCaseProvider) {
    return new OnboardingActivity_MembersInjector(onboardingUseCaseProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    injectOnboardingUseCase(instance, onboardingUseCaseProvider.get());
  }

  public static void injectOnboardingUseCase(OnboardingActivity instance,
      OnboardingUseCase onboardingUseCase) {
    // Writes the package-private field directly, which works because this class shares the
    // activity's package.
    instance.onboardingUseCase = onboardingUseCase;
  }
}
