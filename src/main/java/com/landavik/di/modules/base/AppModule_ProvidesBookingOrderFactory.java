/*
 * Wraps AppModule.providesBookingOrder in a Dagger Factory; the instance path through get() and
 * the static paths through provideInstance or the proxy method all end in the same module call.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.BookingOrder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class AppModule_ProvidesBookingOrderFactory implements Factory<BookingOrder> {
  /**
   * Held for the factory's lifetime; each get() reuses this module rather than creating a new one.
   */
  private final AppModule module;

  public AppModule_ProvidesBookingOrderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BookingOrder get() {
    return provideInstance(module);
  }

  public static BookingOrder provideInstance(AppModule module) {
    return proxyProvidesBookingOrder(module);
  }

  public static AppModule_ProvidesBookingOrderFactory create(AppModule module) {
    return new AppModule_ProvidesBookingOrderFactory(module);
  }

  public static BookingOrder proxyProvidesBookingOrder(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesBookingOrder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
