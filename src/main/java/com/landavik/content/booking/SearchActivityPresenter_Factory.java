/*
 * Builds SearchActivityPresenter instances for a Dagger graph. The search and trip use cases go
 * through the constructor, and the user use case, navigator and voucher use case are then set on
 * fields using the members injector's static setters. Each get() call asks every provider for a
 * value again, so sharing of instances depends on those providers.
 */
package com.landavik.content.booking;

import com.landavik.navigation.Navigator;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchActivityPresenter_Factory implements Factory<SearchActivityPresenter> {
  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<VoucherUseCase> voucherUseCaseProvider;

  public SearchActivityPresenter_Factory(Provider<SearchUseCase> searchUseCaseProvider,
      Provider<TripUseCase> tripUseCaseProvider, Provider<UserUseCase> userUseCaseProvider,
      Provider<Navigator> navigatorProvider, Provider<VoucherUseCase> voucherUseCaseProvider) {
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.voucherUseCaseProvider = voucherUseCaseProvider;
  }

  @Override
  public SearchActivityPresenter get() {
    return provideInstance(searchUseCaseProvider, tripUseCaseProvider, userUseCaseProvider, navigatorProvider, voucherUseCaseProvider);
  }

  /**
   * Field injection happens after construction, so these three fields are still null inside the
   * presenter's constructor.
   */
  public static SearchActivityPresenter provideInstance(
      Provider<SearchUseCase> searchUseCaseProvider, Provider<TripUseCase> tripUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<Navigator> navigatorProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    SearchActivityPresenter instance = new SearchActivityPresenter(searchUseCaseProvider.get(), tripUseCaseProvider.get());
    SearchActivityPresenter_MembersInjector.injectUserUseCase(instance, userUseCaseProvider.get());
    SearchActivityPresenter_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    SearchActivityPresenter_MembersInjector.injectVoucherUseCase(instance, voucherUseCaseProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static SearchActivityPresenter_Factory create(
      Provider<SearchUseCase> searchUseCaseProvider, Provider<TripUseCase> tripUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<Navigator> navigatorProvider,
      Provider<VoucherUseCase> voucherUseCaseProvider) {
    return new SearchActivityPresenter_Factory(searchUseCaseProvider, tripUseCaseProvider, userUseCaseProvider, navigatorProvider, voucherUseCaseProvider);
  }

  /**
   * Builds an instance without field injection. userUseCase, navigator and voucherUseCase stay
   * null unless set afterwards, for example through the members injector.
   */
  public static SearchActivityPresenter newSearchActivityPresenter(SearchUseCase searchUseCase,
      TripUseCase tripUseCase) {
    return new SearchActivityPresenter(searchUseCase, tripUseCase);
  }
}
