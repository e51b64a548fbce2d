/*
 * Sets a BookTripDialog's tripUseCase and bookingLocationResourceFactory fields from two
 * providers, as a Dagger MembersInjector. create wraps the providers. injectMembers asks each
 * provider for a value at call time and passes it to a static setter, and those setters can also
 * be called directly with instances already in hand. Values are fetched on every injectMembers
 * call, so whether two dialogs share an object depends on what the providers return.
 */
package com.landavik.content.booking.dialog;

import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.trips.TripUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookTripDialog_MembersInjector implements MembersInjector<BookTripDialog> {
  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<BookingLocationResourceFactory> bookingLocationResourceFactoryProvider;

  public BookTripDialog_MembersInjector(Provider<TripUseCase> tripUseCaseProvider,
      Provider<BookingLocationResourceFactory> bookingLocationResourceFactoryProvider) {
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.bookingLocationResourceFactoryProvider = bookingLocationResourceFactoryProvider;
  }

  public static MembersInjector<BookTripDialog> create(
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<BookingLocationResourceFactory> bookingLocationResourceFactoryProvider) {
    return new BookTripDialog_MembersInjector(tripUseCaseProvider, bookingLocationResourceFactoryProvider);
  }

  @Override
  public void injectMembers(BookTripDialog instance) {
    // The trip use case is set before the factory. Both get() calls run here, not when the
    // injector is created.
    injectTripUseCase(instance, tripUseCaseProvider.get());
    injectBookingLocationResourceFactory(instance, bookingLocationResourceFactoryProvider.get());
  }

  public static void injectTripUseCase(BookTripDialog instance, TripUseCase tripUseCase) {
    // This is a direct field write, so tripUseCase must stay non-private and BookTripDialog must
    // stay in this package.
    instance.tripUseCase = tripUseCase;
  }

  public static void injectBookingLocationResourceFactory(BookTripDialog instance,
      BookingLocationResourceFactory bookingLocationResourceFactory) {
    instance.bookingLocationResourceFactory = bookingLocationResourceFactory;
  }
}
