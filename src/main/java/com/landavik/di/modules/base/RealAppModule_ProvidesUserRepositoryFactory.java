/*
 * Supplies a UserRepository by calling RealAppModule.providesUserRepository with a RealmFactory
 * and an AppRepository. Both inputs are held as Providers and resolved only when get runs, so
 * constructing this factory builds neither dependency. create and the constructor take the same
 * three arguments in the same order.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppRepository;
import com.landavik.realm.RealmFactory;
import com.landavik.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealAppModule_ProvidesUserRepositoryFactory implements Factory<UserRepository> {
  private final RealAppModule module;

  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AppRepository> paramsRepositoryProvider;

  public RealAppModule_ProvidesUserRepositoryFactory(
      RealAppModule module,
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AppRepository> paramsRepositoryProvider) {
    this.module = module;
    this.realmFactoryProvider = realmFactoryProvider;
    this.paramsRepositoryProvider = paramsRepositoryProvider;
  }

  @Override
  public UserRepository get() {
    return provideInstance(module, realmFactoryProvider, paramsRepositoryProvider);
  }

  public static UserRepository provideInstance(
      RealAppModule module,
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AppRepository> paramsRepositoryProvider) {
    // Java evaluates arguments left to right, so the RealmFactory is resolved before the
    // AppRepository. If the first provider throws, the second is never called and no repository is
    // built.
    return proxyProvidesUserRepository(
        module, realmFactoryProvider.get(), paramsRepositoryProvider.get());
  }

  public static RealAppModule_ProvidesUserRepositoryFactory create(
      RealAppModule module,
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AppRepository> paramsRepositoryProvider) {
    return new RealAppModule_ProvidesUserRepositoryFactory(
        module, realmFactoryProvider, paramsRepositoryProvider);
  }

  public static UserRepository proxyProvidesUserRepository(
      RealAppModule instance, RealmFactory realmFactory, AppRepository paramsRepository) {
    // Throws NullPointerException with this message if providesUserRepository returns null.
    return Preconditions.checkNotNull(
        instance.providesUserRepository(realmFactory, paramsRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
