/*
 * Supplies CreateAccountFragment.CreateAccountPresenter instances through constructor injection.
 * get() and provideInstance take one LoginUseCase and one EmailValidator from the providers and
 * pass them to the presenter's two-argument constructor, so the presenter holds both as soon as it
 * exists. newCreateAccountPresenter does the same with values passed in directly.
 */
package com.landavik.login.registration;

import com.landavik.legacy.validators.EmailValidator;
import com.landavik.user.login.LoginUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CreateAccountPresenter. A fresh presenter is built on every get().
 */
public final class CreateAccountFragment_CreateAccountPresenter_Factory implements Factory<CreateAccountFragment.CreateAccountPresenter> {
  /**
   * Stored without being resolved. Each get() asks both providers again, the login use case first.
   */
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  public CreateAccountFragment_CreateAccountPresenter_Factory(
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.emailValidatorProvider = emailValidatorProvider;
  }

  @Override
  public CreateAccountFragment.CreateAccountPresenter get() {
    return provideInstance(loginUseCaseProvider, emailValidatorProvider);
  }

  /**
   * Static form of get(), for callers that already hold the providers.
   */
  public static CreateAccountFragment.CreateAccountPresenter provideInstance(
      Provider<LoginUseCase> loginUseCaseProvider, Provider<EmailValidator> emailValidatorProvider) {
    return new CreateAccountFragment.CreateAccountPresenter(loginUseCaseProvider.get(), emailValidatorProvider.get());
  }

  public static CreateAccountFragment_CreateAccountPresenter_Factory create(
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider) {
    return new CreateAccountFragment_CreateAccountPresenter_Factory(loginUseCaseProvider, emailValidatorProvider);
  }

  /**
   * Builds the presenter from values already at hand, with no providers involved.
   */
  public static CreateAccountFragment.CreateAccountPresenter newCreateAccountPresenter(
      LoginUseCase loginUseCase, EmailValidator emailValidator) {
    return new CreateAccountFragment.CreateAccountPresenter(loginUseCase, emailValidator);
  }
}
