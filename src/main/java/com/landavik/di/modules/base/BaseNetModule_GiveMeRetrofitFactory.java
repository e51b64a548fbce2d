/*
 * Supplies the Retrofit instance: provideInstance resolves the OkHttpClient, Gson and AppConfig
 * providers and passes them to the proxy. The proxy calls BaseNetModule.giveMeRetrofit and rejects
 * a null result. get() and the static create() only move the stored providers into that path, and
 * the factory keeps no Retrofit between calls.
 */
package com.landavik.di.modules.base;

import com.landavik.application.AppConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class BaseNetModule_GiveMeRetrofitFactory implements Factory<Retrofit> {
  private final BaseNetModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppConfig> appConfigProvider;

  public BaseNetModule_GiveMeRetrofitFactory(
      BaseNetModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, okHttpClientProvider, gsonProvider, appConfigProvider);
  }

  public static Retrofit provideInstance(
      BaseNetModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<AppConfig> appConfigProvider) {
    // Providers are resolved in argument order: client, then Gson, then AppConfig. The base URL is
    // read from AppConfig only inside the module method.
    return proxyGiveMeRetrofit(
        module, okHttpClientProvider.get(), gsonProvider.get(), appConfigProvider.get());
  }

  public static BaseNetModule_GiveMeRetrofitFactory create(
      BaseNetModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<AppConfig> appConfigProvider) {
    return new BaseNetModule_GiveMeRetrofitFactory(
        module, okHttpClientProvider, gsonProvider, appConfigProvider);
  }

  public static Retrofit proxyGiveMeRetrofit(
      BaseNetModule instance, OkHttpClient okHttpClient, Gson gson, AppConfig appConfig) {
    // A null Retrofit from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.giveMeRetrofit(okHttpClient, gson, appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
