/*
 * Fills SocialLoginActivity's two @Inject fields: injectMembers takes a LoginUseCase and a
 * ClientApi from their providers and writes them directly into the package-visible fields.
 */
package com.landavik.login.social;

import com.landavik.network.ClientApi;
import com.landavik.user.login.LoginUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialLoginActivity_MembersInjector implements MembersInjector<SocialLoginActivity> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<ClientApi> clientApiProvider;

  public SocialLoginActivity_MembersInjector(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<ClientApi> clientApiProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.clientApiProvider = clientApiProvider;
  }

  public static MembersInjector<SocialLoginActivity> create(
      Provider<LoginUseCase> loginUseCaseProvider, Provider<ClientApi> clientApiProvider) {
    return new SocialLoginActivity_MembersInjector(loginUseCaseProvider, clientApiProvider);
  }

  /**
   * Both providers are queried on each call; whether instances are shared depends on how they are
   * scoped.
   */
  @Override
  public void injectMembers(SocialLoginActivity instance) {
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectClientApi(instance, clientApiProvider.get());
  }

  /**
   * Static setters allow one field to be written without creating this class.
   */
  public static void injectLoginUseCase(SocialLoginActivity instance, LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  public static void injectClientApi(SocialLoginActivity instance, ClientApi clientApi) {
    instance.clientApi = clientApi;
  }
}
