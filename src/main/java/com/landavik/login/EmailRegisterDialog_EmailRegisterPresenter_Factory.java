/*
 * Supplies the nested registration presenter of EmailRegisterDialog to Dagger from providers of
 * its five dependencies: the supported-countries use case, email validator, client API, user use
 * case and user repository. get and provideInstance resolve every provider on each call and pass
 * the results to the public constructor in the order it declares. create wraps a set of providers
 * in a new factory, and newEmailRegisterPresenter builds a presenter directly from instances
 * already in hand.
 */
package com.landavik.login;

import com.landavik.content.booking.dialog.SupportedCountriesUseCase;
import com.landavik.legacy.validators.EmailValidator;
import com.landavik.network.ClientApi;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailRegisterDialog_EmailRegisterPresenter_Factory implements Factory<EmailRegisterDialog.EmailRegisterPresenter> {
  /**
   * One provider per constructor parameter, so each get resolves dependencies when a presenter is
   * requested rather than when the factory is built.
   */
  private final Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public EmailRegisterDialog_EmailRegisterPresenter_Factory(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider, Provider<ClientApi> clientApiProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.supportedCountriesUseCaseProvider = supportedCountriesUseCaseProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    this.clientApiProvider = clientApiProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public EmailRegisterDialog.EmailRegisterPresenter get() {
    return provideInstance(supportedCountriesUseCaseProvider, emailValidatorProvider,
        clientApiProvider, userUseCaseProvider, userRepositoryProvider);
  }

  public static EmailRegisterDialog.EmailRegisterPresenter provideInstance(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider, Provider<ClientApi> clientApiProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Arguments are passed by position and must follow the constructor order
    // SupportedCountriesUseCase, EmailValidator, ClientApi, UserUseCase, UserRepository; a new
    // constructor parameter needs a matching provider here, in create and in this factory's
    // constructor.
    return new EmailRegisterDialog.EmailRegisterPresenter(supportedCountriesUseCaseProvider.get(), emailValidatorProvider.get(), clientApiProvider.get(), userUseCaseProvider.get(), userRepositoryProvider.get());
  }

  public static EmailRegisterDialog_EmailRegisterPresenter_Factory create(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider,
      Provider<EmailValidator> emailValidatorProvider, Provider<ClientApi> clientApiProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new EmailRegisterDialog_EmailRegisterPresenter_Factory(supportedCountriesUseCaseProvider, emailValidatorProvider, clientApiProvider, userUseCaseProvider, userRepositoryProvider);
  }

  public static EmailRegisterDialog.EmailRegisterPresenter newEmailRegisterPresenter(
      SupportedCountriesUseCase supportedCountriesUseCase, EmailValidator emailValidator,
      ClientApi clientApi, UserUseCase userUseCase, UserRepository userRepository) {
    return new EmailRegisterDialog.EmailRegisterPresenter(supportedCountriesUseCase, emailValidator, clientApi, userUseCase, userRepository);
  }
}
