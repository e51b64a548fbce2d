/*
 * Hands out an OrderAttributesV2UseCase that the AppModule builds from a ClientApi. The ClientApi
 * provider is stored at construction and resolved inside provideInstance each time get() runs; the
 * proxy then calls the module and checks the result for null.
 */
package com.landavik.di.modules.base;

import com.landavik.OrderAttributesV2.OrderAttributesV2UseCase;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvidesOrderAttributesV2UseCaseFactory implements Factory<OrderAttributesV2UseCase> {
  private final AppModule module;

  /**
   * Supplies the ClientApi passed to the module as its api argument.
   */
  private final Provider<ClientApi> apiProvider;

  public AppModule_ProvidesOrderAttributesV2UseCaseFactory(AppModule module,
      Provider<ClientApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public OrderAttributesV2UseCase get() {
    return provideInstance(module, apiProvider);
  }

  public static OrderAttributesV2UseCase provideInstance(AppModule module,
      Provider<ClientApi> apiProvider) {
    return proxyProvidesOrderAttributesV2UseCase(module, apiProvider.get());
  }

  public static AppModule_ProvidesOrderAttributesV2UseCaseFactory create(AppModule module,
      Provider<ClientApi> apiProvider) {
    return new AppModule_ProvidesOrderAttributesV2UseCaseFactory(module, apiProvider);
  }

  public static OrderAttributesV2UseCase proxyProvidesOrderAttributesV2UseCase(AppModule instance,
      ClientApi api) {
    // A null use case throws a NullPointerException with this message; otherwise the module's
    // object is returned as is.
    return Preconditions.checkNotNull(instance.providesOrderAttributesV2UseCase(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
