/*
 * Sets the country dialog's presenter field as a Dagger MembersInjector, using the provider given
 * when it was created.
 */
package com.landavik.content.booking.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter field of the dialog; called through accept() and FragmentInjector.
 */
public final class SelectCountryCodeDialog_MembersInjector implements MembersInjector<SelectCountryCodeDialog> {
  private final Provider<SelectCountryCodePresenter> presenterProvider;

  public SelectCountryCodeDialog_MembersInjector(Provider<SelectCountryCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectCountryCodeDialog> create(
      Provider<SelectCountryCodePresenter> presenterProvider) {
    return new SelectCountryCodeDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectCountryCodeDialog instance) {
    // A presenter is taken from the provider on every injection; whether it is shared depends on
    // the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SelectCountryCodeDialog instance, SelectCountryCodePresenter presenter) {
    instance.presenter = presenter;
  }
}
