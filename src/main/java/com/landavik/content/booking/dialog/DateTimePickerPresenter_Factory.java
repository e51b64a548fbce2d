/*
 * Builds DateTimePickerPresenter instances. get and provideInstance create a presenter and set its
 * translate field from the provider, while newDateTimePickerPresenter returns one with translate
 * left unset.
 */
package com.landavik.content.booking.dialog;

import com.landavik.util.Translate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateTimePickerPresenter_Factory implements Factory<DateTimePickerPresenter> {
  private final Provider<Translate> translateProvider;

  public DateTimePickerPresenter_Factory(Provider<Translate> translateProvider) {
    this.translateProvider = translateProvider;
  }

  @Override
  public DateTimePickerPresenter get() {
    // Each call creates a new presenter; this factory keeps nothing between calls.
    return provideInstance(translateProvider);
  }

  public static DateTimePickerPresenter provideInstance(Provider<Translate> translateProvider) {
    DateTimePickerPresenter instance = new DateTimePickerPresenter();
    // translate is set after construction through the members injector's static helper, because
    // the constructor takes no arguments.
    DateTimePickerPresenter_MembersInjector.injectTranslate(instance, translateProvider.get());
    return instance;
  }

  public static DateTimePickerPresenter_Factory create(Provider<Translate> translateProvider) {
    return new DateTimePickerPresenter_Factory(translateProvider);
  }

  public static DateTimePickerPresenter newDateTimePickerPresenter() {
    return new DateTimePickerPresenter();
  }
}
