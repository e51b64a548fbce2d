/*
 * Dagger factory for AppConfig: it takes an AppRepository from its provider and passes it to
 * AppModule.providesAppConfig, which reads the device id from it. Calls flow from get() to
 * provideInstance to proxyProvidesAppConfig, which null-checks the result. No instance is kept, so
 * each get() resolves the repository again and builds a new config.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppConfig;
import com.landavik.application.AppRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAppConfigFactory implements Factory<AppConfig> {
  private final AppModule module;
  private final Provider<AppRepository> appRepositoryProvider;
  
  public AppModule_ProvidesAppConfigFactory(AppModule module,
                           Provider<AppRepository> appRepositoryProvider) {
    this.module = module;
    this.appRepositoryProvider = appRepositoryProvider;
  }
  
  public AppConfig get() {
    return provideInstance(module, appRepositoryProvider);
  }
  
  public static AppConfig provideInstance(AppModule module,
                      Provider<AppRepository> appRepositoryProvider) {
    // The repository is resolved on each call, right before the module method runs.
    return proxyProvidesAppConfig(module, appRepositoryProvider.get());
  }
  
  public static AppModule_ProvidesAppConfigFactory create(AppModule module,
                                     Provider<AppRepository> appRepositoryProvider) {
    return new AppModule_ProvidesAppConfigFactory(module, appRepositoryProvider);
  }
  
  public static AppConfig proxyProvidesAppConfig(AppModule instance, AppRepository appRepository) {
    return Preconditions.checkNotNull(instance.providesAppConfig(appRepository),
                     "Cannot return null from a non-@Nullable @Provides method");
  }
}
