/*
 * Builds AddVoucherPresenter on demand: the no-arg constructor runs first, then the use case from
 * the provider is assigned through the members injector, because the presenter receives it as a
 * field.
 */
package com.landavik.vouchers;

import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddVoucherPresenter_Factory implements Factory<AddVoucherPresenter> {
  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  public AddVoucherPresenter_Factory(Provider<VoucherUseCase> voucherUseCaseProvider) {
    this.voucherUseCaseProvider = voucherUseCaseProvider;
  }

  @Override
  public AddVoucherPresenter get() {
    // Each call yields a new presenter and asks the provider for a use case again.
    return provideInstance(voucherUseCaseProvider);
  }

  public static AddVoucherPresenter provideInstance(Provider<VoucherUseCase> voucherUseCaseProvider) {
    AddVoucherPresenter instance = new AddVoucherPresenter();
    AddVoucherPresenter_MembersInjector.injectVoucherUseCase(instance, voucherUseCaseProvider.get());
    return instance;
  }

  public static AddVoucherPresenter_Factory create(Provider<VoucherUseCase> voucherUseCaseProvider) {
    return new AddVoucherPresenter_Factory(voucherUseCaseProvider);
  }

  /**
   * Returns a presenter whose use case is not set; the caller has to inject it before use.
   */
  public static AddVoucherPresenter newAddVoucherPresenter() {
    return new AddVoucherPresenter();
  }
}
