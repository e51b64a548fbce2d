/*
 * Dagger Factory that builds a fresh ApiTransformer on each get(). Gson is pulled from its
 * provider at build time, while the UserUseCase provider is handed over as it is, so that
 * dependency is resolved later inside ApiTransformer.
 */
package com.landavik.network;

import com.landavik.user.UserUseCase;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiTransformer_Factory implements Factory<ApiTransformer> {
  private final Provider<Gson> gsonProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  public ApiTransformer_Factory(Provider<Gson> gsonProvider, Provider<UserUseCase> userUseCaseProvider) {  
    this.gsonProvider = gsonProvider;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public ApiTransformer get() {  
    return provideInstance(gsonProvider, userUseCaseProvider);
  }

  public static ApiTransformer provideInstance(Provider<Gson> gsonProvider, Provider<UserUseCase> userUseCaseProvider) {  
    return new ApiTransformer(gsonProvider.get(), userUseCaseProvider);
  }

  public static ApiTransformer_Factory create(Provider<Gson> gsonProvider, Provider<UserUseCase> userUseCaseProvider) {  
    return new ApiTransformer_Factory(gsonProvider, userUseCaseProvider);
  }

  /**
   * Builds from an already obtained Gson, bypassing any Gson provider.
   */
  public static ApiTransformer newApiTransformer(Gson gson, Provider<UserUseCase> userUseCase) {  
    return new ApiTransformer(gson, userUseCase);
  }
}
