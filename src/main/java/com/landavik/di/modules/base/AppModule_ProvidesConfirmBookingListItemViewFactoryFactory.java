/*
 * Produces a BookingCardConfirmListItemViewFactory by passing a Translate, taken from its
 * provider, into the AppModule's matching provides method. The static provideInstance and proxy
 * methods let callers supply either a Provider or an already resolved Translate, and every path
 * ends with a null check on the module's result.
 */
package com.landavik.di.modules.base;

import com.landavik.content.booking.details.list.item.BookingCardConfirmListItemViewFactory;
import com.landavik.util.Translate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvidesConfirmBookingListItemViewFactoryFactory implements Factory<BookingCardConfirmListItemViewFactory> {
  private final AppModule module;

  /**
   * Queried on each get(), so whether the Translate is fresh or shared depends on the provider,
   * not on this class.
   */
  private final Provider<Translate> translateProvider;

  public AppModule_ProvidesConfirmBookingListItemViewFactoryFactory(AppModule module,
      Provider<Translate> translateProvider) {
    this.module = module;
    this.translateProvider = translateProvider;
  }

  @Override
  public BookingCardConfirmListItemViewFactory get() {
    return provideInstance(module, translateProvider);
  }

  public static BookingCardConfirmListItemViewFactory provideInstance(AppModule module,
      Provider<Translate> translateProvider) {
    return proxyProvidesConfirmBookingListItemViewFactory(module, translateProvider.get());
  }

  public static AppModule_ProvidesConfirmBookingListItemViewFactoryFactory create(AppModule module,
      Provider<Translate> translateProvider) {
    return new AppModule_ProvidesConfirmBookingListItemViewFactoryFactory(module, translateProvider);
  }

  public static BookingCardConfirmListItemViewFactory proxyProvidesConfirmBookingListItemViewFactory(
      AppModule instance, Translate translate) {
    // A null view factory from the module throws a NullPointerException with this message rather
    // than being returned.
    return Preconditions.checkNotNull(instance.providesConfirmBookingListItemViewFactory(translate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
