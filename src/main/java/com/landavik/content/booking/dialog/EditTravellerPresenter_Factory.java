/*
 * Builds EditTravellerPresenter instances for Dagger's Factory interface from two Providers. get
 * delegates to provideInstance, which pulls a SupportedCountriesUseCase and a UserUseCase from the
 * providers and constructs a new presenter on every call. create wraps the providers in a factory,
 * and newEditTravellerPresenter takes dependencies that are already resolved.
 */
package com.landavik.content.booking.dialog;

import com.landavik.user.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditTravellerPresenter_Factory implements Factory<EditTravellerPresenter> {
  private final Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public EditTravellerPresenter_Factory(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.supportedCountriesUseCaseProvider = supportedCountriesUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public EditTravellerPresenter get() {
    return provideInstance(supportedCountriesUseCaseProvider, userUseCaseProvider);
  }

  public static EditTravellerPresenter provideInstance(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    // The providers are queried each time a presenter is built, so whether the use cases are
    // shared between presenters depends on how those providers are scoped.
    return new EditTravellerPresenter(supportedCountriesUseCaseProvider.get(), userUseCaseProvider.get());
  }

  public static EditTravellerPresenter_Factory create(
      Provider<SupportedCountriesUseCase> supportedCountriesUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new EditTravellerPresenter_Factory(supportedCountriesUseCaseProvider, userUseCaseProvider);
  }

  public static EditTravellerPresenter newEditTravellerPresenter(
      SupportedCountriesUseCase supportedCountriesUseCase, UserUseCase userUseCase) {
    return new EditTravellerPresenter(supportedCountriesUseCase, userUseCase);
  }
}
