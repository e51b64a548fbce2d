/*
 * Fills EmailReceiptDialog's injected presenter field. injectMembers pulls one presenter from the
 * Provider and assigns it through injectPresenter, which writes the package-visible field directly
 * and can also be called on its own with a ready instance. create wraps a provider in a new
 * injector.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.booking.dialog.EmailReceiptDialog.EmailReceiptPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailReceiptDialog_MembersInjector implements MembersInjector<EmailReceiptDialog> {
  private final Provider<EmailReceiptPresenter> presenterProvider;

  public EmailReceiptDialog_MembersInjector(Provider<EmailReceiptPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmailReceiptDialog> create(
      Provider<EmailReceiptPresenter> presenterProvider) {
    return new EmailReceiptDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmailReceiptDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EmailReceiptDialog instance, EmailReceiptPresenter presenter) {
    instance.presenter = presenter;
  }
}
