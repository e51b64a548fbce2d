/*
 * Supplies BookingRepository by taking a RealmFactory from its provider and passing it to
 * RealAppModule.providesBookingRepository, which builds a RealmBasedBookingRepository.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.repository.BookingRepository;
import com.landavik.realm.RealmFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealAppModule_ProvidesBookingRepositoryFactory implements Factory<BookingRepository> {
  private final RealAppModule module;

  // Expected to be the factory bound as Booking Realm Factory, so that the repository works on the
  // default.realm file; the type alone would accept any of the five factories.
  private final Provider<RealmFactory> realmFactoryProvider;

  public RealAppModule_ProvidesBookingRepositoryFactory(RealAppModule module,
      Provider<RealmFactory> realmFactoryProvider) {
    this.module = module;
    this.realmFactoryProvider = realmFactoryProvider;
  }

  @Override
  public BookingRepository get() {
    // No instance is kept here, so each call constructs another repository.
    return provideInstance(module, realmFactoryProvider);
  }

  public static BookingRepository provideInstance(RealAppModule module,
      Provider<RealmFactory> realmFactoryProvider) {
    return proxyProvidesBookingRepository(module, realmFactoryProvider.get());
  }

  public static RealAppModule_ProvidesBookingRepositoryFactory create(RealAppModule module,
      Provider<RealmFactory> realmFactoryProvider) {
    return new RealAppModule_ProvidesBookingRepositoryFactory(module, realmFactoryProvider);
  }

  public static BookingRepository proxyProvidesBookingRepository(RealAppModule instance,
      RealmFactory realmFactory) {
    // A null repository from the module stops here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesBookingRepository(realmFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
