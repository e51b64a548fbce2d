/*
 * A Dagger members injector that fills SocialTermsDialog's presenter and appConfig fields.
 * injectMembers reads one value from each provider and assigns it through the static inject
 * methods, presenter first. create only wraps the two providers.
 */
package com.landavik.login.registration;

import com.landavik.application.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialTermsDialog_MembersInjector
    implements MembersInjector<SocialTermsDialog> {
  private final Provider<SocialTermsDialog.LoginPresenter> presenterProvider;

  private final Provider<AppConfig> appConfigProvider;

  public SocialTermsDialog_MembersInjector(
      Provider<SocialTermsDialog.LoginPresenter> presenterProvider,
      Provider<AppConfig> appConfigProvider) {
    this.presenterProvider = presenterProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<SocialTermsDialog> create(
      Provider<SocialTermsDialog.LoginPresenter> presenterProvider,
      Provider<AppConfig> appConfigProvider) {
    return new SocialTermsDialog_MembersInjector(presenterProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(SocialTermsDialog instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  public static void injectPresenter(
      SocialTermsDialog instance,
      SocialTermsDialog.LoginPresenter presenter) {
    // Direct field assignment works here because the target field is package-visible.
    instance.presenter = presenter;
  }

  public static void injectAppConfig(SocialTermsDialog instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
