/*
 * Creates HistoryListPresenter instances for dependency injection. The three constructor
 * dependencies are taken from their providers first; the navigator and the client API are then
 * assigned through the static helpers of HistoryListPresenter_MembersInjector. get() goes through
 * provideInstance each time, so every call builds a new presenter and asks each provider for a
 * value again. newHistoryListPresenter runs only the constructor, leaving both injected fields
 * null.
 */
package com.landavik.menu.history;

import com.landavik.booking.ClientConfigUseCase;
import com.landavik.navigation.Navigator;
import com.landavik.network.ClientApi;
import com.landavik.trips.TripUseCase;
import com.landavik.util.Translate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryListPresenter_Factory implements Factory<HistoryListPresenter> {
  private final Provider<TripUseCase> tripUseCaseProvider;

  private final Provider<Translate> translateProvider;

  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  private final Provider<Navigator> intentNavigatorProvider;

  private final Provider<ClientApi> clientApiProvider;

  public HistoryListPresenter_Factory(
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<Translate> translateProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<Navigator> intentNavigatorProvider,
      Provider<ClientApi> clientApiProvider) {
    this.tripUseCaseProvider = tripUseCaseProvider;
    this.translateProvider = translateProvider;
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
    this.intentNavigatorProvider = intentNavigatorProvider;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public HistoryListPresenter get() {
    return provideInstance(
        tripUseCaseProvider,
        translateProvider,
        clientConfigUseCaseProvider,
        intentNavigatorProvider,
        clientApiProvider);
  }

  public static HistoryListPresenter provideInstance(
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<Translate> translateProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<Navigator> intentNavigatorProvider,
      Provider<ClientApi> clientApiProvider) {
    // The constructor runs first, so intentNavigator and clientApi are still null until the two
    // inject calls below have run.
    HistoryListPresenter instance =
        new HistoryListPresenter(
            tripUseCaseProvider.get(), translateProvider.get(), clientConfigUseCaseProvider.get());
    HistoryListPresenter_MembersInjector.injectIntentNavigator(
        instance, intentNavigatorProvider.get());
    HistoryListPresenter_MembersInjector.injectClientApi(instance, clientApiProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no dependency is requested until get() is called.
   */
  public static HistoryListPresenter_Factory create(
      Provider<TripUseCase> tripUseCaseProvider,
      Provider<Translate> translateProvider,
      Provider<ClientConfigUseCase> clientConfigUseCaseProvider,
      Provider<Navigator> intentNavigatorProvider,
      Provider<ClientApi> clientApiProvider) {
    return new HistoryListPresenter_Factory(
        tripUseCaseProvider,
        translateProvider,
        clientConfigUseCaseProvider,
        intentNavigatorProvider,
        clientApiProvider);
  }

  /**
   * Skips field injection, so the caller must set intentNavigator and clientApi before any
   * navigation or directions request.
   */
  public static HistoryListPresenter newHistoryListPresenter(
      TripUseCase tripUseCase,
      Translate translate,
      ClientConfigUseCase clientConfigUseCase) {
    return new HistoryListPresenter(tripUseCase, translate, clientConfigUseCase);
  }
}
