/*
 * Fills the presenter field of FlightNumberDialog from a Provider of FightNumberPresenter.
 */
package com.landavik.content.booking.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlightNumberDialog_MembersInjector implements MembersInjector<FlightNumberDialog> {
  private final Provider<FlightNumberDialog.FightNumberPresenter> presenterProvider;

  public FlightNumberDialog_MembersInjector(
      Provider<FlightNumberDialog.FightNumberPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FlightNumberDialog> create(
      Provider<FlightNumberDialog.FightNumberPresenter> presenterProvider) {
    return new FlightNumberDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FlightNumberDialog instance) {
    // Asks the provider on every call, so whether dialogs share a presenter depends on that
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FlightNumberDialog instance,
      FlightNumberDialog.FightNumberPresenter presenter) {
    // Assigns the field directly, which requires it to be non-private.
    instance.presenter = presenter;
  }
}
