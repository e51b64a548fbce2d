/*
 * Supplies RealmClientConfigRepository by passing the RealmFactory from its provider to
 * RealAppModule.providesClientConfigRepository and null-checking the result.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.repository.RealmClientConfigRepository;
import com.landavik.realm.RealmFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealAppModule_ProvidesClientConfigRepositoryFactory implements Factory<RealmClientConfigRepository> {
  private final RealAppModule module;

  // Should supply the Client Config Realm Factory, which opens clientConfig.realm.
  private final Provider<RealmFactory> realmFactoryProvider;

  public RealAppModule_ProvidesClientConfigRepositoryFactory(RealAppModule module,
      Provider<RealmFactory> realmFactoryProvider) {
    this.module = module;
    this.realmFactoryProvider = realmFactoryProvider;
  }

  @Override
  public RealmClientConfigRepository get() {
    // Each call builds a new repository, because nothing is cached in this class.
    return provideInstance(module, realmFactoryProvider);
  }

  public static RealmClientConfigRepository provideInstance(RealAppModule module,
      Provider<RealmFactory> realmFactoryProvider) {
    return proxyProvidesClientConfigRepository(module, realmFactoryProvider.get());
  }

  public static RealAppModule_ProvidesClientConfigRepositoryFactory create(RealAppModule module,
      Provider<RealmFactory> realmFactoryProvider) {
    return new RealAppModule_ProvidesClientConfigRepositoryFactory(module, realmFactoryProvider);
  }

  public static RealmClientConfigRepository proxyProvidesClientConfigRepository(RealAppModule instance,
      RealmFactory realmFactory) {
    // Null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesClientConfigRepository(realmFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
