/*
 * Builds AboutAppPresenter instances for the dependency graph from six providers, one per
 * constructor argument. get and provideInstance call every provider and construct a new presenter
 * on each call, with no caching. create wraps the providers in a factory, and newAboutAppPresenter
 * takes ready values directly. The argument order must match the presenter constructor: user use
 * case, app config, client config use case, navigator, translator, application context.
 */
package com.landavik.menu.about;

import android.content.Context;

import com.landavik.application.AppConfig;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.navigation.Navigator;
import com.landavik.user.UserUseCase;
import com.landavik.util.Translate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutAppPresenter_Factory implements Factory<AboutAppPresenter> {
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Translate> translatorProvider;

  private final Provider<Context> applicationProvider;

  public AboutAppPresenter_Factory(Provider<UserUseCase> userUseCaseProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<Navigator> navigatorProvider, Provider<Translate> translatorProvider,
      Provider<Context> applicationProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.appConfigProvider = appConfigProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.translatorProvider = translatorProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AboutAppPresenter get() {
    // Each get returns a distinct presenter and asks every provider again, so any sharing depends
    // on the providers' own scopes.
    return provideInstance(userUseCaseProvider, appConfigProvider, clientConfigUseCaseProvider,
        navigatorProvider, translatorProvider, applicationProvider);
  }

  public static AboutAppPresenter provideInstance(Provider<UserUseCase> userUseCaseProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<Navigator> navigatorProvider, Provider<Translate> translatorProvider,
      Provider<Context> applicationProvider) {
    // Providers are read in constructor order; a provider that throws stops construction before
    // the presenter exists.
    return new AboutAppPresenter(userUseCaseProvider.get(), appConfigProvider.get(), clientConfigUseCaseProvider.get(), navigatorProvider.get(), translatorProvider.get(), applicationProvider.get());
  }

  public static AboutAppPresenter_Factory create(Provider<UserUseCase> userUseCaseProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<Navigator> navigatorProvider, Provider<Translate> translatorProvider,
      Provider<Context> applicationProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new AboutAppPresenter_Factory(userUseCaseProvider, appConfigProvider, clientConfigUseCaseProvider, navigatorProvider, translatorProvider, applicationProvider);
  }

  public static AboutAppPresenter newAboutAppPresenter(UserUseCase userUseCase,
      AppConfig appConfig, ClientConfigUseCase clientConfigUseCase, Navigator navigator,
      Translate translator, Context application) {
    // Skips the providers entirely, for callers that already hold the six values.
    return new AboutAppPresenter(userUseCase, appConfig, clientConfigUseCase, navigator, translator, application);
  }
}
