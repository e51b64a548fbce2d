/*
 * Builds RegisterUserDetailsPresenter instances for Dagger from six providers, one for each
 * constructor dependency. The constructor or create stores the providers. Each get() call then
 * asks every provider for a value and passes the results to the presenter constructor in the same
 * order, so every call gives a new presenter. provideInstance holds that construction so it can be
 * used without a factory object, and newRegisterUserDetailsPresenter builds a presenter from
 * instances the caller already holds instead of from providers.
 */
package com.landavik.login.registration;

import com.landavik.application.AppRepository;
import com.landavik.content.booking.dialog.SupportedCountriesUseCase;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.network.ClientApi;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterUserDetailsPresenter_Factory implements
    Factory<RegisterUserDetailsPresenter> {
  /**
   * The providers are kept rather than their values, so each presenter built by get() receives
   * whatever the providers return at that moment.
   */
  private final Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public RegisterUserDetailsPresenter_Factory(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider, Provider<ClientApi> clientApiProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.supportedCountriesUseCaseProvider = supportedCountriesUseCaseProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    this.clientApiProvider = clientApiProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public RegisterUserDetailsPresenter get() {
    // Delegates to provideInstance, so a factory instance and the static path build the presenter
    // the same way.
    return provideInstance(supportedCountriesUseCaseProvider, emailValidatorProvider, clientApiProvider, userUseCaseProvider, userRepositoryProvider, appRepositoryProvider);
  }

  public static RegisterUserDetailsPresenter provideInstance(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider, Provider<ClientApi> clientApiProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    // Argument order must match the presenter constructor: countries use case, email validator,
    // API client, user use case, user repository, app repository; each provider is asked exactly
    // once here.
    return new RegisterUserDetailsPresenter(supportedCountriesUseCaseProvider.get(), emailValidatorProvider.get(), clientApiProvider.get(), userUseCaseProvider.get(), userRepositoryProvider.get(), appRepositoryProvider.get());
  }

  public static RegisterUserDetailsPresenter_Factory create(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider, Provider<ClientApi> clientApiProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new RegisterUserDetailsPresenter_Factory(supportedCountriesUseCaseProvider, emailValidatorProvider, clientApiProvider, userUseCaseProvider, userRepositoryProvider, appRepositoryProvider);
  }

  public static RegisterUserDetailsPresenter newRegisterUserDetailsPresenter(
      SupportedCountriesUseCase supportedCountriesUseCase, EmailValidator emailValidator,
      ClientApi clientApi, UserUseCase userUseCase, UserRepository userRepository,
      AppRepository appRepository) {
    // Uses no providers, for callers that already hold all six dependencies.
    return new RegisterUserDetailsPresenter(supportedCountriesUseCase, emailValidator, clientApi, userUseCase, userRepository, appRepository);
  }
}
