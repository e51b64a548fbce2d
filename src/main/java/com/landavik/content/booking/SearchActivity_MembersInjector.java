/*
 * Fills the presenter and translate fields of a SearchActivity from two providers. injectMembers
 * pulls one value from each provider per call and hands it to the static setters. Those setters
 * write the activity's fields directly and can also be called on their own with values already in
 * hand.
 */
package com.landavik.content.booking;

import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchActivityPresenter> presenterProvider;

  private final Provider<Translate> translateProvider;

  public SearchActivity_MembersInjector(Provider<SearchActivityPresenter> presenterProvider,
      Provider<Translate> translateProvider) {
    this.presenterProvider = presenterProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchActivityPresenter> presenterProvider,
      Provider<Translate> translateProvider) {
    return new SearchActivity_MembersInjector(presenterProvider, translateProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Presenter is set before translate. Whether each get() returns a new or a shared instance
    // depends on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  public static void injectPresenter(SearchActivity instance,
      SearchActivityPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslate(SearchActivity instance, Translate translate) {
    instance.translate = translate;
  }
}
