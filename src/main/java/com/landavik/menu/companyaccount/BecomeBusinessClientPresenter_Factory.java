/*
 * A Dagger factory that builds a new presenter on every get(). It takes the two validators and the
 * API client from their providers at that moment. The static create returns a factory over the
 * same providers. provideInstance builds a presenter from given providers without a factory
 * instance. newBecomeBusinessClientPresenter calls the constructor with values that are already
 * resolved.
 */
package com.landavik.menu.companyaccount;

import com.landavik.legacy.validators.EmailValidator;
import com.landavik.legacy.validators.NameValidator;
import com.landavik.network.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BecomeBusinessClientPresenter_Factory implements Factory<BecomeBusinessClientPresenter> {
  /**
   * The providers are stored unresolved; nothing is requested from them until get() runs.
   */
  private final Provider<NameValidator> nameValidatorProvider;

  private final Provider<EmailValidator> emailValidatorProvider;

  private final Provider<ClientApi> clientApiProvider;

  public BecomeBusinessClientPresenter_Factory(
      Provider<NameValidator> nameValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<ClientApi> clientApiProvider) {
    this.nameValidatorProvider = nameValidatorProvider;
    this.emailValidatorProvider = emailValidatorProvider;
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public BecomeBusinessClientPresenter get() {
    // Each call yields a distinct presenter, because no instance is cached here.
    return provideInstance(nameValidatorProvider, emailValidatorProvider, clientApiProvider);
  }

  public static BecomeBusinessClientPresenter provideInstance(
      Provider<NameValidator> nameValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<ClientApi> clientApiProvider) {
    // The providers are read in constructor order: name validator, email validator, API client.
    return new BecomeBusinessClientPresenter(
        nameValidatorProvider.get(), emailValidatorProvider.get(), clientApiProvider.get());
  }

  public static BecomeBusinessClientPresenter_Factory create(
      Provider<NameValidator> nameValidatorProvider,
      Provider<EmailValidator> emailValidatorProvider,
      Provider<ClientApi> clientApiProvider) {
    return new BecomeBusinessClientPresenter_Factory(nameValidatorProvider, emailValidatorProvider, clientApiProvider);
  }

  /** Proxies {@link BecomeBusinessClientPresenter#BecomeBusinessClientPresenter(NameValidator, EmailValidator, ClientApi)} */
  public static BecomeBusinessClientPresenter newBecomeBusinessClientPresenter(
      NameValidator nameValidator, EmailValidator emailValidator, ClientApi clientApi) {
    return new BecomeBusinessClientPresenter(nameValidator, emailValidator, clientApi);
  }
}
