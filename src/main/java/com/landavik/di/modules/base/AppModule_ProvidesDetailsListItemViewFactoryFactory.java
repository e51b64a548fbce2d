/*
 * Supplies a BookingCardDetailsListItemViewFactory straight from the AppModule, which takes no
 * arguments, unlike the confirm variant that needs a Translate. Calls go get(), then
 * provideInstance, then the proxy method.
 */
package com.landavik.di.modules.base;

import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class AppModule_ProvidesDetailsListItemViewFactoryFactory implements Factory<BookingCardDetailsListItemViewFactory> {
  private final AppModule module;

  public AppModule_ProvidesDetailsListItemViewFactoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BookingCardDetailsListItemViewFactory get() {
    return provideInstance(module);
  }

  public static BookingCardDetailsListItemViewFactory provideInstance(AppModule module) {
    return proxyProvidesDetailsListItemViewFactory(module);
  }

  public static AppModule_ProvidesDetailsListItemViewFactoryFactory create(AppModule module) {
    return new AppModule_ProvidesDetailsListItemViewFactoryFactory(module);
  }

  public static BookingCardDetailsListItemViewFactory proxyProvidesDetailsListItemViewFactory(
      AppModule instance) {
    // The module is asked again on every call; returning null throws a NullPointerException
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(instance.providesDetailsListItemViewFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
