/*
 * Fills the two injected fields of a SelectActiveTripDialog, the trip and user use cases, from
 * providers given to the constructor. injectMembers fetches one value from each provider per call
 * and writes it straight into the dialog's package-visible field. The static methods set a single
 * field for callers that inject one field at a time.
 */
package com.landavik.content.booking.dialog;

import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectActiveTripDialog_MembersInjector implements MembersInjector<SelectActiveTripDialog> {
  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public SelectActiveTripDialog_MembersInjector(Provider<TripUseCase> tripUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  /**
   * Static factory returning the injector through its MembersInjector interface.
   */
  public static MembersInjector<SelectActiveTripDialog> create(
      Provider<TripUseCase> tripUseCaseProvider, Provider<UserUseCase> userUseCaseProvider) {
    return new SelectActiveTripDialog_MembersInjector(tripUseCaseProvider, userUseCaseProvider);
  }

  @Override
  public void injectMembers(SelectActiveTripDialog instance) {
    injectTripUseCase(instance, tripUseCaseProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
  }

  public static void injectTripUseCase(SelectActiveTripDialog instance, TripUseCase tripUseCase) {
    instance.tripUseCase = tripUseCase;
  }

  public static void injectUserUseCase(SelectActiveTripDialog instance, UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }
}
