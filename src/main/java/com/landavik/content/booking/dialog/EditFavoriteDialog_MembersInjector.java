/*
 * Sets the translate field of an EditFavoriteDialog from a Provider. This happens either through
 * an injector made by create or through the static injectTranslate helper.
 */
package com.landavik.content.booking.dialog;

import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditFavoriteDialog_MembersInjector implements MembersInjector<EditFavoriteDialog> {
  private final Provider<Translate> translateProvider;

  public EditFavoriteDialog_MembersInjector(Provider<Translate> translateProvider) {
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<EditFavoriteDialog> create(Provider<Translate> translateProvider) {
    return new EditFavoriteDialog_MembersInjector(translateProvider);
  }

  @Override
  public void injectMembers(EditFavoriteDialog instance) {
    // The provider is asked once per injection, so whether dialogs share a Translate depends on
    // the provider's scope.
    injectTranslate(instance, translateProvider.get());
  }

  public static void injectTranslate(EditFavoriteDialog instance, Translate translate) {
    instance.translate = translate;
  }
}
