/*
 * Sets the EmailLoginPresenter field of an EmailSignInFragment. injectMembers fetches the
 * presenter from the provider, and injectPresenter takes one given by the caller.
 */
package com.landavik.login.registration;

import com.landavik.login.EmailLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailSignInFragment_MembersInjector implements MembersInjector<EmailSignInFragment> {
  private final Provider<EmailLoginPresenter> presenterProvider;

  public EmailSignInFragment_MembersInjector(Provider<EmailLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmailSignInFragment> create(Provider<EmailLoginPresenter> presenterProvider) {
    return new EmailSignInFragment_MembersInjector(presenterProvider);
  }

  /**
   * Each call asks the provider again, so a second injection may replace the presenter.
   */
  @Override
  public void injectMembers(EmailSignInFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EmailSignInFragment instance, EmailLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
