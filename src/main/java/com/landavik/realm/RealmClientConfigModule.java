/*
 * Groups the client configuration, passenger option, campaign region and coordinate models into
 * one Realm schema module.
 */
package com.landavik.realm;

import com.landavik.booking.repository.RealmCampaignRegion;
import com.landavik.booking.repository.RealmClientConfig;
import com.landavik.booking.repository.RealmCoordinate;
import com.landavik.booking.repository.RealmPassengerOption;

import io.realm.annotations.RealmModule;

// Local storage module
@RealmModule(classes = {RealmClientConfig.class, RealmPassengerOption.class, RealmCampaignRegion.class, RealmCoordinate.class})
public class RealmClientConfigModule {

    // File name of the Realm that holds this module's models.
    public static final String REALM_NAME = "clientConfig.realm";
}
