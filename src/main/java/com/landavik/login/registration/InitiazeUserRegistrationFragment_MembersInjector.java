/*
 * Fills the translation helper, navigator and client-config use case fields of an
 * InitiazeUserRegistrationFragment from Dagger providers. The providers are kept from
 * construction. Each injectMembers call asks every provider for a value and passes it to the
 * matching static setter, which writes the field directly. The static setters can also be called
 * on their own to set a single field, for example in a test.
 */
package com.landavik.login.registration;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.navigation.Navigator;
import com.landavik.util.Translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitiazeUserRegistrationFragment_MembersInjector implements MembersInjector<InitiazeUserRegistrationFragment> {
  private final Provider<Translate> translateProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  public InitiazeUserRegistrationFragment_MembersInjector(Provider<Translate> translateProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    this.translateProvider = translateProvider;
    this.navigatorProvider = navigatorProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
  }

  /**
   * Static factory with the same effect as the constructor, so callers can build the injector
   * without naming the class's constructor.
   */
  public static MembersInjector<InitiazeUserRegistrationFragment> create(
      Provider<Translate> translateProvider, Provider<Navigator> navigatorProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return new InitiazeUserRegistrationFragment_MembersInjector(translateProvider, navigatorProvider, clientConfigUseCaseProvider);
  }

  @Override
  public void injectMembers(InitiazeUserRegistrationFragment instance) {
    // get() is called on every injection, so whether two fragments share one instance depends on
    // the scope each provider was bound with.
    injectTranslate(instance, translateProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectClientConfigUseCase(instance, clientConfigUseCaseProvider.get());
  }

  public static void injectTranslate(InitiazeUserRegistrationFragment instance,
      Translate translate) {
    // Assigns the fragment field directly, so the field must not be private and must be visible
    // inside this package.
    instance.translate = translate;
  }

  public static void injectNavigator(InitiazeUserRegistrationFragment instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectClientConfigUseCase(InitiazeUserRegistrationFragment instance,
      ClientConfigUseCase clientConfigUseCase) {
    instance.clientConfigUseCase = clientConfigUseCase;
  }
}
