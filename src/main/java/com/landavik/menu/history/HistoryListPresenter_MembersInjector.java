/*
 * Assigns the presenter's two field-injected dependencies, the navigator and the client API. The
 * static helpers write the package-private fields directly, which is why this class shares the
 * presenter's package. injectMembers requests a fresh value from each provider on every call.
 */
package com.landavik.menu.history;

import com.landavik.navigation.Navigator;
import com.landavik.network.ClientApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryListPresenter_MembersInjector implements
        MembersInjector<HistoryListPresenter> {
    private final Provider<Navigator> intentNavigatorProvider;

    private final Provider<ClientApi> clientApiProvider;

    public HistoryListPresenter_MembersInjector(Provider<Navigator> intentNavigatorProvider,
                                                Provider<ClientApi> clientApiProvider) {
        this.intentNavigatorProvider = intentNavigatorProvider;
        this.clientApiProvider = clientApiProvider;
    }

    public static MembersInjector<HistoryListPresenter> create(
            Provider<Navigator> intentNavigatorProvider, Provider<ClientApi> clientApiProvider) {
        return new HistoryListPresenter_MembersInjector(intentNavigatorProvider, clientApiProvider);
    }

    @Override
    public void injectMembers(HistoryListPresenter instance) {
        injectIntentNavigator(instance, intentNavigatorProvider.get());
        injectClientApi(instance, clientApiProvider.get());
    }

    public static void injectIntentNavigator(HistoryListPresenter instance, Navigator intentNavigator) {
        instance.intentNavigator = intentNavigator;
    }

    public static void injectClientApi(HistoryListPresenter instance, ClientApi clientApi) {
        instance.clientApi = clientApi;
    }
}
