/*
 * Builds TripUseCase instances for Dagger from three providers of its dependencies. get() and
 * provideInstance ask each provider for its current value and call the constructor, while
 * newTripUseCase takes the dependencies directly.
 */
package com.landavik.trips;

import com.landavik.application.AppRepository;
import com.landavik.booking.repository.BookingRepository;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripUseCase_Factory implements Factory<TripUseCase> {
  private final Provider<BookingRepository> bookingRepositoryProvider;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public TripUseCase_Factory(
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<ClientApi> clientApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.clientApiProvider = clientApiProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public TripUseCase get() {
    // Each call builds a new instance, and each construction starts a full trips refresh.
    return provideInstance(bookingRepositoryProvider, clientApiProvider, appRepositoryProvider);
  }

  public static TripUseCase provideInstance(
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<ClientApi> clientApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    // Arguments follow the constructor order: repository, API client, app repository.
    return new TripUseCase(
        bookingRepositoryProvider.get(),
        clientApiProvider.get(),
        appRepositoryProvider.get());
  }

  public static TripUseCase_Factory create(
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<ClientApi> clientApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new TripUseCase_Factory(
        bookingRepositoryProvider, clientApiProvider, appRepositoryProvider);
  }

  /**
   * Skips providers, for callers that already hold the three dependencies.
   */
  public static TripUseCase newTripUseCase(
      BookingRepository bookingRepository, ClientApi clientApi, AppRepository appRepository) {
    return new TripUseCase(bookingRepository, clientApi, appRepository);
  }
}
