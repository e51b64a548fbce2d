/*
 * Fills the two @Inject fields of an existing AddFavoritePresenter. It does this either through
 * injectMembers, with values from the providers, or through the static setters that
 * AddFavoritePresenter_Factory also calls.
 */
package com.landavik.menu.favorite;

import com.landavik.content.booking.SearchUseCase;
import com.landavik.content.location.LocationUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFavoritePresenter_MembersInjector implements MembersInjector<AddFavoritePresenter> {
  private final Provider<SearchUseCase> useCaseProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  public AddFavoritePresenter_MembersInjector(Provider<SearchUseCase> useCaseProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
  }

  public static MembersInjector<AddFavoritePresenter> create(
      Provider<SearchUseCase> useCaseProvider, Provider<LocationUseCase> locationUseCaseProvider) {
    return new AddFavoritePresenter_MembersInjector(useCaseProvider, locationUseCaseProvider);
  }

  @Override
  public void injectMembers(AddFavoritePresenter instance) {
    // Each call asks the providers again rather than reusing earlier values.
    injectUseCase(instance, useCaseProvider.get());
    injectLocationUseCase(instance, locationUseCaseProvider.get());
  }

  public static void injectUseCase(AddFavoritePresenter instance, SearchUseCase useCase) {
    // Writes the package-visible field directly, which needs both this class and the presenter to
    // sit in the same package with non-private injected fields.
    instance.useCase = useCase;
  }

  public static void injectLocationUseCase(AddFavoritePresenter instance,
      LocationUseCase locationUseCase) {
    instance.locationUseCase = locationUseCase;
  }
}
