/*
 * Sets the presenter and Translate fields of a FavoritesFragment from two providers, writing its
 * package-visible fields directly. Both must be in place before onCreateView, which builds the
 * list adapter with translate and calls presenter.init.
 */
package com.landavik.menu.favorite;

import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<FavoritesPresenter> presenterProvider;

  private final Provider<Translate> translateProvider;

  public FavoritesFragment_MembersInjector(Provider<FavoritesPresenter> presenterProvider,
      Provider<Translate> translateProvider) {
    this.presenterProvider = presenterProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<FavoritesFragment> create(
      Provider<FavoritesPresenter> presenterProvider, Provider<Translate> translateProvider) {
    return new FavoritesFragment_MembersInjector(presenterProvider, translateProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // Each call takes fresh values from both providers.
    injectPresenter(instance, presenterProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  /**
   * Static so that a single field can be injected without creating this object.
   */
  public static void injectPresenter(FavoritesFragment instance, FavoritesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslate(FavoritesFragment instance, Translate translate) {
    instance.translate = translate;
  }
}
