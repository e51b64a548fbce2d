/*
 * Supplies LoginDialogFragment.LoginPresenter instances to Dagger. The presenter has a no-argument
 * constructor, so provideInstance first builds it and then fills its three use case fields through
 * the static helpers of LoginDialogFragment_LoginPresenter_MembersInjector. The factory holds only
 * the three providers, and every get() reads one value from each of them for the presenter it
 * builds.
 */
package com.landavik.login;

import com.landavik.content.booking.SearchUseCase;
import com.landavik.payment.PaymentUseCase;
import com.landavik.trips.TripUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new presenter on every get() call, with the use cases injected straight after
 * construction.
 */
public final class LoginDialogFragment_LoginPresenter_Factory implements Factory<LoginDialogFragment.LoginPresenter> {
  /**
   * All three providers are shared by every get() call and are asked again for each presenter that
   * is built.
   */
  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  /**
   * The providers are only stored here. Nothing is resolved until get() runs.
   */
  public LoginDialogFragment_LoginPresenter_Factory(Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<TripUseCase> tripUseCaseProvider, Provider<SearchUseCase> searchUseCaseProvider) {
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
  }

  @Override
  public LoginDialogFragment.LoginPresenter get() {
    return provideInstance(paymentUseCaseProvider, tripUseCaseProvider, searchUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds the providers can build a presenter without a factory
   * object. The fields are set in the order payment, trip, search, each straight after its
   * provider's get(). A provider that throws therefore stops the build, and the half-filled
   * presenter is never returned.
   */
  public static LoginDialogFragment.LoginPresenter provideInstance(
      Provider<PaymentUseCase> paymentUseCaseProvider, Provider<TripUseCase> tripUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider) {
    LoginDialogFragment.LoginPresenter instance = new LoginDialogFragment.LoginPresenter();
    LoginDialogFragment_LoginPresenter_MembersInjector.injectPaymentUseCase(instance, paymentUseCaseProvider.get());
    LoginDialogFragment_LoginPresenter_MembersInjector.injectTripUseCase(instance, tripUseCaseProvider.get());
    LoginDialogFragment_LoginPresenter_MembersInjector.injectSearchUseCase(instance, searchUseCaseProvider.get());
    return instance;
  }

  /**
   * Builds a factory exactly as the constructor does, from a static call.
   */
  public static LoginDialogFragment_LoginPresenter_Factory create(
      Provider<PaymentUseCase> paymentUseCaseProvider, Provider<TripUseCase> tripUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider) {
    return new LoginDialogFragment_LoginPresenter_Factory(paymentUseCaseProvider, tripUseCaseProvider, searchUseCaseProvider);
  }

  /**
   * Returns the presenter without injection; the use cases stay null until they are set
   * separately.
   */
  public static LoginDialogFragment.LoginPresenter newLoginPresenter() {
    return new LoginDialogFragment.LoginPresenter();
  }
}
