/*
 * Sets the presenter's field-injected dependencies. injectMembers reads one value from each
 * provider and assigns it through static setters, and the factory calls those same setters
 * directly after construction. The fields are package-visible, so the setters live in the same
 * package.
 */
package com.landavik.content.booking;

import com.landavik.navigation.Navigator;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivityPresenter_MembersInjector implements MembersInjector<SearchActivityPresenter> {
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  public SearchActivityPresenter_MembersInjector(Provider<UserUseCase> userUseCaseProvider,
      Provider<Navigator> navigatorProvider, Provider<VoucherUseCase> voucherUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.voucherUseCaseProvider = voucherUseCaseProvider;
  }

  public static MembersInjector<SearchActivityPresenter> create(
      Provider<UserUseCase> userUseCaseProvider, Provider<Navigator> navigatorProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    return new SearchActivityPresenter_MembersInjector(userUseCaseProvider, navigatorProvider, voucherUseCaseProvider);
  }

  /**
   * Each call asks its provider for a fresh value and assigns the fields in the same order as the
   * factory.
   */
  @Override
  public void injectMembers(SearchActivityPresenter instance) {
    injectUserUseCase(instance, userUseCaseProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectVoucherUseCase(instance, voucherUseCaseProvider.get());
  }

  /**
   * These are plain field writes. They must run before the presenter first uses the field, as
   * handleVoucherCode does with userUseCase, voucherUseCase and navigator.
   */
  public static void injectUserUseCase(SearchActivityPresenter instance, UserUseCase userUseCase) {
    instance.userUseCase = userUseCase;
  }

  public static void injectNavigator(SearchActivityPresenter instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectVoucherUseCase(SearchActivityPresenter instance,
      VoucherUseCase voucherUseCase) {
    instance.voucherUseCase = voucherUseCase;
  }
}
