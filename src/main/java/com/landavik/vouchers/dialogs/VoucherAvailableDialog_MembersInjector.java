/*
 * Fills the single @Inject field of VoucherAvailableDialog, asking the translate provider for a
 * value on every injectMembers call and assigning it through the static setter.
 */
package com.landavik.vouchers.dialogs;

import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherAvailableDialog_MembersInjector implements MembersInjector<VoucherAvailableDialog> {
  private final Provider<Translate> translateProvider;

  public VoucherAvailableDialog_MembersInjector(Provider<Translate> translateProvider) {
    this.translateProvider = translateProvider;
  }

  public static MembersInjector<VoucherAvailableDialog> create(
      Provider<Translate> translateProvider) {
    return new VoucherAvailableDialog_MembersInjector(translateProvider);
  }

  @Override
  public void injectMembers(VoucherAvailableDialog instance) {
    injectTranslate(instance, translateProvider.get());
  }

  /**
   * Assigns the field directly, so translate must stay non-private and the dialog must stay in
   * this package.
   */
  public static void injectTranslate(
      VoucherAvailableDialog instance, Translate translate) {
    instance.translate = translate;
  }
}
