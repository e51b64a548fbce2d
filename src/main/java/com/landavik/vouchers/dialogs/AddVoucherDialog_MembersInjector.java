/*
 * Fills the translator and presenter fields of an AddVoucherDialog from two Dagger providers.
 * injectMembers asks each provider once per call and assigns through the static helpers, which
 * write the package-private fields directly, so those fields cannot be private.
 */
package com.landavik.vouchers.dialogs;

import com.landavik.util.Translate;
import com.landavik.vouchers.AddVoucherPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddVoucherDialog_MembersInjector implements MembersInjector<AddVoucherDialog> {
  private final Provider<Translate> translatorProvider;

  private final Provider<AddVoucherPresenter> presenterProvider;

  public AddVoucherDialog_MembersInjector(Provider<Translate> translatorProvider,
      Provider<AddVoucherPresenter> presenterProvider) {
    this.translatorProvider = translatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddVoucherDialog> create(Provider<Translate> translatorProvider,
      Provider<AddVoucherPresenter> presenterProvider) {
    return new AddVoucherDialog_MembersInjector(translatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddVoucherDialog instance) {
    // The translator is assigned before the presenter; the assignments do not read each other, so
    // the order only decides which provider is queried first.
    injectTranslator(instance, translatorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectTranslator(AddVoucherDialog instance, Translate translator) {
    instance.translator = translator;
  }

  public static void injectPresenter(AddVoucherDialog instance, AddVoucherPresenter presenter) {
    instance.presenter = presenter;
  }
}
