/*
 * Builds SplashScreenPresenter instances for Dagger. The five providers are held, and each get()
 * creates a presenter with its no-argument constructor, then fills its five injected fields
 * through the members injector's static setters. Each call asks every provider again, so whether
 * the injected objects are shared depends on how those providers are scoped. create() builds the
 * factory from providers, and newSplashScreenPresenter() returns a bare presenter with nothing
 * injected.
 */
package com.landavik;

import com.landavik.application.AppRepository;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.onboarding.OnboardingUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashScreenPresenter_Factory implements Factory<SplashScreenPresenter> {
  /**
   * Providers are kept rather than resolved values so each get() asks them again.
   */
  private final Provider<OnboardingUseCase> onboardingUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  public SplashScreenPresenter_Factory(
      Provider<OnboardingUseCase> onboardingUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    this.onboardingUseCaseProvider = onboardingUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.voucherUseCaseProvider = voucherUseCaseProvider;
  }

  @Override
  public SplashScreenPresenter get() {
    // Delegates to the static builder so the same construction is available without a factory
    // instance.
    return provideInstance(onboardingUseCaseProvider, userUseCaseProvider,
        appRepositoryProvider, clientConfigUseCaseProvider, voucherUseCaseProvider);
  }

  public static SplashScreenPresenter provideInstance(
      Provider<OnboardingUseCase> onboardingUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {

      // Field injection follows construction because the constructor takes no arguments; until the
      // setters below run, the use-case fields are null.
      SplashScreenPresenter instance = new SplashScreenPresenter();


      SplashScreenPresenter_MembersInjector.injectOnboardingUseCase(instance, onboardingUseCaseProvider.get());
      SplashScreenPresenter_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
      SplashScreenPresenter_MembersInjector.injectAppRepository(instance, appRepositoryProvider.get());
      SplashScreenPresenter_MembersInjector.injectClientConfigUseCase(instance, clientConfigUseCaseProvider.get());
      SplashScreenPresenter_MembersInjector.injectVoucherUseCase(instance, voucherUseCaseProvider.get());

    return instance;
  }

  /**
   * Static creator taking the same five providers in the same order as the constructor.
   */
  public static SplashScreenPresenter_Factory create(
      Provider<OnboardingUseCase> onboardingUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    return new SplashScreenPresenter_Factory(
        onboardingUseCaseProvider,
        userUseCaseProvider,
        appRepositoryProvider,
        clientConfigUseCaseProvider,
        voucherUseCaseProvider);
  }

  /**
   * Returns a presenter with no fields injected; they must be set before start(), which calls
   * appRepository through clearAcceptedUserTermsCache.
   */
  public static SplashScreenPresenter newSplashScreenPresenter() {
    return new SplashScreenPresenter();
  }
}
