/*
 * A Dagger factory that builds SocialTermsDialog.LoginPresenter from one TripUseCase, one
 * SearchUseCase and one UserUseCase. get delegates to provideInstance, so each call reads every
 * provider again and returns a new presenter. create wraps the three providers in a factory, and
 * newLoginPresenter builds a presenter from instances already at hand.
 */
package com.landavik.login.registration;

import com.landavik.content.booking.SearchUseCase;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialTermsDialog_LoginPresenter_Factory implements Factory<SocialTermsDialog.LoginPresenter> {
  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public SocialTermsDialog_LoginPresenter_Factory(
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public SocialTermsDialog.LoginPresenter get() {
    return provideInstance(
        tripUseCaseProvider, searchUseCaseProvider, userUseCaseProvider);
  }

  public static SocialTermsDialog.LoginPresenter provideInstance(
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    // Providers are read in constructor order: trip, then search, then user.
    return new SocialTermsDialog.LoginPresenter(
        tripUseCaseProvider.get(), searchUseCaseProvider.get(), userUseCaseProvider.get());
  }

  public static SocialTermsDialog_LoginPresenter_Factory create(
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new SocialTermsDialog_LoginPresenter_Factory(
        tripUseCaseProvider, searchUseCaseProvider, userUseCaseProvider);
  }

  public static SocialTermsDialog.LoginPresenter newLoginPresenter(
      TripUseCase tuc, SearchUseCase suc, UserUseCase uuc) {
    // Skips the providers and passes the given instances straight to the constructor.
    return new SocialTermsDialog.LoginPresenter(tuc, suc, uuc);
  }
}
