/*
 * Builds BookingDetailsPresenter instances for Dagger. The factory keeps seven providers, and each
 * get() call takes one value from every provider and passes them to the presenter's constructor in
 * a fixed order. The static create method wraps a set of providers in a factory. provideInstance
 * does the resolve-and-construct step without a factory object. newBookingDetailsPresenter
 * constructs straight from dependencies that are already resolved. Whether repeated get() calls
 * share dependency instances depends on how each provider is scoped, not on this class.
 */
package com.landavik.menu.history;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactory;
import com.landavik.network.ClientApi;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.util.Translate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingDetailsPresenter_Factory implements Factory<BookingDetailsPresenter> {
  /**
   * The providers stay unresolved until get() runs, so each presenter gets its dependencies at
   * build time, not when the factory is created.
   */
  private final Provider<Translate> translateProvider;

  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<BookingLocationResourceFactory> resourceFactoryProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<BookingCardDetailsListItemViewFactory> viewFactoryProvider;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  public BookingDetailsPresenter_Factory(Provider<Translate> translateProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<BookingLocationResourceFactory> resourceFactoryProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<BookingCardDetailsListItemViewFactory> viewFactoryProvider,
      Provider<ClientApi> clientApiProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    this.translateProvider = translateProvider;
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.resourceFactoryProvider = resourceFactoryProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.viewFactoryProvider = viewFactoryProvider;
    this.clientApiProvider = clientApiProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
  }

  @Override
  public BookingDetailsPresenter get() {
    // Delegates to the static method, so instance callers and static callers build the presenter
    // the same way.
    return provideInstance(translateProvider, tripUseCaseProvider, resourceFactoryProvider,
        userUseCaseProvider, viewFactoryProvider, clientApiProvider, clientConfigUseCaseProvider);
  }

  public static BookingDetailsPresenter provideInstance(Provider<Translate> translateProvider,
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<BookingLocationResourceFactory> resourceFactoryProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<BookingCardDetailsListItemViewFactory> viewFactoryProvider,
      Provider<ClientApi> clientApiProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    // The arguments must follow the constructor's parameter order: Translate, TripUseCase,
    // resource factory, UserUseCase, view factory, ClientApi, then ClientConfigUseCase. Each
    // provider's get() runs once per call, left to right. An unscoped provider therefore gives
    // every presenter its own object.
    return new BookingDetailsPresenter(translateProvider.get(), tripUseCaseProvider.get(), resourceFactoryProvider.get(), userUseCaseProvider.get(), viewFactoryProvider.get(), clientApiProvider.get(), clientConfigUseCaseProvider.get());
  }

  public static BookingDetailsPresenter_Factory create(
      Provider<Translate> translateProvider, Provider<TripUseCase> tripUseCaseProvider,
      Provider<BookingLocationResourceFactory> resourceFactoryProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<BookingCardDetailsListItemViewFactory> viewFactoryProvider,
      Provider<ClientApi> clientApiProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    // No dependency is resolved here; values are only fetched later, when get() is called on the
    // returned factory.
    return new BookingDetailsPresenter_Factory(translateProvider, tripUseCaseProvider, resourceFactoryProvider, userUseCaseProvider, viewFactoryProvider, clientApiProvider, clientConfigUseCaseProvider);
  }

  public static BookingDetailsPresenter newBookingDetailsPresenter(Translate translate,
      TripUseCase tuc, BookingLocationResourceFactory resourceFactory, UserUseCase uuc,
      BookingCardDetailsListItemViewFactory viewFactory, ClientApi api,
      ClientConfigUseCase ccuc) {
    // The caller supplies every dependency already resolved, so no provider is consulted and no
    // lookup happens here.
    return new BookingDetailsPresenter(translate, tuc, resourceFactory, uuc, viewFactory, api, ccuc);
  }
}
