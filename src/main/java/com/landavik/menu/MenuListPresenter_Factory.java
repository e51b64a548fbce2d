/*
 * Builds MenuListPresenter instances from seven Providers, one for each constructor argument.
 * get() calls provideInstance, which asks every provider for a value and passes them in
 * constructor order, so each get() makes a new presenter. create wraps providers in a factory,
 * while newMenuListPresenter constructs a presenter from objects already in hand.
 */
package com.landavik.menu;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.content.booking.SearchUseCase;
import com.landavik.discount.usecase.DiscountUseCase;
import com.landavik.navigation.Navigator;
import com.landavik.user.UserUseCase;
import com.landavik.user.login.LoginUseCase;
import com.landavik.util.Translate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuListPresenter_Factory implements Factory<MenuListPresenter> {
  /**
   * Providers are stored as given and read only when a presenter is built.
   */
  private final Provider<DiscountUseCase> discountUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  /**
   * Supplies the ClientConfigUseCase; the presenter reads its client config from it once, in its
   * constructor.
   */
  private final Provider<ClientConfigUseCase> clientConfigProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<Navigator> intentNavigatorProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<Translate> translateProvider;

  public MenuListPresenter_Factory(
      Provider<DiscountUseCase> discountUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<Navigator> intentNavigatorProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<Translate> translateProvider) {
    this.discountUseCaseProvider = discountUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.clientConfigProvider = clientConfigProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.intentNavigatorProvider = intentNavigatorProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.translateProvider = translateProvider;
  }

  @Override
  public MenuListPresenter get() {
    // No caching: every call builds a fresh presenter and pulls a fresh value from each provider.
    return provideInstance(discountUseCaseProvider, loginUseCaseProvider, clientConfigProvider, userUseCaseProvider, intentNavigatorProvider, searchUseCaseProvider, translateProvider);
  }

  public static MenuListPresenter provideInstance(
      Provider<DiscountUseCase> discountUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<Navigator> intentNavigatorProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<Translate> translateProvider) {
    // Arguments must follow the presenter constructor's order: discount, login, client config,
    // user, navigator, search, translate.
    return new MenuListPresenter(discountUseCaseProvider.get(), loginUseCaseProvider.get(), clientConfigProvider.get(), userUseCaseProvider.get(), intentNavigatorProvider.get(), searchUseCaseProvider.get(), translateProvider.get());
  }

  /**
   * Only stores the providers; none of them is called until get().
   */
  public static MenuListPresenter_Factory create(
      Provider<DiscountUseCase> discountUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ClientConfigUseCase> clientConfigProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<Navigator> intentNavigatorProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<Translate> translateProvider) {
    return new MenuListPresenter_Factory(discountUseCaseProvider, loginUseCaseProvider, clientConfigProvider, userUseCaseProvider, intentNavigatorProvider, searchUseCaseProvider, translateProvider);
  }

  /**
   * Skips the providers and passes the given objects straight to the constructor.
   */
  public static MenuListPresenter newMenuListPresenter(DiscountUseCase discountUseCase,
      LoginUseCase loginUseCase, ClientConfigUseCase ccuc, UserUseCase userUseCase,
      Navigator intentNavigator, SearchUseCase searchUseCase, Translate translate) {
    return new MenuListPresenter(discountUseCase, loginUseCase, ccuc, userUseCase, intentNavigator, searchUseCase, translate);
  }
}
