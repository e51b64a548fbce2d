/*
 * Dagger MembersInjector that fills the dialog's LoginUseCase field. injectMembers asks the
 * provider for an instance on each call and hands it to the static helper, which assigns the
 * field.
 */
package com.landavik.login;

import com.landavik.user.login.LoginUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendForgotPasswordDialog_MembersInjector
    implements MembersInjector<SendForgotPasswordDialog> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  public SendForgotPasswordDialog_MembersInjector(Provider<LoginUseCase> loginUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  public static MembersInjector<SendForgotPasswordDialog> create(
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new SendForgotPasswordDialog_MembersInjector(loginUseCaseProvider);
  }

  @Override
  public void injectMembers(SendForgotPasswordDialog instance) {
    injectLoginUseCase(instance, loginUseCaseProvider.get());
  }

  public static void injectLoginUseCase(
      SendForgotPasswordDialog instance, LoginUseCase loginUseCase) {
    // Writes the field directly, so the field must be visible from this package and cannot be
    // private.
    instance.loginUseCase = loginUseCase;
  }
}
