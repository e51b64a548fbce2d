/*
 * Sets AddVoucherPresenter's voucherUseCase field, either from the held provider at injection time
 * or directly through the static method; the field is package-private, which works because both
 * classes share a package.
 */
package com.landavik.vouchers;

import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddVoucherPresenter_MembersInjector implements MembersInjector<AddVoucherPresenter> {
  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  public AddVoucherPresenter_MembersInjector(Provider<VoucherUseCase> voucherUseCaseProvider) {
    this.voucherUseCaseProvider = voucherUseCaseProvider;
  }

  public static MembersInjector<AddVoucherPresenter> create(
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    return new AddVoucherPresenter_MembersInjector(voucherUseCaseProvider);
  }

  @Override
  public void injectMembers(AddVoucherPresenter instance) {
    // The provider is queried on every injectMembers call, not once at construction.
    injectVoucherUseCase(instance, voucherUseCaseProvider.get());
  }

  public static void injectVoucherUseCase(AddVoucherPresenter instance,
      VoucherUseCase voucherUseCase) {
    instance.voucherUseCase = voucherUseCase;
  }
}
