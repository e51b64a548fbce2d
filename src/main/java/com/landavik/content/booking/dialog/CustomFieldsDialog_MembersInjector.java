/*
 * Fills the presenter field of a CustomFieldsDialog from a Provider. injectMembers asks the
 * provider for a presenter on each call and assigns it through injectPresenter. That method writes
 * the package-private field directly, so it must sit in the dialog's package.
 */
package com.landavik.content.booking.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomFieldsDialog_MembersInjector implements MembersInjector<CustomFieldsDialog> {
  private final Provider<CustomFieldsDialog.CustomFieldsPresenter> presenterProvider;

  public CustomFieldsDialog_MembersInjector(
      Provider<CustomFieldsDialog.CustomFieldsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomFieldsDialog> create(
      Provider<CustomFieldsDialog.CustomFieldsPresenter> presenterProvider) {
    return new CustomFieldsDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomFieldsDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CustomFieldsDialog instance,
      CustomFieldsDialog.CustomFieldsPresenter presenter) {
    instance.presenter = presenter;
  }
}
