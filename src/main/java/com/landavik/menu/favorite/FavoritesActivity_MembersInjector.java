/*
 * Injects a FavoritesActivity for Dagger by setting the three members it inherits from
 * MenuActivity: voucher use case, user use case and navigator. It uses the static setters of
 * MenuActivity_MembersInjector. Each injectMembers call takes fresh values from the three
 * providers.
 */
package com.landavik.menu.favorite;

import com.landavik.application.MenuActivity_MembersInjector;
import com.landavik.navigation.Navigator;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesActivity_MembersInjector implements MembersInjector<FavoritesActivity> {
  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<Navigator> navigatorProvider;

  public FavoritesActivity_MembersInjector(Provider<VoucherUseCase> voucherUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<Navigator> navigatorProvider) {
    this.voucherUseCaseProvider = voucherUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<FavoritesActivity> create(
      Provider<VoucherUseCase> voucherUseCaseProvider, Provider<UserUseCase> userUseCaseProvider,
      Provider<Navigator> navigatorProvider) {
    return new FavoritesActivity_MembersInjector(voucherUseCaseProvider, userUseCaseProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(FavoritesActivity instance) {
    // FavoritesActivity declares no @Inject fields of its own, so only the inherited ones are set.
    MenuActivity_MembersInjector.injectVoucherUseCase(instance, voucherUseCaseProvider.get());
    MenuActivity_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    MenuActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
  }
}
