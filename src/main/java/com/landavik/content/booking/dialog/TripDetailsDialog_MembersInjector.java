/*
 * Sets the dialog's injected presenter and translator from their providers. injectMembers() asks
 * each provider for one value per call and assigns the fields directly, which is why those fields
 * are package-private rather than private. create() builds the injector, and the static inject
 * methods let a caller set a single field without creating one.
 */
package com.landavik.content.booking.dialog;

import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter and translator fields of the dialog; called through accept() and
 * FragmentInjector.
 */
public final class TripDetailsDialog_MembersInjector implements MembersInjector<TripDetailsDialog> {
  private final Provider<TripDetailsPresenter> presenterProvider;

  private final Provider<Translate> translateProvider;

  public TripDetailsDialog_MembersInjector(Provider<TripDetailsPresenter> presenterProvider,
      Provider<Translate> translateProvider) {
    this.presenterProvider = presenterProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<TripDetailsDialog> create(
      Provider<TripDetailsPresenter> presenterProvider, Provider<Translate> translateProvider) {
    return new TripDetailsDialog_MembersInjector(presenterProvider, translateProvider);
  }

  @Override
  public void injectMembers(TripDetailsDialog instance) {
    injectPresenter(instance, presenterProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  public static void injectPresenter(TripDetailsDialog instance, TripDetailsPresenter presenter) {
    // Assigned directly; whatever the provider returned is stored as it is.
    instance.presenter = presenter;
  }

  public static void injectTranslate(TripDetailsDialog instance, Translate translate) {
    instance.translate = translate;
  }
}
