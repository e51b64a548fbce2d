/*
 * Fills the three fields that a HistoryActivity inherits from MenuActivity. injectMembers takes
 * one value from each provider and hands it to MenuActivity's injector helpers. The activity
 * thereby receives the voucher use case, the user use case and the navigator on its base class.
 */
package com.landavik.menu.history;

import com.landavik.application.MenuActivity_MembersInjector;
import com.landavik.navigation.Navigator;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<Navigator> navigatorProvider;

  public HistoryActivity_MembersInjector(Provider<VoucherUseCase> voucherUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<Navigator> navigatorProvider) {
    this.voucherUseCaseProvider = voucherUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<HistoryActivity> create(
      Provider<VoucherUseCase> voucherUseCaseProvider, Provider<UserUseCase> userUseCaseProvider,
      Provider<Navigator> navigatorProvider) {
    return new HistoryActivity_MembersInjector(voucherUseCaseProvider, userUseCaseProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    // Each provider's get() runs once per injection, in the order voucher, user, navigator. An
    // unscoped provider therefore supplies a fresh object to every activity it injects.
    MenuActivity_MembersInjector.injectVoucherUseCase(instance, voucherUseCaseProvider.get());
    MenuActivity_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    MenuActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
  }
}
