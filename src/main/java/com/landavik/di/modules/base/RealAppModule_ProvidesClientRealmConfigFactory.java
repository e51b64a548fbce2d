/*
 * Supplies the client-config RealmConfiguration by taking a RealmClientConfigModule from its
 * provider and passing it to RealAppModule.providesClientRealmConfig.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmClientConfigModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealAppModule_ProvidesClientRealmConfigFactory implements Factory<RealmConfiguration> {
  private final RealAppModule module;

  // Its module instance decides which model classes the clientConfig.realm schema holds.
  private final Provider<RealmClientConfigModule> clientConfigModuleProvider;

  public RealAppModule_ProvidesClientRealmConfigFactory(RealAppModule module,
      Provider<RealmClientConfigModule> clientConfigModuleProvider) {
    this.module = module;
    this.clientConfigModuleProvider = clientConfigModuleProvider;
  }

  @Override
  public RealmConfiguration get() {
    // Builds a fresh configuration on each call. The result uses schema version 1 and deletes the
    // file when a migration is needed, so client config data does not survive schema changes.
    return provideInstance(module, clientConfigModuleProvider);
  }

  public static RealmConfiguration provideInstance(RealAppModule module,
      Provider<RealmClientConfigModule> clientConfigModuleProvider) {
    return proxyProvidesClientRealmConfig(module, clientConfigModuleProvider.get());
  }

  public static RealAppModule_ProvidesClientRealmConfigFactory create(RealAppModule module,
      Provider<RealmClientConfigModule> clientConfigModuleProvider) {
    return new RealAppModule_ProvidesClientRealmConfigFactory(module, clientConfigModuleProvider);
  }

  public static RealmConfiguration proxyProvidesClientRealmConfig(RealAppModule instance,
      RealmClientConfigModule clientConfigModule) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providesClientRealmConfig(clientConfigModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
