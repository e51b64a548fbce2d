/*
 * Builds EmailLoginPresenter instances for Dagger from providers of its two dependencies. get and
 * provideInstance pull a LoginUseCase and an EmailValidator from the providers on each call and
 * pass them to the package-private constructor; create wraps the providers in a factory, and
 * newEmailLoginPresenter builds a presenter from instances already in hand.
 */
package com.landavik.login;

import com.landavik.legacy.validators.EmailValidator;
import com.landavik.user.login.LoginUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailLoginPresenter_Factory implements Factory<EmailLoginPresenter> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  public EmailLoginPresenter_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.emailValidatorProvider = emailValidatorProvider;
  }

  @Override
  public EmailLoginPresenter get() {
    return provideInstance(loginUseCaseProvider, emailValidatorProvider);
  }

  public static EmailLoginPresenter provideInstance(
      Provider<LoginUseCase> loginUseCaseProvider, Provider<EmailValidator> emailValidatorProvider) {
    // Each call asks both providers again, so whether instances are shared depends on how the
    // providers are scoped, not on this factory.
    return new EmailLoginPresenter(loginUseCaseProvider.get(), emailValidatorProvider.get());
  }

  public static EmailLoginPresenter_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider) {
    return new EmailLoginPresenter_Factory(loginUseCaseProvider, emailValidatorProvider);
  }

  public static EmailLoginPresenter newEmailLoginPresenter(LoginUseCase loginUseCase,
      EmailValidator emailValidator) {
    return new EmailLoginPresenter(loginUseCase, emailValidator);
  }
}
