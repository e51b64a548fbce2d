/*
 * Sets the translate field of a DateTimePickerPresenter from a Provider. This happens through an
 * injector made by create, or through static injectTranslate, which the presenter factory also
 * calls.
 */
package com.landavik.content.booking.dialog;

import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DateTimePickerPresenter_MembersInjector implements MembersInjector<DateTimePickerPresenter> {
  private final Provider<Translate> translateProvider;

  public DateTimePickerPresenter_MembersInjector(Provider<Translate> translateProvider) {
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<DateTimePickerPresenter> create(
      Provider<Translate> translateProvider) {
    return new DateTimePickerPresenter_MembersInjector(translateProvider);
  }

  @Override
  public void injectMembers(DateTimePickerPresenter instance) {
    // The provider is asked once per injection, so sharing one Translate across presenters depends
    // on the provider's scope.
    injectTranslate(instance, translateProvider.get());
  }

  public static void injectTranslate(DateTimePickerPresenter instance, Translate translate) {
    instance.translate = translate;
  }
}
