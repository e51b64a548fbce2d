/*
 * Builds DiscountUseCaseImpl objects for Dagger. The factory keeps a Provider of ClientApi and
 * asks it for a ClientApi on every get(), so each get() returns a new DiscountUseCaseImpl. Static
 * helpers build either a factory or an instance straight from a ClientApi.
 */
package com.landavik.discount.usecase;

import com.landavik.network.ClientApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscountUseCaseImpl_Factory implements Factory<DiscountUseCaseImpl> {

    private final Provider<ClientApi> clientApiProvider;

    public DiscountUseCaseImpl_Factory(Provider<ClientApi> clientApiProvider) {
        this.clientApiProvider = clientApiProvider;
    }

    @Override
    public DiscountUseCaseImpl get() {
        return provideInstance(clientApiProvider);
    }

    public static DiscountUseCaseImpl provideInstance(Provider<ClientApi> clientApiProvider) {
        // The provider is queried at this moment, so the Provider's own scoping decides whether
        // instances share one ClientApi.
        return new DiscountUseCaseImpl(clientApiProvider.get());
    }

    public static DiscountUseCaseImpl_Factory create(Provider<ClientApi> clientApiProvider) {
        return new DiscountUseCaseImpl_Factory(clientApiProvider);
    }

    /**
     * Skips the provider when a ClientApi is already at hand.
     */
    public static DiscountUseCaseImpl newDiscountUseCaseImpl(ClientApi clientApi) {
        return new DiscountUseCaseImpl(clientApi);
    }
}
