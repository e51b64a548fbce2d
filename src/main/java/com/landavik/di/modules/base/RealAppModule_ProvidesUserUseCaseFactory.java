/*
 * Assembles a UserUseCase from five dependencies by calling RealAppModule.providesUserUseCase.
 * Each dependency is held as a Provider field that the constructor sets once. get passes all of
 * them to provideInstance, which resolves them and hands the results to the proxy method. The
 * proxy method's null check guards the module's return value. Because resolution happens on every
 * get, each call builds a new use case from whatever the providers return at that moment.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppRepository;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.network.ClientApi;
import com.landavik.realm.migration.SerializedUserMigrationHandler;
import com.landavik.user.UserRepository;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealAppModule_ProvidesUserUseCaseFactory implements Factory<UserUseCase> {
  private final RealAppModule module;

  /**
   * Each Provider field is resolved only inside provideInstance, never at construction, so
   * creating this factory does not build the repository, the ClientApi or any other dependency.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<AppRepository> paramsRepositoryProvider;

  private final Provider<SerializedUserMigrationHandler> userMigrationHandlerProvider;

  private final Provider<ClientConfigUseCase> configUseCaseProvider;

  public RealAppModule_ProvidesUserUseCaseFactory(
      RealAppModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClientApi> clientApiProvider,
      Provider<AppRepository> paramsRepositoryProvider,
      Provider<SerializedUserMigrationHandler> userMigrationHandlerProvider,
      Provider<ClientConfigUseCase> configUseCaseProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.clientApiProvider = clientApiProvider;
    this.paramsRepositoryProvider = paramsRepositoryProvider;
    this.userMigrationHandlerProvider = userMigrationHandlerProvider;
    this.configUseCaseProvider = configUseCaseProvider;
  }

  @Override
  public UserUseCase get() {
    return provideInstance(
        module,
        userRepositoryProvider,
        clientApiProvider,
        paramsRepositoryProvider,
        userMigrationHandlerProvider,
        configUseCaseProvider);
  }

  public static UserUseCase provideInstance(
      RealAppModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClientApi> clientApiProvider,
      Provider<AppRepository> paramsRepositoryProvider,
      Provider<SerializedUserMigrationHandler> userMigrationHandlerProvider,
      Provider<ClientConfigUseCase> configUseCaseProvider) {
    // Arguments are evaluated left to right: user repository, client API, app repository,
    // migration handler, then config use case. If one provider throws, the later ones are not
    // called and no UserUseCase is built.
    return proxyProvidesUserUseCase(
        module,
        userRepositoryProvider.get(),
        clientApiProvider.get(),
        paramsRepositoryProvider.get(),
        userMigrationHandlerProvider.get(),
        configUseCaseProvider.get());
  }

  /**
   * create and the constructor expect the providers in exactly this order. Because each parameter
   * has a distinct type, a call with the providers out of order fails to compile instead of wiring
   * the wrong dependency.
   */
  public static RealAppModule_ProvidesUserUseCaseFactory create(
      RealAppModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClientApi> clientApiProvider,
      Provider<AppRepository> paramsRepositoryProvider,
      Provider<SerializedUserMigrationHandler> userMigrationHandlerProvider,
      Provider<ClientConfigUseCase> configUseCaseProvider) {
    return new RealAppModule_ProvidesUserUseCaseFactory(
        module,
        userRepositoryProvider,
        clientApiProvider,
        paramsRepositoryProvider,
        userMigrationHandlerProvider,
        configUseCaseProvider);
  }

  public static UserUseCase proxyProvidesUserUseCase(
      RealAppModule instance,
      UserRepository userRepository,
      ClientApi clientApi,
      AppRepository paramsRepository,
      SerializedUserMigrationHandler userMigrationHandler,
      ClientConfigUseCase configUseCase) {
    // Throws NullPointerException with this message if providesUserUseCase returns null.
    return Preconditions.checkNotNull(
        instance.providesUserUseCase(
            userRepository, clientApi, paramsRepository, userMigrationHandler, configUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
