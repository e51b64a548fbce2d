/*
 * It injects PaymentActivity's dependencies through Dagger's MembersInjector contract. One
 * provider is kept for each dependency. injectMembers pulls one instance from each and writes it
 * through MenuActivity_MembersInjector's static setters, because the fields being filled belong to
 * the MenuActivity superclass rather than to PaymentActivity. Whether get returns a shared or a
 * fresh instance depends on how each binding is scoped.
 */
package com.landavik.payment;

import com.landavik.application.MenuActivity_MembersInjector;
import com.landavik.navigation.Navigator;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<Navigator> navigatorProvider;

  public PaymentActivity_MembersInjector(
      Provider<VoucherUseCase> voucherUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<Navigator> navigatorProvider) {
    this.voucherUseCaseProvider = voucherUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<PaymentActivity> create(
      Provider<VoucherUseCase> voucherUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<Navigator> navigatorProvider) {
    // This factory only passes the three providers on; nothing is resolved until injectMembers
    // runs.
    return new PaymentActivity_MembersInjector(voucherUseCaseProvider, userUseCaseProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    MenuActivity_MembersInjector.injectVoucherUseCase(instance, voucherUseCaseProvider.get());
    MenuActivity_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    MenuActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
  }
}
