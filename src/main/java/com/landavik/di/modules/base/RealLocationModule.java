/*
 * Dagger module that builds the location use case from a LocationService and a ClientApi, and
 * includes BaseLocationModule in the same graph.
 */
package com.landavik.di.modules.base;

import com.landavik.content.location.LocationUseCase;
import com.landavik.content.location.LocationUseCaseImpl;
import com.landavik.di.customannotactions.PerActivity;
import com.landavik.location.LocationService;
import com.landavik.network.ClientApi;

import dagger.Provides;

@dagger.Module(includes = BaseLocationModule.class)
public class RealLocationModule {

    /**
     * PerActivity lets the component decide how long the result is shared; each direct call to
     * this method creates a new LocationUseCaseImpl.
     */
    @PerActivity
    @Provides
    public LocationUseCase providesLocationUseCase(LocationService locationService, ClientApi clientApiInstance) {
        return new LocationUseCaseImpl(locationService, clientApiInstance);
    }
}
