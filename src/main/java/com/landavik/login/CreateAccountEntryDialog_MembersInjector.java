/*
 * Fills CreateAccountEntryDialog's injected AppConfig field from a provider; injectMembers is the
 * entry point, and the static helper does the single field assignment.
 */
package com.landavik.login;

import com.landavik.application.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountEntryDialog_MembersInjector implements MembersInjector<CreateAccountEntryDialog> {
  private final Provider<AppConfig> appConfigProvider;

  public CreateAccountEntryDialog_MembersInjector(Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<CreateAccountEntryDialog> create(Provider<AppConfig> appConfigProvider) {
    return new CreateAccountEntryDialog_MembersInjector(appConfigProvider);
  }

  @Override
  public void injectMembers(CreateAccountEntryDialog instance) {
    // The provider is queried on every injection, so whether dialogs share one AppConfig depends
    // on how the provider is bound.
    injectAppConfig(instance, appConfigProvider.get());
  }

  /**
   * Static so callers can set the field directly without a provider.
   */
  public static void injectAppConfig(CreateAccountEntryDialog instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
