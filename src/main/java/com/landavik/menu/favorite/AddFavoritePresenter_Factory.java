/*
 * Builds AddFavoritePresenter instances for Dagger. Each get() call creates a fresh presenter with
 * the no-argument constructor and then fills its two injected fields from the providers, using the
 * static setters of AddFavoritePresenter_MembersInjector.
 */
package com.landavik.menu.favorite;

import com.landavik.content.booking.SearchUseCase;
import com.landavik.content.location.LocationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFavoritePresenter_Factory implements Factory<AddFavoritePresenter> {
  private final Provider<SearchUseCase> useCaseProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  public AddFavoritePresenter_Factory(Provider<SearchUseCase> useCaseProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
  }

  @Override
  public AddFavoritePresenter get() {
    // Every call yields a new presenter whose values are taken from the providers at that moment.
    return provideInstance(useCaseProvider, locationUseCaseProvider);
  }

  public static AddFavoritePresenter provideInstance(Provider<SearchUseCase> useCaseProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    AddFavoritePresenter instance = newAddFavoritePresenter();
    // The fields are set only after construction, so the constructor itself cannot use useCase or
    // locationUseCase.
    AddFavoritePresenter_MembersInjector.injectUseCase(instance, useCaseProvider.get());
    AddFavoritePresenter_MembersInjector.injectLocationUseCase(instance, locationUseCaseProvider.get());
    return instance;
  }

  public static AddFavoritePresenter_Factory create(Provider<SearchUseCase> useCaseProvider,
      Provider<LocationUseCase> locationUseCaseProvider) {
    return new AddFavoritePresenter_Factory(useCaseProvider, locationUseCaseProvider);
  }

  public static AddFavoritePresenter newAddFavoritePresenter() {
    // The returned presenter still has both injected fields null.
    return new AddFavoritePresenter();
  }
}
