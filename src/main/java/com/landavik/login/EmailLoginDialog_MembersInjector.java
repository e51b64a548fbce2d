/*
 * Sets EmailLoginDialog's injected presenter from a provider; injectMembers is the entry point,
 * and the static helper performs the single assignment.
 */
package com.landavik.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailLoginDialog_MembersInjector implements MembersInjector<EmailLoginDialog> {
  private final Provider<EmailLoginPresenter> presenterProvider;

  public EmailLoginDialog_MembersInjector(Provider<EmailLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmailLoginDialog> create(Provider<EmailLoginPresenter> presenterProvider) {
    return new EmailLoginDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmailLoginDialog instance) {
    // A presenter is fetched on each injection; whether it is a new instance depends on the
    // provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EmailLoginDialog instance, EmailLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
