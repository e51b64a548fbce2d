/*
 * Builds a PaymentsRepository for Dagger by calling RealAppModule.providesRealmPaymentsRepository
 * with a RealmFactory. The RealmFactory comes from a Provider held in a field. get passes the
 * stored module and that provider to provideInstance, which resolves the provider and hands the
 * result to the proxy method.
 */
package com.landavik.di.modules.base;

import com.landavik.payment.PaymentsRepository;
import com.landavik.realm.RealmFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealAppModule_ProvidesRealmPaymentsRepositoryFactory
    implements Factory<PaymentsRepository> {
  private final RealAppModule module;

  private final Provider<RealmFactory> realmFactoryProvider;

  public RealAppModule_ProvidesRealmPaymentsRepositoryFactory(
      RealAppModule module, Provider<RealmFactory> realmFactoryProvider) {
    this.module = module;
    this.realmFactoryProvider = realmFactoryProvider;
  }

  @Override
  public PaymentsRepository get() {
    return provideInstance(module, realmFactoryProvider);
  }

  public static PaymentsRepository provideInstance(
      RealAppModule module, Provider<RealmFactory> realmFactoryProvider) {
    // The provider is resolved anew on every call, so whether the same RealmFactory is reused
    // depends on the provider passed to create.
    return proxyProvidesRealmPaymentsRepository(module, realmFactoryProvider.get());
  }

  public static RealAppModule_ProvidesRealmPaymentsRepositoryFactory create(
      RealAppModule module, Provider<RealmFactory> realmFactoryProvider) {
    return new RealAppModule_ProvidesRealmPaymentsRepositoryFactory(module, realmFactoryProvider);
  }

  public static PaymentsRepository proxyProvidesRealmPaymentsRepository(
      RealAppModule instance, RealmFactory realmFactory) {
    // A null repository from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesRealmPaymentsRepository(realmFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
