/*
 * Supplies a ClientApi by calling RealNetModule.giveMeApiClient with an ApiClientInterface,
 * ApiTransformer, BookingTransformer, TripCalculationTransformer and PushProvider, each taken from
 * its own provider. The module and the five providers are stored at construction. Each get call
 * pulls fresh values from all five providers and calls the module again, so nothing is cached
 * here; any reuse depends on how the providers are scoped. The static helpers do the same work
 * without an instance: provideInstance resolves the providers, and proxyGiveMeApiClient calls the
 * module with values already in hand.
 */
package com.landavik.di.modules.base;

import com.landavik.network.ApiClientInterface;
import com.landavik.network.ApiTransformer;
import com.landavik.network.ClientApi;
import com.landavik.network.booking.transformer.BookingTransformer;
import com.landavik.network.booking.transformer.TripCalculationTransformer;
import com.landavik.pushnotifications.PushProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealNetModule_GiveMeApiClientFactory implements Factory<ClientApi> {
  /**
   * The module whose giveMeApiClient method builds every ClientApi this factory returns.
   */
  private final RealNetModule module;

  private final Provider<ApiClientInterface> apiClientInterfaceProvider;

  private final Provider<ApiTransformer> apiTransformerProvider;

  private final Provider<BookingTransformer> bookingTransformerProvider;

  private final Provider<TripCalculationTransformer> tripCalculationTransformerProvider;

  private final Provider<PushProvider> pushProvider;

  public RealNetModule_GiveMeApiClientFactory(RealNetModule module,
      Provider<ApiClientInterface> apiClientInterfaceProvider,
      Provider<ApiTransformer> apiTransformerProvider,
      Provider<BookingTransformer> bookingTransformerProvider,
      Provider<TripCalculationTransformer> tripCalculationTransformerProvider,
      Provider<PushProvider> pushProvider) {
    this.module = module;
    this.apiClientInterfaceProvider = apiClientInterfaceProvider;
    this.apiTransformerProvider = apiTransformerProvider;
    this.bookingTransformerProvider = bookingTransformerProvider;
    this.tripCalculationTransformerProvider = tripCalculationTransformerProvider;
    this.pushProvider = pushProvider;
  }

  @Override
  public ClientApi get() {
    // Delegates to the static path, so a call through the interface and a direct provideInstance
    // call behave the same.
    return provideInstance(module, apiClientInterfaceProvider, apiTransformerProvider, bookingTransformerProvider, tripCalculationTransformerProvider, pushProvider);
  }

  public static ClientApi provideInstance(RealNetModule module,
      Provider<ApiClientInterface> apiClientInterfaceProvider,
      Provider<ApiTransformer> apiTransformerProvider,
      Provider<BookingTransformer> bookingTransformerProvider,
      Provider<TripCalculationTransformer> tripCalculationTransformerProvider,
      Provider<PushProvider> pushProvider) {
    // Java evaluates the arguments left to right, so the providers are asked in the order shown.
    // If one of them throws, the later providers are never asked and the module is not called.
    return proxyGiveMeApiClient(module, apiClientInterfaceProvider.get(), apiTransformerProvider.get(), bookingTransformerProvider.get(), tripCalculationTransformerProvider.get(), pushProvider.get());
  }

  public static RealNetModule_GiveMeApiClientFactory create(RealNetModule module,
      Provider<ApiClientInterface> apiClientInterfaceProvider,
      Provider<ApiTransformer> apiTransformerProvider,
      Provider<BookingTransformer> bookingTransformerProvider,
      Provider<TripCalculationTransformer> tripCalculationTransformerProvider,
      Provider<PushProvider> pushProvider) {
    // Static entry point with the same effect as the constructor; no provider is resolved until
    // get is called.
    return new RealNetModule_GiveMeApiClientFactory(module, apiClientInterfaceProvider, apiTransformerProvider, bookingTransformerProvider, tripCalculationTransformerProvider, pushProvider);
  }

  public static ClientApi proxyGiveMeApiClient(RealNetModule instance,
      ApiClientInterface apiClientInterface, ApiTransformer apiTransformer,
      BookingTransformer bookingTransformer,
      TripCalculationTransformer tripCalculationTransformer, PushProvider pushProvider) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get never hands out a null ClientApi.
    return Preconditions.checkNotNull(instance.giveMeApiClient(apiClientInterface, apiTransformer, bookingTransformer, tripCalculationTransformer, pushProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
