/*
 * Sets each of AcceptTermsAndConditionsDialog's @Inject fields by plain field assignment, taking
 * one value from each provider every time injectMembers runs.
 */
package com.landavik;

import com.landavik.application.AppConfig;
import com.landavik.navigation.Navigator;
import com.landavik.network.ClientApi;
import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the dialog's four fields from their providers.
 */
public final class AcceptTermsAndConditionsDialog_MembersInjector implements MembersInjector<AcceptTermsAndConditionsDialog> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks get() again; whether
   * that returns a new or a shared object depends on the binding's scope.
   */
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<Translate> translatorProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ClientApi> clientApiProvider;

  public AcceptTermsAndConditionsDialog_MembersInjector(Provider<AppConfig> appConfigProvider,
      Provider<Translate> translatorProvider, Provider<Navigator> navigatorProvider,
      Provider<ClientApi> clientApiProvider) {
    this.appConfigProvider = appConfigProvider;
    this.translatorProvider = translatorProvider;
    this.navigatorProvider = navigatorProvider;
    this.clientApiProvider = clientApiProvider;
  }

  /**
   * Static factory doing the same as the constructor but typed as the MembersInjector interface.
   */
  public static MembersInjector<AcceptTermsAndConditionsDialog> create(
      Provider<AppConfig> appConfigProvider, Provider<Translate> translatorProvider,
      Provider<Navigator> navigatorProvider, Provider<ClientApi> clientApiProvider) {
    return new AcceptTermsAndConditionsDialog_MembersInjector(appConfigProvider, translatorProvider, navigatorProvider, clientApiProvider);
  }

  @Override
  public void injectMembers(AcceptTermsAndConditionsDialog instance) {
    // The four fields are only assigned here and nothing reads them during injection, so the order
    // of these calls carries no dependency.
    injectAppConfig(instance, appConfigProvider.get());
    injectTranslator(instance, translatorProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectClientApi(instance, clientApiProvider.get());
  }

  /**
   * Each static setter fills one field on its own; they can reach the fields because those are
   * package-private in the same package.
   */
  public static void injectAppConfig(AcceptTermsAndConditionsDialog instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectTranslator(AcceptTermsAndConditionsDialog instance,
      Translate translator) {
    instance.translator = translator;
  }

  public static void injectNavigator(AcceptTermsAndConditionsDialog instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectClientApi(AcceptTermsAndConditionsDialog instance, ClientApi clientApi) {
    instance.clientApi = clientApi;
  }
}
