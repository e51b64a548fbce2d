/*
 * Builds FavoritesPresenter instances for Dagger. Each get creates a new presenter through its
 * empty constructor, then sets searchUseCase from the provider, so every call returns a separate
 * instance. The static create, provideInstance and newFavoritesPresenter methods give callers the
 * same steps without holding a factory.
 */
package com.landavik.menu.favorite;

import com.landavik.content.booking.SearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesPresenter_Factory implements Factory<FavoritesPresenter> {
  private final Provider<SearchUseCase> searchUseCaseProvider;

  public FavoritesPresenter_Factory(Provider<SearchUseCase> searchUseCaseProvider) {
    this.searchUseCaseProvider = searchUseCaseProvider;
  }

  @Override
  public FavoritesPresenter get() {
    return provideInstance(searchUseCaseProvider);
  }

  public static FavoritesPresenter provideInstance(Provider<SearchUseCase> searchUseCaseProvider) {
    FavoritesPresenter instance = newFavoritesPresenter();
    // searchUseCase is set only after construction, so the presenter's constructor cannot use it.
    FavoritesPresenter_MembersInjector.injectSearchUseCase(instance, searchUseCaseProvider.get());
    return instance;
  }

  public static FavoritesPresenter_Factory create(
      Provider<SearchUseCase> searchUseCaseProvider) {
    return new FavoritesPresenter_Factory(searchUseCaseProvider);
  }

  public static FavoritesPresenter newFavoritesPresenter() {
    return new FavoritesPresenter();
  }
}
