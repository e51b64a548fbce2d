/*
 * Dagger module that builds the location stack for one activity scope. It provides an RxLocation
 * client from the injected Context, three LocationRequest settings told apart by @Named
 * qualifiers, and a LocationServiceImpl that takes the Activity, all three requests and the
 * RxLocation client. Dagger must resolve the three named requests and the RxLocation binding
 * before it can build the LocationService.
 */
package com.landavik.di.modules.base;

import android.app.Activity;
import android.content.Context;

import com.landavik.content.location.LocationServiceImpl;
import com.landavik.di.customannotactions.PerActivity;
import com.landavik.location.LocationService;
import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.RxLocation;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class BaseLocationModule {
    @PerActivity
    @Provides RxLocation providesRxLocation(Context context) {
        return new RxLocation(context);
    }

    @PerActivity
    @Provides LocationService providesLocationProvider(Activity activity,
                                                       RxLocation rxLocation,
                                                       @Named("LowestPriorityLocationRequest") LocationRequest lowestPriorityLocationRequest,
                                                       @Named("BalancedPriorityLocationRequest") LocationRequest balancedPriorityLocationRequest,
                                                       @Named("HighPriorityLocationRequest") LocationRequest highPriorityLocationRequest) {
        return new LocationServiceImpl(activity, lowestPriorityLocationRequest, balancedPriorityLocationRequest, highPriorityLocationRequest, rxLocation);
    }

    @PerActivity
    @Provides @Named("LowestPriorityLocationRequest") LocationRequest providesLowestPriorityLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        // Only the priority is set; the interval values stay at whatever LocationRequest.create()
        // gives.
        locationRequest.setPriority(LocationRequest.PRIORITY_NO_POWER);

        return locationRequest;
    }


    @PerActivity
    @Provides @Named("BalancedPriorityLocationRequest") LocationRequest providesBalancedPriorityLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        // Intervals are in milliseconds: updates are requested every 15 s but accepted as often as
        // every 1 s when they are available sooner.
        locationRequest.setInterval(15000L);
        locationRequest.setFastestInterval(1000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        return locationRequest;
    }


    @PerActivity
    @Provides @Named("HighPriorityLocationRequest") LocationRequest providesHighAccuracyLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        // Uses the same 1 s fastest interval as the balanced request but a 5 s requested interval,
        // three times as frequent as the balanced 15 s.
        locationRequest.setInterval(5000L);
        locationRequest.setFastestInterval(1000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        return locationRequest;
    }
}
