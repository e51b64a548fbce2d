/*
 * Builds the LocationService from an Activity, an RxLocation and three LocationRequest objects.
 * get() hands the stored providers to provideInstance, which resolves each one and passes the
 * concrete values to the proxy. The proxy calls BaseLocationModule.providesLocationProvider and
 * rejects a null result. The static create() and provideInstance let callers build or run the
 * factory without going through get().
 */
package com.landavik.di.modules.base;

import android.app.Activity;

import com.landavik.location.LocationService;
import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.RxLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseLocationModule_ProvidesLocationProviderFactory implements Factory<LocationService> {
  private final BaseLocationModule module;

  /**
   * Read on each get() call, so the service receives whatever Activity this provider returns at
   * that moment rather than one fixed when the factory was built.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<RxLocation> rxLocationProvider;

  /**
   * The three LocationRequest providers share one type and differ only by position in the
   * constructor and create(). Swapping two of them would still compile, but the service would
   * receive the wrong priority request.
   */
  private final Provider<LocationRequest> lowestPriorityLocationRequestProvider;

  private final Provider<LocationRequest> balancedPriorityLocationRequestProvider;

  private final Provider<LocationRequest> highPriorityLocationRequestProvider;

  public BaseLocationModule_ProvidesLocationProviderFactory(
      BaseLocationModule module,
      Provider<Activity> activityProvider,
      Provider<RxLocation> rxLocationProvider,
      Provider<LocationRequest> lowestPriorityLocationRequestProvider,
      Provider<LocationRequest> balancedPriorityLocationRequestProvider,
      Provider<LocationRequest> highPriorityLocationRequestProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.rxLocationProvider = rxLocationProvider;
    this.lowestPriorityLocationRequestProvider = lowestPriorityLocationRequestProvider;
    this.balancedPriorityLocationRequestProvider = balancedPriorityLocationRequestProvider;
    this.highPriorityLocationRequestProvider = highPriorityLocationRequestProvider;
  }

  @Override
  public LocationService get() {
    return provideInstance(
        module,
        activityProvider,
        rxLocationProvider,
        lowestPriorityLocationRequestProvider,
        balancedPriorityLocationRequestProvider,
        highPriorityLocationRequestProvider);
  }

  public static LocationService provideInstance(
      BaseLocationModule module,
      Provider<Activity> activityProvider,
      Provider<RxLocation> rxLocationProvider,
      Provider<LocationRequest> lowestPriorityLocationRequestProvider,
      Provider<LocationRequest> balancedPriorityLocationRequestProvider,
      Provider<LocationRequest> highPriorityLocationRequestProvider) {
    // Arguments are evaluated left to right, Activity first. If any provider throws, construction
    // stops before providesLocationProvider runs, and the values already resolved are discarded.
    return proxyProvidesLocationProvider(
        module,
        activityProvider.get(),
        rxLocationProvider.get(),
        lowestPriorityLocationRequestProvider.get(),
        balancedPriorityLocationRequestProvider.get(),
        highPriorityLocationRequestProvider.get());
  }

  public static BaseLocationModule_ProvidesLocationProviderFactory create(
      BaseLocationModule module,
      Provider<Activity> activityProvider,
      Provider<RxLocation> rxLocationProvider,
      Provider<LocationRequest> lowestPriorityLocationRequestProvider,
      Provider<LocationRequest> balancedPriorityLocationRequestProvider,
      Provider<LocationRequest> highPriorityLocationRequestProvider) {
    return new BaseLocationModule_ProvidesLocationProviderFactory(
        module,
        activityProvider,
        rxLocationProvider,
        lowestPriorityLocationRequestProvider,
        balancedPriorityLocationRequestProvider,
        highPriorityLocationRequestProvider);
  }

  public static LocationService proxyProvidesLocationProvider(
      BaseLocationModule instance,
      Activity activity,
      RxLocation rxLocation,
      LocationRequest lowestPriorityLocationRequest,
      LocationRequest balancedPriorityLocationRequest,
      LocationRequest highPriorityLocationRequest) {
    // A null LocationService from the module throws NullPointerException here with the message
    // below.
    return Preconditions.checkNotNull(
        instance.providesLocationProvider(
            activity,
            rxLocation,
            lowestPriorityLocationRequest,
            balancedPriorityLocationRequest,
            highPriorityLocationRequest), "Cannot return null from a non-@Nullable @Provides method");
  }
}
