/*
 * Yields a FeedbackUseCase from AppModule.providesFeedbackUseCase, fed with a ClientApi. The
 * stored provider is resolved inside provideInstance on each get(), and the resulting ClientApi
 * goes to the proxy, which calls the module and null-checks what it returns.
 */
package com.landavik.di.modules.base;

import com.landavik.booking.FeedbackUseCase;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvidesFeedbackUseCaseFactory implements Factory<FeedbackUseCase> {
  private final AppModule module;

  /**
   * Held unresolved so the ClientApi is looked up at each get() rather than at construction.
   */
  private final Provider<ClientApi> clientApiProvider;

  public AppModule_ProvidesFeedbackUseCaseFactory(AppModule module,
      Provider<ClientApi> clientApiProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public FeedbackUseCase get() {
    return provideInstance(module, clientApiProvider);
  }

  public static FeedbackUseCase provideInstance(AppModule module,
      Provider<ClientApi> clientApiProvider) {
    return proxyProvidesFeedbackUseCase(module, clientApiProvider.get());
  }

  public static AppModule_ProvidesFeedbackUseCaseFactory create(AppModule module,
      Provider<ClientApi> clientApiProvider) {
    return new AppModule_ProvidesFeedbackUseCaseFactory(module, clientApiProvider);
  }

  public static FeedbackUseCase proxyProvidesFeedbackUseCase(AppModule instance,
      ClientApi clientApi) {
    // A null use case from the module surfaces as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesFeedbackUseCase(clientApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
