/*
 * Supplies the payments RealmFactory by resolving a RealmConfiguration and handing it to
 * RealAppModule.providesPaymentRealmFactory, whose lambda opens a Realm on payments.realm each
 * time it is called.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealAppModule_ProvidesPaymentRealmFactoryFactory implements Factory<RealmFactory> {
  private final RealAppModule module;

  // Has to be the PaymentsRealmConfig binding, because a different configuration would point the
  // payments repository at another file.
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public RealAppModule_ProvidesPaymentRealmFactoryFactory(RealAppModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public RealmFactory get() {
    // Nothing is cached, so every call resolves the configuration and wraps it in a new lambda.
    return provideInstance(module, realmConfigurationProvider);
  }

  public static RealmFactory provideInstance(RealAppModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return proxyProvidesPaymentRealmFactory(module, realmConfigurationProvider.get());
  }

  public static RealAppModule_ProvidesPaymentRealmFactoryFactory create(RealAppModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return new RealAppModule_ProvidesPaymentRealmFactoryFactory(module, realmConfigurationProvider);
  }

  public static RealmFactory proxyProvidesPaymentRealmFactory(RealAppModule instance,
      RealmConfiguration realmConfiguration) {
    // Converts a null return from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesPaymentRealmFactory(realmConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
