/*
 * Sets the presenter field of an EmailRegisterDialog. injectMembers asks the provider for a
 * presenter on each call and assigns it straight to the package-visible field, which has to happen
 * before onViewCreated calls presenter.init.
 */
package com.landavik.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailRegisterDialog_MembersInjector implements MembersInjector<EmailRegisterDialog> {
  private final Provider<EmailRegisterDialog.EmailRegisterPresenter> presenterProvider;

  public EmailRegisterDialog_MembersInjector(
      Provider<EmailRegisterDialog.EmailRegisterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmailRegisterDialog> create(
      Provider<EmailRegisterDialog.EmailRegisterPresenter> presenterProvider) {
    return new EmailRegisterDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmailRegisterDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EmailRegisterDialog instance,
      EmailRegisterDialog.EmailRegisterPresenter presenter) {
    instance.presenter = presenter;
  }
}
