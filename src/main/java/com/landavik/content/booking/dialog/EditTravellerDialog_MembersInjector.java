/*
 * Sets the dialog's package-private presenter field as a Dagger MembersInjector, using the
 * provider it was created with.
 */
package com.landavik.content.booking.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter field of the dialog; called through accept() and FragmentInjector.
 */
public final class EditTravellerDialog_MembersInjector implements MembersInjector<EditTravellerDialog> {
  private final Provider<EditTravellerPresenter> editTravellerPresenterProvider;

  public EditTravellerDialog_MembersInjector(Provider<EditTravellerPresenter> editTravellerPresenterProvider) {
    this.editTravellerPresenterProvider = editTravellerPresenterProvider;
  }

  public static MembersInjector<EditTravellerDialog> create(
      Provider<EditTravellerPresenter> editTravellerPresenterProvider) {
    return new EditTravellerDialog_MembersInjector(editTravellerPresenterProvider);
  }

  @Override
  public void injectMembers(EditTravellerDialog instance) {
    // The provider is asked on each call, so whether dialogs share one presenter depends on the
    // provider's scope.
    injectEditTravellerPresenter(instance, editTravellerPresenterProvider.get());
  }

  /**
   * Static, so callers can set the field with a given presenter without a provider.
   */
  public static void injectEditTravellerPresenter(EditTravellerDialog instance,
      EditTravellerPresenter editTravellerPresenter) {
    instance.editTravellerPresenter = editTravellerPresenter;
  }
}
