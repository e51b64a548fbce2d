/*
 * Fills MenuActivity's voucherUseCase, userUseCase and navigator fields from three Dagger
 * providers. create builds an injector that holds the providers. injectMembers then takes one
 * value from each provider and passes it to a static inject method. Each of those methods can also
 * be called alone to set a single field. Because they assign the fields directly, MenuActivity
 * must keep those fields visible to this package.
 */
package com.landavik.application;

import com.landavik.navigation.Navigator;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuActivity_MembersInjector implements MembersInjector<MenuActivity> {
  private final Provider<VoucherUseCase> voucherUseCaseProvider;
  private final Provider<UserUseCase> userUseCaseProvider;
  private final Provider<Navigator> navigatorProvider;
  public MenuActivity_MembersInjector(
     Provider<VoucherUseCase> voucherUseCaseProvider,
     Provider<UserUseCase> userUseCaseProvider,
     Provider<Navigator> navigatorProvider) {
      this.voucherUseCaseProvider = voucherUseCaseProvider;
      this.userUseCaseProvider = userUseCaseProvider;
      this.navigatorProvider = navigatorProvider;
    }
  public static MembersInjector<MenuActivity> create(
     Provider<VoucherUseCase> voucherUseCaseProvider,
     Provider<UserUseCase> userUseCaseProvider,
     Provider<Navigator> navigatorProvider) {
      return new MenuActivity_MembersInjector(voucherUseCaseProvider,userUseCaseProvider,navigatorProvider);
    }
  @Override
  public void injectMembers(MenuActivity instance) {
    // Each provider's get is called once per injection, in voucher, user, navigator order, so the
    // provider's own scoping decides whether activities share an instance.
    injectVoucherUseCase(instance, voucherUseCaseProvider.get());injectUserUseCase(instance, userUseCaseProvider.get());injectNavigator(instance, navigatorProvider.get());  }
  public static void injectVoucherUseCase(MenuActivity instance, VoucherUseCase voucherUseCase_) {
    instance.voucherUseCase = voucherUseCase_;
  }
  public static void injectUserUseCase(MenuActivity instance, UserUseCase userUseCase_) {
    instance.userUseCase = userUseCase_;
  }
  public static void injectNavigator(MenuActivity instance, Navigator navigator_) {
    instance.navigator = navigator_;
  }
}
