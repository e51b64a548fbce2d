/*
 * Sets FavoritesPresenter's searchUseCase field for Dagger. injectMembers uses the stored
 * provider, while the static injectSearchUseCase takes the value directly and is also called by
 * FavoritesPresenter_Factory.
 */
package com.landavik.menu.favorite;

import com.landavik.content.booking.SearchUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesPresenter_MembersInjector implements MembersInjector<FavoritesPresenter> {
  private final Provider<SearchUseCase> searchUseCaseProvider;

  public FavoritesPresenter_MembersInjector(Provider<SearchUseCase> searchUseCaseProvider) {
    this.searchUseCaseProvider = searchUseCaseProvider;
  }

  public static MembersInjector<FavoritesPresenter> create(
      Provider<SearchUseCase> searchUseCaseProvider) {
    return new FavoritesPresenter_MembersInjector(searchUseCaseProvider);
  }

  @Override
  public void injectMembers(FavoritesPresenter instance) {
    injectSearchUseCase(instance, searchUseCaseProvider.get());
  }

  public static void injectSearchUseCase(FavoritesPresenter instance,
      SearchUseCase searchUseCase) {
    // A direct field write works because searchUseCase is package-visible and this class is in the
    // same package.
    instance.searchUseCase = searchUseCase;
  }
}
