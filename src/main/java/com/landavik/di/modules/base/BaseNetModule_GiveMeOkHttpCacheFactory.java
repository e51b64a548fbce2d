/*
 * Supplies the OkHttp Cache: get() resolves the LandavikNewApplication provider in provideInstance
 * and passes the application to the proxy. The proxy calls BaseNetModule.giveMeOkHttpCache and
 * rejects a null result.
 */
package com.landavik.di.modules.base;

import com.landavik.LandavikNewApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class BaseNetModule_GiveMeOkHttpCacheFactory implements Factory<Cache> {
  private final BaseNetModule module;

  private final Provider<LandavikNewApplication> applicationProvider;

  public BaseNetModule_GiveMeOkHttpCacheFactory(
      BaseNetModule module, Provider<LandavikNewApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return provideInstance(module, applicationProvider);
  }

  public static Cache provideInstance(
      BaseNetModule module, Provider<LandavikNewApplication> applicationProvider) {
    // The application is resolved on each call, and the module method takes the cache directory
    // from it.
    return proxyGiveMeOkHttpCache(module, applicationProvider.get());
  }

  public static BaseNetModule_GiveMeOkHttpCacheFactory create(
      BaseNetModule module, Provider<LandavikNewApplication> applicationProvider) {
    return new BaseNetModule_GiveMeOkHttpCacheFactory(module, applicationProvider);
  }

  public static Cache proxyGiveMeOkHttpCache(
      BaseNetModule instance, LandavikNewApplication application) {
    // This factory keeps no Cache, and the module builds a new one on every call. Calling it twice
    // directly would therefore create two Cache objects over the same directory.
    return Preconditions.checkNotNull(
        instance.giveMeOkHttpCache(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
