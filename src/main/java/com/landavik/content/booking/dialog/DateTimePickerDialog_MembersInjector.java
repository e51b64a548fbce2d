/*
 * Sets the presenter field of a DateTimePickerDialog from a Provider. This happens either through
 * an injector instance built by create or through the static injectPresenter helper.
 */
package com.landavik.content.booking.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DateTimePickerDialog_MembersInjector implements MembersInjector<DateTimePickerDialog> {
  private final Provider<DateTimePickerPresenter> presenterProvider;

  public DateTimePickerDialog_MembersInjector(Provider<DateTimePickerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DateTimePickerDialog> create(
      Provider<DateTimePickerPresenter> presenterProvider) {
    return new DateTimePickerDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DateTimePickerDialog instance) {
    // The provider is asked once per injection, so whether two dialogs share one presenter depends
    // on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      DateTimePickerDialog instance, DateTimePickerPresenter presenter) {
    instance.presenter = presenter;
  }
}
