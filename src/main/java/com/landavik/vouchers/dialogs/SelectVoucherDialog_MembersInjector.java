/*
 * Fills the voucherPresenter and translate fields of a SelectVoucherDialog from two Dagger
 * providers, asking each provider once per injectMembers call. The static helpers assign the
 * package-private fields directly, so the fields cannot be private, and the helpers can also be
 * called with ready-made values.
 */
package com.landavik.vouchers.dialogs;

import com.landavik.util.Translate;
import com.landavik.vouchers.VoucherPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectVoucherDialog_MembersInjector implements MembersInjector<SelectVoucherDialog> {
  private final Provider<VoucherPresenter> voucherPresenterProvider;

  private final Provider<Translate> translateProvider;

  public SelectVoucherDialog_MembersInjector(Provider<VoucherPresenter> voucherPresenterProvider,
      Provider<Translate> translateProvider) {
    this.voucherPresenterProvider = voucherPresenterProvider;
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<SelectVoucherDialog> create(
      Provider<VoucherPresenter> voucherPresenterProvider, Provider<Translate> translateProvider) {
    return new SelectVoucherDialog_MembersInjector(voucherPresenterProvider, translateProvider);
  }

  @Override
  public void injectMembers(SelectVoucherDialog instance) {
    // The presenter is assigned first; SelectVoucherDialog reads it in onCreate, so injection must
    // finish before then.
    injectVoucherPresenter(instance, voucherPresenterProvider.get());
    injectTranslate(instance, translateProvider.get());
  }

  public static void injectVoucherPresenter(SelectVoucherDialog instance,
      VoucherPresenter voucherPresenter) {
    instance.voucherPresenter = voucherPresenter;
  }

  public static void injectTranslate(SelectVoucherDialog instance, Translate translate) {
    instance.translate = translate;
  }
}
