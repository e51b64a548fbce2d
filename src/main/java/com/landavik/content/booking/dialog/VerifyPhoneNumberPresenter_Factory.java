/*
 * Builds VerifyPhoneNumberPresenter instances for injection from three providers: the API client,
 * the user use case and the context. get resolves all three providers again on every call, so each
 * call yields a new presenter. The static create method wraps providers in a factory, and
 * newVerifyPhoneNumberPresenter builds a presenter directly from ready values without providers.
 */
package com.landavik.content.booking.dialog;

import android.content.Context;

import com.landavik.network.ClientApi;
import com.landavik.user.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyPhoneNumberPresenter_Factory implements Factory<VerifyPhoneNumberPresenter> {
  private final Provider<ClientApi> clientApiProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<Context> contextProvider;

  public VerifyPhoneNumberPresenter_Factory(Provider<ClientApi> clientApiProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<Context> contextProvider) {
    this.clientApiProvider = clientApiProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VerifyPhoneNumberPresenter get() {
    // No caching here; any reuse of presenters has to come from the scope that wraps this factory.
    return provideInstance(clientApiProvider, userUseCaseProvider, contextProvider);
  }

  public static VerifyPhoneNumberPresenter provideInstance(
      Provider<ClientApi> clientApiProvider, Provider<UserUseCase> userUseCaseProvider,
      Provider<Context> contextProvider) {
    // The arguments are passed in constructor order: client API, user use case, then context.
    return new VerifyPhoneNumberPresenter(clientApiProvider.get(), userUseCaseProvider.get(), contextProvider.get());
  }

  public static VerifyPhoneNumberPresenter_Factory create(
      Provider<ClientApi> clientApiProvider, Provider<UserUseCase> userUseCaseProvider,
      Provider<Context> contextProvider) {
    return new VerifyPhoneNumberPresenter_Factory(clientApiProvider, userUseCaseProvider, contextProvider);
  }

  public static VerifyPhoneNumberPresenter newVerifyPhoneNumberPresenter(ClientApi clientApi,
      UserUseCase userUseCase, Context context) {
    // Skips the providers entirely, for callers that already hold the three dependencies.
    return new VerifyPhoneNumberPresenter(clientApi, userUseCase, context);
  }
}
