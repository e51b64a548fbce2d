/*
 * Fills the dialog's presenter field from a Provider of UpdateUserPresenter. create only wraps the
 * provider, and each injectMembers call asks it for a presenter once.
 */
package com.landavik.menu.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateUserInfoDialog_MembersInjector implements MembersInjector<UpdateUserInfoDialog> {
  private final Provider<UpdateUserInfoDialog.UpdateUserPresenter> presenterProvider;

  public UpdateUserInfoDialog_MembersInjector(Provider<UpdateUserInfoDialog.UpdateUserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpdateUserInfoDialog> create(
      Provider<UpdateUserInfoDialog.UpdateUserPresenter> presenterProvider) {
    return new UpdateUserInfoDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UpdateUserInfoDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(UpdateUserInfoDialog instance,
      UpdateUserInfoDialog.UpdateUserPresenter presenter) {
    // Writes the package-visible field directly, so it works without a running injector.
    instance.presenter = presenter;
  }
}
