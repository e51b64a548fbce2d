/*
 * Dagger factory for VoucherUseCase, built from a ClientApi and a VoucherRepository that each come
 * from their own provider. get() hands off to provideInstance, which resolves both providers and
 * passes the values to the proxy. The proxy has AppModule.providesVoucherUseCase do the
 * construction and turns a null result into a NullPointerException. Nothing is cached, so each
 * get() resolves both providers and calls the module anew.
 */
package com.landavik.di.modules.base;

import com.landavik.network.ClientApi;
import com.landavik.vouchers.repositoty.VoucherRepository;
import com.landavik.vouchers.usecase.VoucherUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesVoucherUseCaseFactory implements Factory<VoucherUseCase> {
  private final AppModule module;

  private final Provider<ClientApi> clientApiProvider;

  private final Provider<VoucherRepository> voucherRepositoryProvider;

  public AppModule_ProvidesVoucherUseCaseFactory(
      AppModule module,
      Provider<ClientApi> clientApiProvider,
      Provider<VoucherRepository> voucherRepositoryProvider) {
    this.module = module;
    this.clientApiProvider = clientApiProvider;
    this.voucherRepositoryProvider = voucherRepositoryProvider;
  }

  @Override
  public VoucherUseCase get() {
    return provideInstance(module, clientApiProvider, voucherRepositoryProvider);
  }

  public static VoucherUseCase provideInstance(
      AppModule module,
      Provider<ClientApi> clientApiProvider,
      Provider<VoucherRepository> voucherRepositoryProvider) {
    // Java evaluates arguments left to right, so the ClientApi provider is asked before the
    // VoucherRepository provider; if the first throws, the second is never called.
    return proxyProvidesVoucherUseCase(
        module, clientApiProvider.get(), voucherRepositoryProvider.get());
  }

  public static AppModule_ProvidesVoucherUseCaseFactory create(
      AppModule module,
      Provider<ClientApi> clientApiProvider,
      Provider<VoucherRepository> voucherRepositoryProvider) {
    return new AppModule_ProvidesVoucherUseCaseFactory(
        module, clientApiProvider, voucherRepositoryProvider);
  }

  public static VoucherUseCase proxyProvidesVoucherUseCase(
      AppModule instance, ClientApi clientApi, VoucherRepository voucherRepository) {
    return Preconditions.checkNotNull(
        instance.providesVoucherUseCase(clientApi, voucherRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
