/*
 * Dagger module that binds ClientApi to a RestClient built from the API interface, two
 * booking-related transformers, a general transformer and a push provider, and includes
 * BaseNetModule in the same graph.
 */
package com.landavik.di.modules.base;

import com.landavik.network.ApiClientInterface;
import com.landavik.network.ApiTransformer;
import com.landavik.network.ClientApi;
import com.landavik.network.RestClient;
import com.landavik.network.booking.transformer.BookingTransformer;
import com.landavik.network.booking.transformer.TripCalculationTransformer;
import com.landavik.pushnotifications.PushProvider;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(
        includes = BaseNetModule.class
)
public class RealNetModule {

    /**
     * Provides the api client service implementation.
     *
     * @return a Api client service implementation.
     */
    @Provides
    @Singleton
    ClientApi giveMeApiClient(ApiClientInterface apiClientInterface, ApiTransformer apiTransformer, BookingTransformer bookingTransformer, TripCalculationTransformer tripCalculationTransformer, PushProvider pushProvider){
        // Because of the Singleton scope, the component keeps this one RestClient, so every
        // consumer of ClientApi shares the same instance and its five collaborators.
        return new RestClient(apiClientInterface, apiTransformer, bookingTransformer, tripCalculationTransformer, pushProvider);
    }

}
