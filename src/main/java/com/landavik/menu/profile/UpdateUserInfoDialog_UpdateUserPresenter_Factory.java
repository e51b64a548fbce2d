/*
 * Builds UpdateUserPresenter from five providers, one per constructor parameter. The constructor
 * and create only store the providers, and resolution waits until get, which resolves all five and
 * constructs a new presenter on every call. provideInstance does the same from static context,
 * while newUpdateUserPresenter takes already resolved dependencies and skips the providers.
 */
package com.landavik.menu.profile;

import com.landavik.content.booking.dialog.SupportedCountriesUseCase;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.network.ClientApi;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserInfoDialog_UpdateUserPresenter_Factory implements Factory<UpdateUserInfoDialog.UpdateUserPresenter> {
  /**
   * Each provider matches one constructor parameter, in the order provideInstance passes them.
   */
  private final Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UpdateUserInfoDialog_UpdateUserPresenter_Factory(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider, Provider<ClientApi> clientApiProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<UserRepository> userRepositoryProvider) {
    this.supportedCountriesUseCaseProvider = supportedCountriesUseCaseProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    this.clientApiProvider = clientApiProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UpdateUserInfoDialog.UpdateUserPresenter get() {
    // Nothing is cached here, so two calls give two presenters built from whatever the providers
    // return at that moment.
    return provideInstance(supportedCountriesUseCaseProvider, emailValidatorProvider, clientApiProvider, userUseCaseProvider, userRepositoryProvider);
  }

  public static UpdateUserInfoDialog.UpdateUserPresenter provideInstance(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider, Provider<ClientApi> clientApiProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<UserRepository> userRepositoryProvider) {
    // Argument order must match the presenter constructor: countries, email validator, client API,
    // user use case, repository.
    return new UpdateUserInfoDialog.UpdateUserPresenter(supportedCountriesUseCaseProvider.get(), emailValidatorProvider.get(), clientApiProvider.get(), userUseCaseProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Calls none of the providers, so dependencies can be bound after the factory is created.
   */
  public static UpdateUserInfoDialog_UpdateUserPresenter_Factory create(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider, Provider<ClientApi> clientApiProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<UserRepository> userRepositoryProvider) {
    return new UpdateUserInfoDialog_UpdateUserPresenter_Factory(supportedCountriesUseCaseProvider, emailValidatorProvider, clientApiProvider, userUseCaseProvider, userRepositoryProvider);
  }

  public static UpdateUserInfoDialog.UpdateUserPresenter newUpdateUserPresenter(
      SupportedCountriesUseCase supportedCountriesUseCase, EmailValidator emailValidator,
      ClientApi clientApi, UserUseCase userUseCase, UserRepository userRepository) {
    // Takes ready instances, for callers that already hold the dependencies.
    return new UpdateUserInfoDialog.UpdateUserPresenter(supportedCountriesUseCase, emailValidator, clientApi, userUseCase, userRepository);
  }
}
