/*
 * Fills the dependencies of AboutAppActivity by taking a voucher use case, a user use case and a
 * navigator from their providers. Each value goes to a static setter of
 * MenuActivity_MembersInjector, because the activity declares no injected fields of its own.
 */
package com.landavik.menu.about;

import com.landavik.application.MenuActivity_MembersInjector;
import com.landavik.navigation.Navigator;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutAppActivity_MembersInjector implements MembersInjector<AboutAppActivity> {
  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<Navigator> navigatorProvider;

  public AboutAppActivity_MembersInjector(Provider<VoucherUseCase> voucherUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<Navigator> navigatorProvider) {
    this.voucherUseCaseProvider = voucherUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<AboutAppActivity> create(
      Provider<VoucherUseCase> voucherUseCaseProvider, Provider<UserUseCase> userUseCaseProvider,
      Provider<Navigator> navigatorProvider) {
    return new AboutAppActivity_MembersInjector(voucherUseCaseProvider, userUseCaseProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(AboutAppActivity instance) {
    // Each injectMembers call asks every provider for a value again, so whether the activity gets
    // a shared or a fresh object depends on the provider's scope.
    MenuActivity_MembersInjector.injectVoucherUseCase(instance, voucherUseCaseProvider.get());
    MenuActivity_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    MenuActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
  }
}
