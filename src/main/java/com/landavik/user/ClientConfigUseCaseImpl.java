/*
 * Serves the client configuration from two sources: a remote fetch through ClientApi and a local
 * store in RealmClientConfigRepository. fetchClientConfigRemote first hands each successful
 * response to the repository, then maps the same response into a ClientConfigEntity. This means
 * the store is written before the subscriber sees the result. getClientConfig and
 * removeClientConfig pass straight through to the repository.
 */
package com.landavik.user;

import com.landavik.api.config.MapBoundingBox;
import com.landavik.api.config.PassengerOption;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.repository.RealmClientConfigRepository;
import com.landavik.network.ClientApi;
import com.landavik.network.models.ClientConfigResponseModel;
import com.landavik.network.models.MapBoundingBoxResponseModel;
import com.landavik.network.models.PassengerOptionResponseModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class ClientConfigUseCaseImpl implements ClientConfigUseCase {
    @Nonnull
    private final RealmClientConfigRepository clientConfigRepository;
    @Nonnull
    private final ClientApi clientApi;

    @Inject
    public ClientConfigUseCaseImpl(@Nonnull RealmClientConfigRepository clientConfigRepository, @Nonnull ClientApi clientApi) {
        this.clientConfigRepository = clientConfigRepository;
        this.clientApi = clientApi;
    }

    @Override
    public Single<ClientConfigEntity> fetchClientConfigRemote() {
        // doOnSuccess runs before map, so the raw response model is saved before it is converted.
        // If saving throws, the Single signals an error and map is skipped. If the conversion
        // throws, the store already holds the response.
        return clientApi.getClientConfig()
                .doOnSuccess(this::setClientConfig)
                .map(this::toClientEntity);
    }

    @Override
    public void removeClientConfig() {
        clientConfigRepository.removeClientConfig();
    }

    @Override
    public ClientConfigEntity getClientConfig() {
        return clientConfigRepository.getClientConfig();
    }

    private void setClientConfig(ClientConfigResponseModel response) {
        clientConfigRepository.setClientConfig(response);
    }

    /**
     * Copies the flags one by one. campainRegions is not copied here, so it stays null in the
     * result.
     */
    private ClientConfigEntity toClientEntity(ClientConfigResponseModel model) {
        // Boxed flags pass through unchanged, so a null in the model stays null in the entity and
        // only throws later if it is read through an is-method.
        ClientConfigEntity entity = new ClientConfigEntity();
        entity.setEnvironmentalCarEnabled(model.environmentalCarEnabled);
        entity.setStationWagonEnabled(model.stationWagonEnabled);
        entity.setSmsNotificationsEnabled(model.smsNotificationsEnabled);
        entity.setDefaultCurrency(model.defaultCurrency);
        entity.setFeedbackMaxIntervalInDays(model.feedbackMaxIntervalInDays);
        entity.setFacebookSignInEnabled(model.facebookSignInEnabled);
        entity.setGoogleSignInEnabled(model.googleSignInEnabled);
        entity.setCreditCardPaymentsEnabled(model.creditCardPaymentsEnabled);
        entity.setCreditCardPaymentsProvider(model.creditCardPaymentsProvider);
        entity.setPayPalPaymentsEnabled(model.payPalPaymentsEnabled);
        entity.setFixedPriceEnabled(model.fixedPriceEnabled);
        entity.setTimeSelectionEnabled(model.timeSelectionEnabled);
        entity.setContactPhone(model.contactPhone);
        entity.setContactEmail(model.contactEmail);
        // A null response list becomes an empty list, so after this mapping the entity's
        // passengerOptions is never null, and isPassengerOptionsEnabled depends only on the size.
        entity.setPassengerOptions(toPassengerOptionList(model.passengerOptionResponseModels));
        entity.setBrand(model.brand);
        entity.setOpenDestinationEnabled(model.openDestinationEnabled);
        entity.setTaxiCardsEnabled(model.taxiCardsEnabled);
        entity.setCampaignsEnabled(model.campaignsEnabled);
        // toMapBoundingBoxEntity reads the model's fields directly, so the response must carry a
        // bounding box; a null one throws before any entity is returned.
        entity.setMapBoundingBox(toMapBoundingBoxEntity(model.mapBoundingBox));
        entity.setAppVersionOutdated(model.appVersionOutdated);
        entity.setOrderAttributes(model.orderAttributes);
        entity.setFaqUrl(model.faqUrl);
        entity.setAnonymousAccountsEnabled(model.anonymousAccountsEnabled);
        entity.setTravelerSelectionEnabled(model.travelerSelectionEnabled);
        entity.setRequestEnterpriseAccountEnabled(model.requestEnterpriseAccountEnabled);
        entity.setRequireFleetAvailability(model.requireFleetAvailability);
        entity.setViaAddressEnabled(model.viaAddressEnabled);
        return entity;
    }

    private List<PassengerOption> toPassengerOptionList(List<PassengerOptionResponseModel> passengerOptionResponseModels) {
        List<PassengerOption> passengerOptions = new ArrayList<>();
        // Null input returns an empty list instead of null. Otherwise each response item becomes
        // one PassengerOption built from its name and value, in the same order, so two items give
        // a two-element list.
        if (passengerOptionResponseModels == null) {
            return passengerOptions;
        }
        for (PassengerOptionResponseModel passengerOptionResponseModel: passengerOptionResponseModels) {
            passengerOptions.add(new PassengerOption(
                    passengerOptionResponseModel.name,
                    passengerOptionResponseModel.value
            ));
        }
        return passengerOptions;
    }

    private MapBoundingBox toMapBoundingBoxEntity(MapBoundingBoxResponseModel mapBoundingBoxResponseModel) {
        // Passes the four edges in the order south, north, west, east; the MapBoundingBox
        // constructor receives them positionally, so the order must match its parameters.
        return new MapBoundingBox(
                mapBoundingBoxResponseModel.southLatitude,
                mapBoundingBoxResponseModel.northLatitude,
                mapBoundingBoxResponseModel.westLongitude,
                mapBoundingBoxResponseModel.eastLongitude
        );
    }
}
