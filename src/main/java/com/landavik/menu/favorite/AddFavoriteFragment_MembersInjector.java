/*
 * A Dagger members injector that fills the fragment's single @Inject field, presenter. Each
 * injectMembers call asks the provider for a value, and the static injectPresenter writes the
 * field directly.
 */
package com.landavik.menu.favorite;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class AddFavoriteFragment_MembersInjector implements MembersInjector<AddFavoriteFragment> {
  private final Provider<AddFavoritePresenter> presenterProvider;

  public AddFavoriteFragment_MembersInjector(
      Provider<AddFavoritePresenter> presenterProvider
  ) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddFavoriteFragment> create(
      Provider<AddFavoritePresenter> presenterProvider
  ) {
    return new AddFavoriteFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddFavoriteFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddFavoriteFragment instance, AddFavoritePresenter presenter) {
    instance.presenter = presenter;
  }
}
