/*
 * Sets the dialog's clientConfigUseCase field, read for fee currencies, from the provider it was
 * created with.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.ClientConfigUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectOrderAttributesV2Dialog_MembersInjector implements MembersInjector<SelectOrderAttributesV2Dialog> {
  private final Provider<ClientConfigUseCase> clientConfigUseCaseProvider;

  public SelectOrderAttributesV2Dialog_MembersInjector(Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    this.clientConfigUseCaseProvider = clientConfigUseCaseProvider;
  }

  public static MembersInjector<SelectOrderAttributesV2Dialog> create(Provider<ClientConfigUseCase> clientConfigUseCaseProvider) {
    return new SelectOrderAttributesV2Dialog_MembersInjector(clientConfigUseCaseProvider);
  }

  @Override
  public void injectMembers(SelectOrderAttributesV2Dialog instance) {
    // The provider is asked again on each injection.
    injectClientConfigUseCase(instance, clientConfigUseCaseProvider.get());
  }

  /**
   * Static, so the field can be set with a given use case without a provider.
   */
  public static void injectClientConfigUseCase(SelectOrderAttributesV2Dialog instance,
      ClientConfigUseCase clientConfigUseCase) {
    instance.clientConfigUseCase = clientConfigUseCase;
  }
}
