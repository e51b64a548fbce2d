/*
 * Supplies EmailReceiptPresenter instances through Dagger's Factory interface, building each from
 * an EmailValidator taken from a Provider. get goes through provideInstance, so every call
 * constructs a new presenter from a fresh Provider.get. create wraps a provider in a factory, and
 * newEmailReceiptPresenter builds one from a validator that is already resolved.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.booking.dialog.EmailReceiptDialog.EmailReceiptPresenter;
import com.landavik.legacy.validators.EmailValidator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailReceiptDialog_EmailReceiptPresenter_Factory implements Factory<EmailReceiptPresenter> {
  private final Provider<EmailValidator> emailValidatorProvider;

  public EmailReceiptDialog_EmailReceiptPresenter_Factory(
      Provider<EmailValidator> emailValidatorProvider) {
    this.emailValidatorProvider = emailValidatorProvider;
  }

  @Override
  public EmailReceiptPresenter get() {
    return provideInstance(emailValidatorProvider);
  }

  public static EmailReceiptPresenter provideInstance(
      Provider<EmailValidator> emailValidatorProvider) {
    // Because each call constructs a new presenter, each dialog injected through this factory gets
    // its own email state.
    return new EmailReceiptPresenter(emailValidatorProvider.get());
  }

  public static EmailReceiptDialog_EmailReceiptPresenter_Factory create(
      Provider<EmailValidator> emailValidatorProvider) {
    return new EmailReceiptDialog_EmailReceiptPresenter_Factory(emailValidatorProvider);
  }

  public static EmailReceiptPresenter newEmailReceiptPresenter(EmailValidator emailValidator) {
    return new EmailReceiptPresenter(emailValidator);
  }
}
