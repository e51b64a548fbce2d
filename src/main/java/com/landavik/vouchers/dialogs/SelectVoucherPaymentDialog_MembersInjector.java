/*
 * Fills the two @Inject fields of SelectVoucherPaymentDialog through Dagger providers.
 * injectMembers asks each provider for a value on every call and writes it into the dialog through
 * the static setters, translate first and presenter second.
 */
package com.landavik.vouchers.dialogs;

import com.landavik.util.Translate;
import com.landavik.vouchers.SelectVoucherPaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectVoucherPaymentDialog_MembersInjector implements MembersInjector<SelectVoucherPaymentDialog> {
  private final Provider<Translate> translateProvider;

  private final Provider<SelectVoucherPaymentPresenter> presenterProvider;

  public SelectVoucherPaymentDialog_MembersInjector(
      Provider<Translate> translateProvider,
      Provider<SelectVoucherPaymentPresenter> presenterProvider) {
    this.translateProvider = translateProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, keeping the same provider order: translate, then
   * presenter.
   */
  public static MembersInjector<SelectVoucherPaymentDialog> create(
      Provider<Translate> translateProvider,
      Provider<SelectVoucherPaymentPresenter> presenterProvider) {
    return new SelectVoucherPaymentDialog_MembersInjector(translateProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SelectVoucherPaymentDialog instance) {
    injectTranslate(instance, translateProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The static setters assign the fields directly, so those fields must stay non-private and the
   * dialog must stay in this package.
   */
  public static void injectTranslate(
      SelectVoucherPaymentDialog instance, Translate translate) {
    instance.translate = translate;
  }

  public static void injectPresenter(
      SelectVoucherPaymentDialog instance,
      SelectVoucherPaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
