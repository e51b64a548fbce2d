/*
 * Supplies the OkHttpClient from four inputs: a Context, the logging interceptor, the
 * ApiClientInterceptor and the Cache. get() hands the stored providers to provideInstance, which
 * resolves all four and passes the values to the proxy. The proxy calls
 * BaseNetModule.giveMeOkHttpClient and throws NullPointerException on a null result. The factory
 * stores only providers, so each call resolves its inputs afresh.
 */
package com.landavik.di.modules.base;

import android.content.Context;

import com.landavik.network.ApiClientInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class BaseNetModule_GiveMeOkHttpClientFactory implements Factory<OkHttpClient> {
  private final BaseNetModule module;

  private final Provider<Context> contextProvider;

  /**
   * Both interceptor providers are read on every get(). The order the interceptors run in is set
   * inside the module, not by the order of these arguments.
   */
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<ApiClientInterceptor> apiClientHeaderInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  public BaseNetModule_GiveMeOkHttpClientFactory(
      BaseNetModule module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<ApiClientInterceptor> apiClientHeaderInterceptorProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.apiClientHeaderInterceptorProvider = apiClientHeaderInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(
        module,
        contextProvider,
        httpLoggingInterceptorProvider,
        apiClientHeaderInterceptorProvider,
        cacheProvider);
  }

  public static OkHttpClient provideInstance(
      BaseNetModule module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<ApiClientInterceptor> apiClientHeaderInterceptorProvider,
      Provider<Cache> cacheProvider) {
    // Arguments are resolved left to right, Context first. A failure in a later provider means no
    // client is built, even though the earlier values were already fetched.
    return proxyGiveMeOkHttpClient(
        module,
        contextProvider.get(),
        httpLoggingInterceptorProvider.get(),
        apiClientHeaderInterceptorProvider.get(),
        cacheProvider.get());
  }

  public static BaseNetModule_GiveMeOkHttpClientFactory create(
      BaseNetModule module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<ApiClientInterceptor> apiClientHeaderInterceptorProvider,
      Provider<Cache> cacheProvider) {
    return new BaseNetModule_GiveMeOkHttpClientFactory(
        module,
        contextProvider,
        httpLoggingInterceptorProvider,
        apiClientHeaderInterceptorProvider,
        cacheProvider);
  }

  public static OkHttpClient proxyGiveMeOkHttpClient(
      BaseNetModule instance,
      Context application,
      HttpLoggingInterceptor loggingInterceptor,
      ApiClientInterceptor apiClientHeaderInterceptor,
      Cache cache) {
    // A null from giveMeOkHttpClient throws NullPointerException here, so consumers never receive
    // a missing client.
    return Preconditions.checkNotNull(
        instance.giveMeOkHttpClient(
            application, loggingInterceptor, apiClientHeaderInterceptor, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
