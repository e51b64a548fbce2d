/*
 * Supplies the HttpLoggingInterceptor by routing get() through provideInstance to the proxy, which
 * calls BaseNetModule.giveMeHttpLogging and throws NullPointerException on null. Only the module
 * is stored and no result is cached here.
 */
package com.landavik.di.modules.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class BaseNetModule_GiveMeHttpLoggingFactory implements Factory<HttpLoggingInterceptor> {
  private final BaseNetModule module;

  public BaseNetModule_GiveMeHttpLoggingFactory(BaseNetModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(BaseNetModule module) {
    return proxyGiveMeHttpLogging(module);
  }

  public static BaseNetModule_GiveMeHttpLoggingFactory create(BaseNetModule module) {
    return new BaseNetModule_GiveMeHttpLoggingFactory(module);
  }

  public static HttpLoggingInterceptor proxyGiveMeHttpLogging(BaseNetModule instance) {
    return Preconditions.checkNotNull(
        instance.giveMeHttpLogging(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
