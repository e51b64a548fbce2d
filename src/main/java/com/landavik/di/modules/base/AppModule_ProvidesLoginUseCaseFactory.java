/*
 * Assembles a LoginUseCase from an AppModule and four dependencies: ClientApi, UserRepository,
 * ClientConfigUseCase and UserUseCase. The constructor and create() only store the providers;
 * nothing is resolved until get(), which calls provideInstance to fetch each dependency and then
 * the proxy, where the module builds the use case and a null result is rejected. Because every
 * get() resolves all four providers, repeated requests can receive separate dependency objects
 * unless the providers themselves share them.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.network.ClientApi;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;
import com.landavik.user.login.LoginUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvidesLoginUseCaseFactory implements Factory<LoginUseCase> {
  private final AppModule module;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public AppModule_ProvidesLoginUseCaseFactory(AppModule module,
      Provider<ClientApi> clientApiProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public LoginUseCase get() {
    return provideInstance(module, clientApiProvider, userRepositoryProvider, clientConfigUseCaseProvider, userUseCaseProvider);
  }

  public static LoginUseCase provideInstance(AppModule module,
      Provider<ClientApi> clientApiProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    // Arguments are evaluated left to right: ClientApi, then UserRepository, then
    // ClientConfigUseCase, then UserUseCase; if any provider throws, the later ones are not asked
    // and the module is not called.
    return proxyProvidesLoginUseCase(module, clientApiProvider.get(), userRepositoryProvider.get(), clientConfigUseCaseProvider.get(), userUseCaseProvider.get());
  }

  public static AppModule_ProvidesLoginUseCaseFactory create(AppModule module,
      Provider<ClientApi> clientApiProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider) {
    return new AppModule_ProvidesLoginUseCaseFactory(module, clientApiProvider, userRepositoryProvider, clientConfigUseCaseProvider, userUseCaseProvider);
  }

  public static LoginUseCase proxyProvidesLoginUseCase(AppModule instance, ClientApi clientApi,
      UserRepository userRepository, ClientConfigUseCase clientConfigUseCase,
      UserUseCase userUseCase) {
    // The module result is checked before return, so a null LoginUseCase becomes a
    // NullPointerException here.
    return Preconditions.checkNotNull(instance.providesLoginUseCase(clientApi, userRepository, clientConfigUseCase, userUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
