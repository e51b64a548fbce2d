/*
 * This class fills PaymentFragment's three @Inject fields through Dagger's MembersInjector
 * contract. injectMembers calls get once on each provider, in a fixed order, and passes each
 * result to a static setter that writes the fragment's package-private field directly. This is why
 * those fields cannot be private. The static setters can also be called on their own, for example
 * to inject a test double.
 */
package com.landavik.payment;

import com.landavik.util.Translate;
import com.landavik.vouchers.VoucherPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  private final Provider<PaymentPresenter> paymentPresenterProvider;

  private final Provider<Translate> translateProvider;

  private final Provider<VoucherPresenter> voucherPresenterProvider;

  public PaymentFragment_MembersInjector(
      Provider<PaymentPresenter> paymentPresenterProvider,
      Provider<Translate> translateProvider,
      Provider<VoucherPresenter> voucherPresenterProvider) {
    this.paymentPresenterProvider = paymentPresenterProvider;
    this.translateProvider = translateProvider;
    this.voucherPresenterProvider = voucherPresenterProvider;
  }

  public static MembersInjector<PaymentFragment> create(
      Provider<PaymentPresenter> paymentPresenterProvider,
      Provider<Translate> translateProvider,
      Provider<VoucherPresenter> voucherPresenterProvider) {
    // Only the providers are stored here; no dependency is resolved until injectMembers.
    return new PaymentFragment_MembersInjector(paymentPresenterProvider, translateProvider, voucherPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    // PaymentFragment.accept triggers this through the injector, and the presenters must be set
    // before the fragment's onResume calls init on them.
    injectPaymentPresenter(instance, paymentPresenterProvider.get());
    injectTranslate(instance, translateProvider.get());
    injectVoucherPresenter(instance, voucherPresenterProvider.get());
  }

  public static void injectPaymentPresenter(PaymentFragment instance, PaymentPresenter paymentPresenter) {
    instance.paymentPresenter = paymentPresenter;
  }

  public static void injectTranslate(PaymentFragment instance, Translate translate) {
    instance.translate = translate;
  }

  public static void injectVoucherPresenter(PaymentFragment instance, VoucherPresenter voucherPresenter) {
    instance.voucherPresenter = voucherPresenter;
  }
}
