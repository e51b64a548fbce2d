/*
 * Dagger factory that builds BookingLocationResourceFactory, reading the Context from its provider
 * each time an instance is requested.
 */
package com.landavik.content.booking.base;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingLocationResourceFactory_Factory implements Factory<BookingLocationResourceFactory> {
  private final Provider<Context> contextProvider;

  public BookingLocationResourceFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BookingLocationResourceFactory get() {
    // Constructs a new instance on every call; nothing here caches the result.
    return provideInstance(contextProvider);
  }

  public static BookingLocationResourceFactory provideInstance(Provider<Context> contextProvider) {
    return new BookingLocationResourceFactory(contextProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static BookingLocationResourceFactory_Factory create(Provider<Context> contextProvider) {
    return new BookingLocationResourceFactory_Factory(contextProvider);
  }

  /**
   * Skips the provider and builds directly from a Context already at hand.
   */
  public static BookingLocationResourceFactory newBookingLocationResourceFactory(Context context) {
    return new BookingLocationResourceFactory(context);
  }
}
