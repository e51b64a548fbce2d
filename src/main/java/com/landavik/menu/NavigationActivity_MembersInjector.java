/*
 * Fills the three fields NavigationActivity gets from MenuActivity. injectMembers takes a voucher
 * use case, a user use case and a navigator from their providers, one get() each per call, and
 * passes them to MenuActivity_MembersInjector's static setters in that order. create only stores
 * the providers, and no value is requested until injectMembers runs.
 */
package com.landavik.menu;

import com.landavik.application.MenuActivity_MembersInjector;
import com.landavik.navigation.Navigator;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {
  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<Navigator> navigatorProvider;

  public NavigationActivity_MembersInjector(Provider<VoucherUseCase> voucherUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<Navigator> navigatorProvider) {
    this.voucherUseCaseProvider = voucherUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<NavigationActivity> create(
      Provider<VoucherUseCase> voucherUseCaseProvider, Provider<UserUseCase> userUseCaseProvider,
      Provider<Navigator> navigatorProvider) {
    return new NavigationActivity_MembersInjector(voucherUseCaseProvider, userUseCaseProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(NavigationActivity instance) {
    // Reuses MenuActivity_MembersInjector's static setters instead of assigning any field here.
    MenuActivity_MembersInjector.injectVoucherUseCase(instance, voucherUseCaseProvider.get());
    MenuActivity_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    MenuActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
  }
}
