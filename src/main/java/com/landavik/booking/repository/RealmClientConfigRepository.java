/*
 * Persists the server's client configuration in Realm and converts the stored object back into a
 * ClientConfigEntity for the rest of the app. setClientConfig wipes the Realm and inserts a
 * freshly built RealmClientConfig in one transaction, so one config is stored at a time.
 * getClientConfig reads the first stored config and maps it field by field, turning passenger
 * options, campaign regions and the flattened bounding box back into domain objects. Each call
 * fetches its Realm from the injected RealmFactory.
 */
package com.landavik.booking.repository;

import com.landavik.api.config.MapBoundingBox;
import com.landavik.api.config.PassengerOption;
import com.landavik.network.models.ClientConfigResponseModel;
import com.landavik.realm.RealmFactory;
import com.landavik.user.CampainRegion;
import com.landavik.user.ClientConfigEntity;
import com.landavik.user.ClientConfigRepository;
import com.google.android.gms.maps.model.LatLng;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.joda.time.DateTimeZone;

public class RealmClientConfigRepository implements ClientConfigRepository {
    private final RealmFactory realmFactory;

    public RealmClientConfigRepository(RealmFactory realmFactory) {
        this.realmFactory = realmFactory;
    }

    @Override
    public void setClientConfig(ClientConfigResponseModel clientConfigResponseModel) {
        // Building, clearing and inserting run in one transaction, so readers see either the old
        // config or the new one, never an empty Realm in between.
        realmFactory.get().executeTransaction(realm -> {
            RealmClientConfig clientConfig = RealmClientConfig.fromResponseModel(clientConfigResponseModel);
            // deleteAll removes objects of every class in this Realm, not only configs; clearing
            // before the insert keeps a single stored config, and each one from fromResponseModel
            // has primary key 0 anyway.
            realm.deleteAll();
            realm.insertOrUpdate(clientConfig);
        });
    }

    @Override
    public ClientConfigEntity getClientConfig() {
        // findFirst gives null when nothing is stored, which toClientConfigEntity turns into a
        // null entity.
        RealmClientConfig realmClientConfig = realmFactory.get().where(RealmClientConfig.class).findFirst();
        return toClientConfigEntity(realmClientConfig);
    }

    @Override
    public void removeClientConfig() {
        // Clears every object in the Realm, the same delete that setClientConfig performs before
        // inserting.
        realmFactory.get().executeTransaction(realm -> realm.deleteAll());
    }

    /**
     * Copies the stored values into a new entity, keeping nulls in boxed flags and numbers; a null
     * input gives null.
     */
    private ClientConfigEntity toClientConfigEntity(@Nullable RealmClientConfig realmClientConfig) {
        if (realmClientConfig == null) return null;
        ClientConfigEntity clientConfigEntity = new ClientConfigEntity();
        clientConfigEntity.setEnvironmentalCarEnabled(realmClientConfig.realmGet$environmentalCarEnabled());
        clientConfigEntity.setStationWagonEnabled(realmClientConfig.realmGet$stationWagonEnabled());
        clientConfigEntity.setSmsNotificationsEnabled(realmClientConfig.realmGet$smsNotificationsEnabled());
        clientConfigEntity.setDefaultCurrency(realmClientConfig.realmGet$defaultCurrency());
        clientConfigEntity.setFeedbackMaxIntervalInDays(realmClientConfig.realmGet$feedbackMaxIntervalInDays());
        clientConfigEntity.setFacebookSignInEnabled(realmClientConfig.realmGet$facebookSignInEnabled());
        clientConfigEntity.setGoogleSignInEnabled(realmClientConfig.realmGet$googleSignInEnabled());
        clientConfigEntity.setCreditCardPaymentsEnabled(realmClientConfig.realmGet$creditCardPaymentsEnabled());
        clientConfigEntity.setCreditCardPaymentsProvider(realmClientConfig.realmGet$creditCardPaymentsProvider());
        clientConfigEntity.setPayPalPaymentsEnabled(realmClientConfig.realmGet$payPalPaymentsEnabled());
        clientConfigEntity.setFixedPriceEnabled(realmClientConfig.realmGet$fixedPriceEnabled());
        clientConfigEntity.setTimeSelectionEnabled(realmClientConfig.realmGet$timeSelectionEnabled());
        clientConfigEntity.setContactPhone(realmClientConfig.realmGet$contactPhone());
        clientConfigEntity.setContactEmail(realmClientConfig.realmGet$contactEmail());
        clientConfigEntity.setPassengerOptions(toPassengerOptionList(realmClientConfig.realmGet$passengerOptions()));
        clientConfigEntity.setBrand(realmClientConfig.realmGet$brand());
        clientConfigEntity.setOpenDestinationEnabled(realmClientConfig.realmGet$openDestinationEnabled());
        clientConfigEntity.setTaxiCardsEnabled(realmClientConfig.realmGet$taxiCardsEnabled());
        clientConfigEntity.setCampaignsEnabled(realmClientConfig.realmGet$campaignsEnabled());
        clientConfigEntity.setMapBoundingBox(toMapBoundingBoxEntity(realmClientConfig));
        clientConfigEntity.setAppVersionOutdated(realmClientConfig.realmGet$appVersionOutdated());
        // The stored RealmList itself is handed to the setter; no copy into a plain list is made
        // here.
        clientConfigEntity.setOrderAttributes(realmClientConfig.realmGet$orderAttributes());
        clientConfigEntity.setFaqUrl(realmClientConfig.realmGet$faqUrl());
        clientConfigEntity.setAnonymousAccountsEnabled(realmClientConfig.realmGet$anonymousAccountsEnabled());
        clientConfigEntity.setTravelerSelectionEnabled(realmClientConfig.realmGet$travelerSelectionEnabled());
        clientConfigEntity.setViaAddressEnabled(realmClientConfig.realmGet$viaAddressEnabled());
        clientConfigEntity.setRequestEnterpriseAccountEnabled(realmClientConfig.realmGet$requestEnterpriseAccountEnabled());
        clientConfigEntity.setRequireFleetAvailability(realmClientConfig.realmGet$requireFleetAvailability());
        clientConfigEntity.setCampainRegions(toCampaignRegionList(realmClientConfig.realmGet$campaignRegions()));
        return clientConfigEntity;
    }

    /**
     * Returns null, not an empty list, when no list is stored; otherwise one CampainRegion per
     * stored region, in stored order.
     */
    private List<CampainRegion> toCampaignRegionList(RealmList<RealmCampaignRegion> realmCampaignRegion) {
        List<CampainRegion> restoredCampainRegion = null;
        if(null != realmCampaignRegion) {
            restoredCampainRegion = new ArrayList<>();
            for (RealmCampaignRegion realmcampainregion : realmCampaignRegion) {
                CampainRegion cr = new CampainRegion();

                cr.setAmount(realmcampainregion.realmGet$amount());
                cr.setCurrency(realmcampainregion.realmGet$currency());
                cr.setId(realmcampainregion.realmGet$id());
                // Joda's forID returns the default zone for a null ID and throws
                // IllegalArgumentException for an unknown one, so a bad stored zone string fails
                // the whole read.
                DateTimeZone timeZone = DateTimeZone.forID(realmcampainregion.realmGet$timeZone());
                cr.setStartHour(realmcampainregion.realmGet$startHour());
                cr.setEndTime(realmcampainregion.realmGet$endTime());
                cr.setTimeZone(timeZone);
                List<LatLng> areas = new ArrayList<>();
                // The accessor returns a raw RealmList, hence the cast; each coordinate becomes a
                // LatLng with latitude first.
                for (RealmCoordinate realmAreas : (RealmList<RealmCoordinate>) realmcampainregion.realmGet$area()) {
                    areas.add(new LatLng(realmAreas.getLat(), realmAreas.getLon()));
                }
                cr.setAreas(areas);
                restoredCampainRegion.add(cr);
            }
        }
        return restoredCampainRegion;
    }

    /**
     * Never returns null, unlike the campaign region conversion, so callers can iterate the result
     * directly.
     */
    private List<PassengerOption> toPassengerOptionList(RealmList<RealmPassengerOption> realmPassengerOptions) {
        List<PassengerOption> passengerOptions = new ArrayList<>();
        // Passenger options are only stored when the server sent them
        if (realmPassengerOptions == null) return passengerOptions;
        for (RealmPassengerOption realmPassengerOption : realmPassengerOptions) {

            // The stored value is narrowed with intValue for the PassengerOption constructor.
            passengerOptions.add(new PassengerOption(
                    realmPassengerOption.realmGet$name(),
                    realmPassengerOption.realmGet$value().intValue()
            ));
        }
        return passengerOptions;
    }

    /**
     * Always builds a box, even when all four edges are null because the response had none.
     * Arguments go in the order south, north, west, east, unlike the storage order south, east,
     * north, west: stored 59.0, 18.5, 60.0, 17.5 are passed as 59.0, 60.0, 17.5, 18.5.
     */
    private MapBoundingBox toMapBoundingBoxEntity(RealmClientConfig realmClientConfig) {
        return new MapBoundingBox(
                realmClientConfig.realmGet$mapBoundingBoxSouthLatitude(),
                realmClientConfig.realmGet$mapBoundingBoxNorthLatitude(),
                realmClientConfig.realmGet$mapBoundingBoxWestLongitude(),
                realmClientConfig.realmGet$mapBoundingBoxEastLongitude()
        );
    }
}
