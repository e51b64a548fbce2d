/*
 * Builds a VoucherRepository for Dagger by calling RealAppModule.providesVoucherRealmRepository
 * with a RealmFactory. The RealmFactory comes from a Provider held in a field. get passes the
 * stored module and that provider to provideInstance, which resolves the provider and hands the
 * result to the proxy method.
 */
package com.landavik.di.modules.base;

import com.landavik.realm.RealmFactory;
import com.landavik.vouchers.repositoty.VoucherRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealAppModule_ProvidesVoucherRealmRepositoryFactory implements Factory<VoucherRepository> {
  private final RealAppModule module;

  private final Provider<RealmFactory> realmFactoryProvider;

  public RealAppModule_ProvidesVoucherRealmRepositoryFactory(
      RealAppModule module, Provider<RealmFactory> realmFactoryProvider) {
    this.module = module;
    this.realmFactoryProvider = realmFactoryProvider;
  }

  @Override
  public VoucherRepository get() {
    return provideInstance(module, realmFactoryProvider);
  }

  public static VoucherRepository provideInstance(
      RealAppModule module, Provider<RealmFactory> realmFactoryProvider) {
    // The provider is resolved on every call, so whether the same RealmFactory is shared between
    // repositories depends on the provider passed to create.
    return proxyProvidesVoucherRealmRepository(module, realmFactoryProvider.get());
  }

  public static RealAppModule_ProvidesVoucherRealmRepositoryFactory create(
      RealAppModule module, Provider<RealmFactory> realmFactoryProvider) {
    return new RealAppModule_ProvidesVoucherRealmRepositoryFactory(module, realmFactoryProvider);
  }

  public static VoucherRepository proxyProvidesVoucherRealmRepository(
      RealAppModule instance, RealmFactory realmFactory) {
    // A null repository from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesVoucherRealmRepository(realmFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
