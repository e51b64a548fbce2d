/*
 * Creates VoucherPresenter instances for Dagger. Each get() call builds a new presenter with its
 * no-argument constructor, then sets its three injected fields from the stored providers.
 * provideInstance holds that logic as a static method, so it can be used without a factory object.
 * create() only wraps the providers.
 */
package com.landavik.vouchers;

import com.landavik.payment.PaymentsProvider;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoucherPresenter_Factory implements Factory<VoucherPresenter> {
  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<PaymentsProvider> paymentsProvider;

  public VoucherPresenter_Factory(
      Provider<VoucherUseCase> voucherUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<PaymentsProvider> paymentsProvider) {
    this.voucherUseCaseProvider = voucherUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.paymentsProvider = paymentsProvider;
  }

  @Override
  public VoucherPresenter get() {
    return provideInstance(voucherUseCaseProvider, userUseCaseProvider, paymentsProvider);
  }

  public static VoucherPresenter provideInstance(
      Provider<VoucherUseCase> voucherUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<PaymentsProvider> paymentsProvider) {
    // The fields are filled after construction because VoucherPresenter takes its dependencies
    // through fields, not constructor parameters. Each provider's get() is called once per
    // presenter, in this order: use case, user, payments.
    VoucherPresenter instance = newVoucherPresenter();
    VoucherPresenter_MembersInjector.injectVoucherUseCase(instance, voucherUseCaseProvider.get());
    VoucherPresenter_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    VoucherPresenter_MembersInjector.injectPaymentsProvider(instance, paymentsProvider.get());
    return instance;
  }

  public static VoucherPresenter_Factory create(
      Provider<VoucherUseCase> voucherUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<PaymentsProvider> paymentsProvider) {
    return new VoucherPresenter_Factory(
        voucherUseCaseProvider, userUseCaseProvider, paymentsProvider);
  }

  public static VoucherPresenter newVoucherPresenter() {
    return new VoucherPresenter();
  }
}
