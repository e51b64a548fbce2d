/*
 * Contract to store a client configuration from its response model, read it back as an entity, and
 * remove it.
 */
package com.landavik.user;

import com.landavik.network.models.ClientConfigResponseModel;

public interface ClientConfigRepository {

    ClientConfigEntity getClientConfig();

    void removeClientConfig();

    void setClientConfig(ClientConfigResponseModel clientConfigResponseModel);
}
