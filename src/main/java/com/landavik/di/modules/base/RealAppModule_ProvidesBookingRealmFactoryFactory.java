/*
 * Supplies the booking RealmFactory. The RealmConfiguration from its provider goes to
 * RealAppModule.providesBookingRealmFactory, which wraps it in a lambda that opens Realm instances
 * later.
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
public final class RealAppModule_ProvidesBookingRealmFactoryFactory implements Factory<RealmFactory> {
  private final RealAppModule module;

  // Must be the configuration bound under the BookingRealmConfig name, because the field's plain
  // type does not enforce which RealmConfiguration is supplied.
  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public RealAppModule_ProvidesBookingRealmFactoryFactory(RealAppModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public RealmFactory get() {
    return provideInstance(module, realmConfigurationProvider);
  }

  public static RealmFactory provideInstance(RealAppModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    // Resolving the configuration here only builds the lambda; no Realm file is opened until the
    // returned factory is invoked.
    return proxyProvidesBookingRealmFactory(module, realmConfigurationProvider.get());
  }

  public static RealAppModule_ProvidesBookingRealmFactoryFactory create(RealAppModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return new RealAppModule_ProvidesBookingRealmFactoryFactory(module, realmConfigurationProvider);
  }

  public static RealmFactory proxyProvidesBookingRealmFactory(RealAppModule instance,
      RealmConfiguration realmConfiguration) {
    // Throws NullPointerException with this message if the module returns null instead of a
    // factory.
    return Preconditions.checkNotNull(instance.providesBookingRealmFactory(realmConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
