/*
 * Fills the dialog's presenter and translate fields from two providers. injectMembers calls get()
 * on each provider once per call, presenter first, and hands the values to the static inject
 * methods, which assign one field each directly and can be used without an injector instance.
 */
package com.landavik.content.booking.dialog;

import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPaymentDialog_MembersInjector implements MembersInjector<SelectPaymentDialog> {
  private final Provider<SelectPaymentPresenter> presenterProvider;

  private final Provider<Translate> translateProvider;

  public SelectPaymentDialog_MembersInjector(Provider<SelectPaymentPresenter> presenterProvider,
      Provider<Translate> translateProvider) {
    this.presenterProvider = presenterProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<SelectPaymentDialog> create(
      Provider<SelectPaymentPresenter> presenterProvider, Provider<Translate> translateProvider) {
    return new SelectPaymentDialog_MembersInjector(presenterProvider, translateProvider);
  }

  @Override
  public void injectMembers(SelectPaymentDialog instance) {
    injectPresenter(instance, presenterProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  public static void injectPresenter(SelectPaymentDialog instance,
      SelectPaymentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTranslate(SelectPaymentDialog instance, Translate translate) {
    instance.translate = translate;
  }
}
