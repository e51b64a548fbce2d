/*
 * Sets a CarOptionsDialog's presenter field from a CarOptionsPresenter provider. injectMembers
 * fetches a presenter on each call and passes it to the static injectPresenter, which writes the
 * package-private field directly. The field must be set before the dialog's onCreate, which calls
 * setView on the presenter.
 */
package com.landavik.content.booking.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarOptionsDialog_MembersInjector implements MembersInjector<CarOptionsDialog> {
  private final Provider<CarOptionsPresenter> presenterProvider;

  public CarOptionsDialog_MembersInjector(Provider<CarOptionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CarOptionsDialog> create(
      Provider<CarOptionsPresenter> presenterProvider) {
    return new CarOptionsDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CarOptionsDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CarOptionsDialog instance, CarOptionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
