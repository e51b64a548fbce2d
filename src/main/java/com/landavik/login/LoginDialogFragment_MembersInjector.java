/*
 * Gives a LoginDialogFragment its presenter. injectMembers takes one presenter from the provider
 * and stores it in the fragment's package-visible field through injectPresenter. injectPresenter
 * can also be called with a presenter built elsewhere.
 */
package com.landavik.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginDialogFragment_MembersInjector implements MembersInjector<LoginDialogFragment> {
  private final Provider<LoginDialogFragment.LoginPresenter> presenterProvider;

  public LoginDialogFragment_MembersInjector(
      Provider<LoginDialogFragment.LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginDialogFragment> create(
      Provider<LoginDialogFragment.LoginPresenter> presenterProvider) {
    return new LoginDialogFragment_MembersInjector(presenterProvider);
  }

  /**
   * The provider is asked on each call, so injecting again replaces the fragment's presenter.
   */
  @Override
  public void injectMembers(LoginDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoginDialogFragment instance,
      LoginDialogFragment.LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
