/*
 * Supplies a dialog with its ClientConfigUseCase by taking a fresh instance from the provider on
 * each injectMembers call and assigning it to the dialog's field. The static injectClientConfig
 * performs the same assignment with a value the caller already holds.
 */
package com.landavik.content.booking.dialog;

import com.landavik.booking.ClientConfigUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPassengerOptionDialog_MembersInjector implements MembersInjector<SelectPassengerOptionDialog> {
  private final Provider<ClientConfigUseCase> clientConfigProvider;

  public SelectPassengerOptionDialog_MembersInjector(Provider<ClientConfigUseCase> clientConfigProvider) {
    this.clientConfigProvider = clientConfigProvider;
  }

  public static MembersInjector<SelectPassengerOptionDialog> create(Provider<ClientConfigUseCase> clientConfigProvider) {
    return new SelectPassengerOptionDialog_MembersInjector(clientConfigProvider);
  }

  @Override
  public void injectMembers(SelectPassengerOptionDialog instance) {
    // get is called once per injection, so the provider decides whether instances are shared.
    injectClientConfig(instance, clientConfigProvider.get());
  }

  public static void injectClientConfig(SelectPassengerOptionDialog instance,
      ClientConfigUseCase clientConfig) {
    instance.clientConfig = clientConfig;
  }
}
