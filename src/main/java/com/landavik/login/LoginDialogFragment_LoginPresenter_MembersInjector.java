/*
 * Fills the three use case fields of a LoginDialogFragment.LoginPresenter that already exists.
 * injectMembers takes one value from each provider and assigns it through the static inject
 * methods. The presenter factory also calls those methods directly, with values it got itself. The
 * static methods assign whatever they are given, without any check.
 */
package com.landavik.login;

import com.landavik.content.booking.SearchUseCase;
import com.landavik.payment.PaymentUseCase;
import com.landavik.trips.TripUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter's package-visible use case fields.
 */
public final class LoginDialogFragment_LoginPresenter_MembersInjector implements MembersInjector<LoginDialogFragment.LoginPresenter> {
  /**
   * The providers are queried on every injectMembers call, so injecting the same presenter twice
   * replaces its use cases with whatever the providers return at that time.
   */
  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  public LoginDialogFragment_LoginPresenter_MembersInjector(
      Provider<PaymentUseCase> paymentUseCaseProvider, Provider<TripUseCase> tripUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider) {
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
  }

  public static MembersInjector<LoginDialogFragment.LoginPresenter> create(
      Provider<PaymentUseCase> paymentUseCaseProvider, Provider<TripUseCase> tripUseCaseProvider,
      Provider<SearchUseCase> searchUseCaseProvider) {
    return new LoginDialogFragment_LoginPresenter_MembersInjector(paymentUseCaseProvider, tripUseCaseProvider, searchUseCaseProvider);
  }

  /**
   * Runs in the order payment, trip, search. A provider that throws leaves the fields after it
   * unset.
   */
  @Override
  public void injectMembers(LoginDialogFragment.LoginPresenter instance) {
    injectPaymentUseCase(instance, paymentUseCaseProvider.get());
    injectTripUseCase(instance, tripUseCaseProvider.get());
    injectSearchUseCase(instance, searchUseCaseProvider.get());
  }

  /**
   * This direct field write compiles only because this class is in the presenter's package and the
   * field is not private.
   */
  public static void injectPaymentUseCase(LoginDialogFragment.LoginPresenter instance,
      PaymentUseCase paymentUseCase) {
    instance.paymentUseCase = paymentUseCase;
  }

  public static void injectTripUseCase(LoginDialogFragment.LoginPresenter instance,
      TripUseCase tripUseCase) {
    instance.tripUseCase = tripUseCase;
  }

  public static void injectSearchUseCase(LoginDialogFragment.LoginPresenter instance,
      SearchUseCase searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }
}
