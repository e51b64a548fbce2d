/*
 * Sets the three @Inject fields of an existing VoucherPresenter from stored providers.
 * injectMembers() takes one value from each provider per call. Each static inject method assigns a
 * single field, and VoucherPresenter_Factory also calls these methods directly.
 */
package com.landavik.vouchers;

import com.landavik.payment.PaymentsProvider;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoucherPresenter_MembersInjector implements MembersInjector<VoucherPresenter> {
  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<PaymentsProvider> paymentsProvider;

  public VoucherPresenter_MembersInjector(
      Provider<VoucherUseCase> voucherUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<PaymentsProvider> paymentsProvider) {
    this.voucherUseCaseProvider = voucherUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.paymentsProvider = paymentsProvider;
  }

  public static MembersInjector<VoucherPresenter> create(
      Provider<VoucherUseCase> voucherUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<PaymentsProvider> paymentsProvider) {
    return new VoucherPresenter_MembersInjector(
        voucherUseCaseProvider, userUseCaseProvider, paymentsProvider);
  }

  @Override
  public void injectMembers(VoucherPresenter instance) {
    // Each call asks the providers again, so whether presenters share instances depends on how the
    // providers are scoped.
    injectVoucherUseCase(instance, voucherUseCaseProvider.get());
    injectUserUseCase(instance, userUseCaseProvider.get());
    injectPaymentsProvider(instance, paymentsProvider.get());
  }

  public static void injectVoucherUseCase(
      VoucherPresenter instance, VoucherUseCase voucherUseCase) {
    // Direct field assignment works because the injected fields are package-private and this class
    // is in the same package. Nothing here checks for null.
    instance.voucherUseCase = voucherUseCase;
  }

  public static void injectUserUseCase(VoucherPresenter instance, UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }

  public static void injectPaymentsProvider(
      VoucherPresenter instance, PaymentsProvider paymentsProvider) {
    instance.paymentsProvider = paymentsProvider;
  }
}
