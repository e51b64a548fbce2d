/*
 * Declares getting, fetching as a Single, and removing a ClientConfigEntity.
 */
package com.landavik.booking;

import com.landavik.user.ClientConfigEntity;

import io.reactivex.Single;

public interface ClientConfigUseCase {
    ClientConfigEntity getClientConfig();

    Single<ClientConfigEntity> fetchClientConfigRemote();

    void removeClientConfig();
}
