/*
 * Dagger Factory that supplies a FeedbackUseCaseImpl from a ClientApi Provider.
 */
package com.landavik.booking;

import com.landavik.network.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackUseCaseImpl_Factory implements Factory<FeedbackUseCaseImpl> {
  private final Provider<ClientApi> clientApiProvider;

  public FeedbackUseCaseImpl_Factory(Provider<ClientApi> clientApiProvider) {
    this.clientApiProvider = clientApiProvider;
  }

  @Override
  public FeedbackUseCaseImpl get() {
    // Builds a new FeedbackUseCaseImpl on every call and pulls ClientApi from the provider each
    // time.
    return provideInstance(clientApiProvider);
  }

  public static FeedbackUseCaseImpl provideInstance(Provider<ClientApi> clientApiProvider) {
    return new FeedbackUseCaseImpl(clientApiProvider.get());
  }

  /**
   * Stores the provider only; nothing is read from it until get is called.
   */
  public static FeedbackUseCaseImpl_Factory create(Provider<ClientApi> clientApiProvider) {
    return new FeedbackUseCaseImpl_Factory(clientApiProvider);
  }

  /**
   * Constructs directly from an existing ClientApi, with no provider involved.
   */
  public static FeedbackUseCaseImpl newFeedbackUseCaseImpl(ClientApi clientApi) {
    return new FeedbackUseCaseImpl(clientApi);
  }
}
