/*
 * Supplies the ApiClientInterceptor that the OkHttpClient places first in its interceptor chain.
 * get() forwards the stored Context, AppConfig and AppRepository providers to provideInstance,
 * which resolves them and passes the values to the proxy. The proxy calls
 * BaseNetModule.provideApiClientHeaderInterceptor and rejects a null result.
 */
package com.landavik.di.modules.base;

import android.content.Context;

import com.landavik.application.AppConfig;
import com.landavik.application.AppRepository;
import com.landavik.network.ApiClientInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetModule_ProvideApiClientHeaderInterceptorFactory implements Factory<ApiClientInterceptor> {
  private final BaseNetModule module;

  /**
   * Each provider is read on every get() call, so the interceptor receives the Context, AppConfig
   * and AppRepository that are current at that moment. No values are stored here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public BaseNetModule_ProvideApiClientHeaderInterceptorFactory(
      BaseNetModule module,
      Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public ApiClientInterceptor get() {
    return provideInstance(
        module, contextProvider, appConfigProvider, appRepositoryProvider);
  }

  public static ApiClientInterceptor provideInstance(
      BaseNetModule module,
      Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<AppRepository> appRepositoryProvider) {
    // Resolution order is Context, AppConfig, AppRepository. An exception from any of them stops
    // the call before the module constructs the interceptor.
    return proxyProvideApiClientHeaderInterceptor(
        module, contextProvider.get(), appConfigProvider.get(), appRepositoryProvider.get());
  }

  public static BaseNetModule_ProvideApiClientHeaderInterceptorFactory create(
      BaseNetModule module,
      Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new BaseNetModule_ProvideApiClientHeaderInterceptorFactory(
        module, contextProvider, appConfigProvider, appRepositoryProvider);
  }

  public static ApiClientInterceptor proxyProvideApiClientHeaderInterceptor(
      BaseNetModule instance, Context context, AppConfig appConfig, AppRepository appRepository) {
    // A null from the module method throws NullPointerException here instead of leaving the client
    // without its header interceptor.
    return Preconditions.checkNotNull(
        instance.provideApiClientHeaderInterceptor(context, appConfig, appRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
