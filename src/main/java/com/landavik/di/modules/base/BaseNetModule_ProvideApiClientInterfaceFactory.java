/*
 * Supplies the ApiClientInterface used for REST calls: get() resolves the Retrofit provider in
 * provideInstance. The proxy then asks BaseNetModule.provideApiClientInterface to create the
 * interface from that Retrofit, and throws NullPointerException if the result is null.
 */
package com.landavik.di.modules.base;

import com.landavik.network.ApiClientInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BaseNetModule_ProvideApiClientInterfaceFactory implements Factory<ApiClientInterface> {
  private final BaseNetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BaseNetModule_ProvideApiClientInterfaceFactory(
      BaseNetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiClientInterface get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ApiClientInterface provideInstance(
      BaseNetModule module, Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved on each call, so the interface uses the client, converters and base URL
    // of whichever Retrofit the provider returns at that call.
    return proxyProvideApiClientInterface(module, retrofitProvider.get());
  }

  public static BaseNetModule_ProvideApiClientInterfaceFactory create(
      BaseNetModule module, Provider<Retrofit> retrofitProvider) {
    return new BaseNetModule_ProvideApiClientInterfaceFactory(module, retrofitProvider);
  }

  public static ApiClientInterface proxyProvideApiClientInterface(
      BaseNetModule instance, Retrofit retrofit) {
    // The message below is the text carried by the NullPointerException when the module returns
    // null.
    return Preconditions.checkNotNull(
        instance.provideApiClientInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
