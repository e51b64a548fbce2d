/*
 * Puts a VerifyPhoneNumberPresenter into a VerifyPhoneNumberDialog's presenter field, taking a
 * fresh value from the provider on each injection.
 */
package com.landavik.content.booking.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyPhoneNumberDialog_MembersInjector implements MembersInjector<VerifyPhoneNumberDialog> {
  private final Provider<VerifyPhoneNumberPresenter> presenterProvider;

  public VerifyPhoneNumberDialog_MembersInjector(
      Provider<VerifyPhoneNumberPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyPhoneNumberDialog> create(
      Provider<VerifyPhoneNumberPresenter> presenterProvider) {
    return new VerifyPhoneNumberDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerifyPhoneNumberDialog instance) {
    // Every injection asks the provider again, so whether instances are shared depends on that
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VerifyPhoneNumberDialog instance,
      VerifyPhoneNumberPresenter presenter) {
    // Writes straight to the package-visible field, so the dialog gets no callback when its
    // presenter is set.
    instance.presenter = presenter;
  }
}
