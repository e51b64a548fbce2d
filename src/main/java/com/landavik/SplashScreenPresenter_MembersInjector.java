/*
 * Writes the five @Inject fields of SplashScreenPresenter. injectMembers reads each provider once
 * and passes the value to a matching static setter, which assigns the field directly. The setters
 * reach package-private fields, so this class shares the presenter's package. The factory calls
 * the same static setters, so both paths fill the same fields in the same order.
 */
package com.landavik;

import com.landavik.application.AppRepository;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.onboarding.OnboardingUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenPresenter_MembersInjector implements MembersInjector<SplashScreenPresenter> {
  /**
   * Resolved only when injectMembers runs, not when this injector is built.
   */
  private final Provider<OnboardingUseCase> onboardingUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  public SplashScreenPresenter_MembersInjector(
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

  /**
   * Static creator mirroring the constructor's parameter order.
   */
  public static MembersInjector<SplashScreenPresenter> create(
      Provider<OnboardingUseCase> onboardingUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AppRepository> appRepositoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    return new SplashScreenPresenter_MembersInjector(
        onboardingUseCaseProvider,
        userUseCaseProvider,
        appRepositoryProvider,
        clientConfigUseCaseProvider,
        voucherUseCaseProvider);
  }

  @Override
  public void injectMembers(SplashScreenPresenter instance) {
    // The setters are independent of one another; the order here matches the one the factory uses.
    injectOnboardingUseCase(instance, onboardingUseCaseProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
    injectAppRepository(instance, appRepositoryProvider.get());
    injectClientConfigUseCase(instance, clientConfigUseCaseProvider.get());
    injectVoucherUseCase(instance, voucherUseCaseProvider.get());
  }

  /**
   * Static so the factory can inject a presenter without holding an injector instance; the value
   * is stored as given, null included.
   */
  public static void injectOnboardingUseCase(SplashScreenPresenter instance,
      OnboardingUseCase onboardingUseCase) {
    instance.onboardingUseCase = onboardingUseCase;
  }

  public static void injectUserUseCase(SplashScreenPresenter instance,
      UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }

  public static void injectAppRepository(SplashScreenPresenter instance,
      AppRepository appRepository) {
    instance.appRepository = appRepository;
  }

  public static void injectClientConfigUseCase(SplashScreenPresenter instance,
      ClientConfigUseCase clientConfigUseCase) {
    instance.clientConfigUseCase = clientConfigUseCase;
  }

  public static void injectVoucherUseCase(SplashScreenPresenter instance,
      VoucherUseCase voucherUseCase) {
    instance.voucherUseCase = voucherUseCase;
  }
}
