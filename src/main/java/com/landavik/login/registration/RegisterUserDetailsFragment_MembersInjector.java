/*
 * Fills a RegisterUserDetailsFragment's presenter and appConfig fields from Dagger providers held
 * since construction. injectMembers takes one value from each provider and passes it to a static
 * setter that writes the field directly. RegisterUserDetailsFragment.accept reaches this through
 * its FragmentInjector, and must run before onViewCreated, which uses the presenter.
 */
package com.landavik.login.registration;

import com.landavik.application.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterUserDetailsFragment_MembersInjector implements MembersInjector<RegisterUserDetailsFragment> {
  private final Provider<RegisterUserDetailsPresenter> presenterProvider;

  private final Provider<AppConfig> appConfigProvider;

  public RegisterUserDetailsFragment_MembersInjector(
      Provider<RegisterUserDetailsPresenter> presenterProvider,
      Provider<AppConfig> appConfigProvider) {
    this.presenterProvider = presenterProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<RegisterUserDetailsFragment> create(
      Provider<RegisterUserDetailsPresenter> presenterProvider,
      Provider<AppConfig> appConfigProvider) {
    return new RegisterUserDetailsFragment_MembersInjector(presenterProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(RegisterUserDetailsFragment instance) {
    // Each call fetches fresh values from the providers, so the presenter's lifetime follows its
    // binding's scope.
    injectPresenter(instance, presenterProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  public static void injectPresenter(RegisterUserDetailsFragment instance,
      RegisterUserDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppConfig(RegisterUserDetailsFragment instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
