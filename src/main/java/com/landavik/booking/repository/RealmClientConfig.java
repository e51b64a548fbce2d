/*
 * Holds the client configuration received from the server as a Realm-persisted object, and builds
 * it from the network response model. fromResponseModel copies each scalar straight across,
 * flattens the map bounding box into four edge values, and turns passenger options, campaign
 * regions and their area points into Realm lists through the two static converters. Every field is
 * read and written through the realmGet$/realmSet$ pairs, which a managed Realm proxy subclass
 * overrides to reach the database. The object built here is therefore unmanaged until a Realm
 * copies it in, which RealmClientConfigRepository does when it stores the result and later reads
 * it back.
 */
package com.landavik.booking.repository;

import com.landavik.network.CoordinateModel;
import com.landavik.network.booking.model.CampaignRegionModel;
import com.landavik.network.models.ClientConfigResponseModel;
import com.landavik.network.models.PassengerOptionResponseModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_landavik_booking_repository_RealmClientConfigRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

public class RealmClientConfig extends RealmObject
        implements com_landavik_booking_repository_RealmClientConfigRealmProxyInterface {

    /**
     * The primary key is never assigned by fromResponseModel, so every config built there keeps
     * the int default 0 and all of them share one key.
     */
    @PrimaryKey
    public int id;
    /**
     * Flags and numbers are boxed (Boolean, Integer, Double), so a value the server left out is
     * stored as null rather than false or zero.
     */
    Boolean environmentalCarEnabled;
    Boolean stationWagonEnabled;
    Boolean smsNotificationsEnabled;
    String defaultCurrency;
    Integer feedbackMaxIntervalInDays;
    Boolean facebookSignInEnabled;
    Boolean googleSignInEnabled;
    Boolean creditCardPaymentsEnabled;
    String creditCardPaymentsProvider;
    Boolean payPalPaymentsEnabled;
    Boolean fixedPriceEnabled;
    Boolean timeSelectionEnabled;
    String contactPhone;
    String contactEmail;
    /**
     * Stays null unless the response carried a passenger option list; the repository reads a null
     * here back as an empty list.
     */
    RealmList<RealmPassengerOption> passengerOptions;
    String brand;
    Boolean openDestinationEnabled;
    Boolean taxiCardsEnabled;
    Boolean campaignsEnabled;
    /**
     * Always replaced by fromResponseModel with a list converted from the response's campaign
     * regions.
     */
    RealmList<RealmCampaignRegion> campaignRegions;
    /**
     * The four bounding-box edges stay null together when the response has no mapBoundingBox; when
     * it has one, each edge is copied from it separately.
     */
    Double mapBoundingBoxSouthLatitude;
    Double mapBoundingBoxEastLongitude;
    Double mapBoundingBoxNorthLatitude;
    Double mapBoundingBoxWestLongitude;
    Boolean appVersionOutdated;
    /**
     * Plain strings held in a Realm list of primitives; fromResponseModel creates it fresh and
     * fills it from the response.
     */
    RealmList<String> orderAttributes;
    String faqUrl;
    Boolean anonymousAccountsEnabled;
    Boolean travelerSelectionEnabled;
    Boolean viaAddressEnabled;
    Boolean requestEnterpriseAccountEnabled;
    Boolean requireFleetAvailability;

    public RealmClientConfig() {
        // Managed proxies need their Realm context attached on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds an unmanaged config by copying the response field by field through the realmSet$
     * accessors, with nulls in scalar fields passed through unchanged. Nothing is written to a
     * Realm here: the caller must insert the returned object inside a transaction.
     */
    public static RealmClientConfig fromResponseModel(ClientConfigResponseModel responseModel) {
        RealmClientConfig clientConfig = new RealmClientConfig();
        clientConfig.realmSet$environmentalCarEnabled(responseModel.environmentalCarEnabled);
        clientConfig.realmSet$stationWagonEnabled(responseModel.stationWagonEnabled);
        clientConfig.realmSet$smsNotificationsEnabled(responseModel.smsNotificationsEnabled);
        clientConfig.realmSet$defaultCurrency(responseModel.defaultCurrency);
        clientConfig.realmSet$feedbackMaxIntervalInDays(responseModel.feedbackMaxIntervalInDays);
        clientConfig.realmSet$facebookSignInEnabled(responseModel.facebookSignInEnabled);
        clientConfig.realmSet$googleSignInEnabled(responseModel.googleSignInEnabled);
        clientConfig.realmSet$creditCardPaymentsEnabled(responseModel.creditCardPaymentsEnabled);
        clientConfig.realmSet$creditCardPaymentsProvider(responseModel.creditCardPaymentsProvider);
        clientConfig.realmSet$payPalPaymentsEnabled(responseModel.payPalPaymentsEnabled);
        clientConfig.realmSet$fixedPriceEnabled(responseModel.fixedPriceEnabled);
        clientConfig.realmSet$timeSelectionEnabled(responseModel.timeSelectionEnabled);
        clientConfig.realmSet$contactPhone(responseModel.contactPhone);
        clientConfig.realmSet$contactEmail(responseModel.contactEmail);
        // The guard leaves passengerOptions null instead of calling the converter, whose loop
        // needs a non-null list.
        if (responseModel.passengerOptionResponseModels != null)
            clientConfig.realmSet$passengerOptions(
                    RealmClientConfig.toRealmListPassengerOptions(responseModel.passengerOptionResponseModels)
            );
        clientConfig.realmSet$brand(responseModel.brand);
        clientConfig.realmSet$openDestinationEnabled(responseModel.openDestinationEnabled);
        clientConfig.realmSet$taxiCardsEnabled(responseModel.taxiCardsEnabled);
        clientConfig.realmSet$campaignsEnabled(responseModel.campaignsEnabled);
        // For a box with south 59.0, east 18.5, north 60.0 and west 17.5, the four fields receive
        // those same values; without a box none of them is touched.
        if (responseModel.mapBoundingBox != null) {
            clientConfig.realmSet$mapBoundingBoxSouthLatitude(responseModel.mapBoundingBox.southLatitude);
            clientConfig.realmSet$mapBoundingBoxEastLongitude(responseModel.mapBoundingBox.eastLongitude);
            clientConfig.realmSet$mapBoundingBoxNorthLatitude(responseModel.mapBoundingBox.northLatitude);
            clientConfig.realmSet$mapBoundingBoxWestLongitude(responseModel.mapBoundingBox.westLongitude);
        }
        clientConfig.realmSet$appVersionOutdated(responseModel.appVersionOutdated);
        // The getter returns the field, which is still null on a new object, so the empty list
        // must be set first to give addAll a target; two attributes in the response end up as two
        // strings in the same order.
        clientConfig.realmSet$orderAttributes(new RealmList<>());
        clientConfig.realmGet$orderAttributes().addAll(responseModel.orderAttributes);
        clientConfig.realmSet$faqUrl(responseModel.faqUrl);
        clientConfig.realmSet$anonymousAccountsEnabled(responseModel.anonymousAccountsEnabled);
        clientConfig.realmSet$travelerSelectionEnabled(responseModel.travelerSelectionEnabled);
        clientConfig.realmSet$viaAddressEnabled(responseModel.viaAddressEnabled);
        clientConfig.realmSet$requestEnterpriseAccountEnabled(responseModel.requestEnterpriseAccountEnabled);
        clientConfig.realmSet$requireFleetAvailability(responseModel.requireFleetAvailability);
        // Converted with no null check, so the response must carry a campaign region list, empty
        // if there are none.
        clientConfig.realmSet$campaignRegions(RealmClientConfig.toRealmCampaignRegion(responseModel.campaignRegions));
        return clientConfig;
    }

    /**
     * Copies each option's name and value into a new unmanaged RealmPassengerOption, keeping the
     * response order; an empty input gives an empty list.
     */
    public static RealmList<RealmPassengerOption> toRealmListPassengerOptions(List<PassengerOptionResponseModel> options) {
        RealmList<RealmPassengerOption> newOptions = new RealmList<>();
        for (PassengerOptionResponseModel option : options) {
            RealmPassengerOption realmOption = new RealmPassengerOption();
            realmOption.realmSet$name(option.name);
            realmOption.realmSet$value(option.value);
            newOptions.add(realmOption);
        }
        return newOptions;
    }

    /**
     * Builds one RealmCampaignRegion per response region, keeping the response order. Each
     * region's area is copied point by point into new RealmCoordinate objects in the same order.
     */
    public static RealmList<RealmCampaignRegion> toRealmCampaignRegion(List<CampaignRegionModel> options) {
        RealmList<RealmCampaignRegion> newOptions = new RealmList<>();
        for (CampaignRegionModel option : options) {
            RealmCampaignRegion realmCampaignRegion = new RealmCampaignRegion();
            // The price object is flattened into separate amount and currency fields, so every
            // response region must carry a price.
            realmCampaignRegion.realmSet$amount(option.price.amount);
            realmCampaignRegion.realmSet$currency(option.price.currency);
            realmCampaignRegion.realmSet$id(option.id);
            realmCampaignRegion.realmSet$startHour(option.startHour);
            // The response's endHour is written to the field named endTime, which the repository
            // reads back through realmGet$endTime.
            realmCampaignRegion.realmSet$endTime(option.endHour);
            // Stored as the response's string; the repository parses it into a Joda DateTimeZone
            // when reading.
            realmCampaignRegion.realmSet$timeZone(option.timeZone);
            // A new area list is made for each region, so regions never share coordinate objects;
            // an empty response area gives an empty list.
            RealmList<RealmCoordinate> area = new RealmList<>();
            for (CoordinateModel point : option.area) {
                RealmCoordinate coordinate = new RealmCoordinate();
                coordinate.setLat(point.getLat());
                coordinate.setLon(point.getLon());
                area.add(coordinate);

            }
            realmCampaignRegion.realmSet$area(area);
            newOptions.add(realmCampaignRegion);
        }
        return newOptions;
    }

    /**
     * Like every accessor below, this returns the plain field on an unmanaged instance such as the
     * one fromResponseModel builds; a managed proxy subclass overrides these accessors to read and
     * write the Realm instead.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public Boolean realmGet$environmentalCarEnabled() {
        return environmentalCarEnabled;
    }

    @Override
    public Boolean realmGet$stationWagonEnabled() {
        return stationWagonEnabled;
    }

    @Override
    public Boolean realmGet$smsNotificationsEnabled() {
        return smsNotificationsEnabled;
    }

    @Override
    public String realmGet$defaultCurrency() {
        return defaultCurrency;
    }

    @Override
    public Integer realmGet$feedbackMaxIntervalInDays() {
        return feedbackMaxIntervalInDays;
    }

    @Override
    public Boolean realmGet$facebookSignInEnabled() {
        return facebookSignInEnabled;
    }

    @Override
    public Boolean realmGet$googleSignInEnabled() {
        return googleSignInEnabled;
    }

    @Override
    public Boolean realmGet$creditCardPaymentsEnabled() {
        return creditCardPaymentsEnabled;
    }

    @Override
    public String realmGet$creditCardPaymentsProvider() {
        return creditCardPaymentsProvider;
    }

    @Override
    public Boolean realmGet$payPalPaymentsEnabled() {
        return payPalPaymentsEnabled;
    }

    @Override
    public Boolean realmGet$fixedPriceEnabled() {
        return fixedPriceEnabled;
    }

    @Override
    public Boolean realmGet$timeSelectionEnabled() {
        return timeSelectionEnabled;
    }

    @Override
    public String realmGet$contactPhone() {
        return contactPhone;
    }

    @Override
    public String realmGet$contactEmail() {
        return contactEmail;
    }

    /**
     * Returned as a raw RealmList to match the proxy interface; the repository receives it as
     * RealmList<RealmPassengerOption>.
     */
    @Override
    public RealmList realmGet$passengerOptions() {
        return passengerOptions;
    }

    @Override
    public String realmGet$brand() {
        return brand;
    }

    @Override
    public Boolean realmGet$openDestinationEnabled() {
        return openDestinationEnabled;
    }

    @Override
    public Boolean realmGet$taxiCardsEnabled() {
        return taxiCardsEnabled;
    }

    @Override
    public Boolean realmGet$campaignsEnabled() {
        return campaignsEnabled;
    }

    /**
     * Raw like the other list getters; its elements are RealmCampaignRegion objects from
     * toRealmCampaignRegion.
     */
    @Override
    public RealmList realmGet$campaignRegions() {
        return campaignRegions;
    }

    /**
     * Null when the stored response had no bounding box, as for the other three edges.
     */
    @Override
    public Double realmGet$mapBoundingBoxSouthLatitude() {
        return mapBoundingBoxSouthLatitude;
    }

    @Override
    public Double realmGet$mapBoundingBoxEastLongitude() {
        return mapBoundingBoxEastLongitude;
    }

    @Override
    public Double realmGet$mapBoundingBoxNorthLatitude() {
        return mapBoundingBoxNorthLatitude;
    }

    @Override
    public Double realmGet$mapBoundingBoxWestLongitude() {
        return mapBoundingBoxWestLongitude;
    }

    @Override
    public Boolean realmGet$appVersionOutdated() {
        return appVersionOutdated;
    }

    /**
     * Null until fromResponseModel or realmSet$orderAttributes assigns a list.
     */
    @Override
    public RealmList realmGet$orderAttributes() {
        return orderAttributes;
    }

    @Override
    public String realmGet$faqUrl() {
        return faqUrl;
    }

    @Override
    public Boolean realmGet$anonymousAccountsEnabled() {
        return anonymousAccountsEnabled;
    }

    @Override
    public Boolean realmGet$travelerSelectionEnabled() {
        return travelerSelectionEnabled;
    }

    @Override
    public Boolean realmGet$viaAddressEnabled() {
        return viaAddressEnabled;
    }

    @Override
    public Boolean realmGet$requestEnterpriseAccountEnabled() {
        return requestEnterpriseAccountEnabled;
    }

    @Override
    public Boolean realmGet$requireFleetAvailability() {
        return requireFleetAvailability;
    }

    /**
     * The only writer of id in this class; fromResponseModel never calls it.
     */
    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$environmentalCarEnabled(Boolean environmentalCarEnabled) {
        this.environmentalCarEnabled = environmentalCarEnabled;
    }

    @Override
    public void realmSet$stationWagonEnabled(Boolean stationWagonEnabled) {
        this.stationWagonEnabled = stationWagonEnabled;
    }

    @Override
    public void realmSet$smsNotificationsEnabled(Boolean smsNotificationsEnabled) {
        this.smsNotificationsEnabled = smsNotificationsEnabled;
    }

    @Override
    public void realmSet$defaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    @Override
    public void realmSet$feedbackMaxIntervalInDays(Integer feedbackMaxIntervalInDays) {
        this.feedbackMaxIntervalInDays = feedbackMaxIntervalInDays;
    }

    @Override
    public void realmSet$facebookSignInEnabled(Boolean facebookSignInEnabled) {
        this.facebookSignInEnabled = facebookSignInEnabled;
    }

    @Override
    public void realmSet$googleSignInEnabled(Boolean googleSignInEnabled) {
        this.googleSignInEnabled = googleSignInEnabled;
    }

    @Override
    public void realmSet$creditCardPaymentsEnabled(Boolean creditCardPaymentsEnabled) {
        this.creditCardPaymentsEnabled = creditCardPaymentsEnabled;
    }

    @Override
    public void realmSet$creditCardPaymentsProvider(String creditCardPaymentsProvider) {
        this.creditCardPaymentsProvider = creditCardPaymentsProvider;
    }

    @Override
    public void realmSet$payPalPaymentsEnabled(Boolean payPalPaymentsEnabled) {
        this.payPalPaymentsEnabled = payPalPaymentsEnabled;
    }

    @Override
    public void realmSet$fixedPriceEnabled(Boolean fixedPriceEnabled) {
        this.fixedPriceEnabled = fixedPriceEnabled;
    }

    @Override
    public void realmSet$timeSelectionEnabled(Boolean timeSelectionEnabled) {
        this.timeSelectionEnabled = timeSelectionEnabled;
    }

    @Override
    public void realmSet$contactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    @Override
    public void realmSet$contactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    /**
     * Accepts any list, including null, which fromResponseModel relies on when the response has no
     * options.
     */
    @Override
    public void realmSet$passengerOptions(RealmList passengerOptions) {
        this.passengerOptions = passengerOptions;
    }

    @Override
    public void realmSet$brand(String brand) {
        this.brand = brand;
    }

    @Override
    public void realmSet$openDestinationEnabled(Boolean openDestinationEnabled) {
        this.openDestinationEnabled = openDestinationEnabled;
    }

    @Override
    public void realmSet$taxiCardsEnabled(Boolean taxiCardsEnabled) {
        this.taxiCardsEnabled = taxiCardsEnabled;
    }

    @Override
    public void realmSet$campaignsEnabled(Boolean campaignsEnabled) {
        this.campaignsEnabled = campaignsEnabled;
    }

    /**
     * Holds whatever list it is given; fromResponseModel always passes a freshly built one.
     */
    @Override
    public void realmSet$campaignRegions(RealmList campaignRegions) {
        this.campaignRegions = campaignRegions;
    }

    @Override
    public void realmSet$mapBoundingBoxSouthLatitude(Double mapBoundingBoxSouthLatitude) {
        this.mapBoundingBoxSouthLatitude = mapBoundingBoxSouthLatitude;
    }

    @Override
    public void realmSet$mapBoundingBoxEastLongitude(Double mapBoundingBoxEastLongitude) {
        this.mapBoundingBoxEastLongitude = mapBoundingBoxEastLongitude;
    }

    @Override
    public void realmSet$mapBoundingBoxNorthLatitude(Double mapBoundingBoxNorthLatitude) {
        this.mapBoundingBoxNorthLatitude = mapBoundingBoxNorthLatitude;
    }

    @Override
    public void realmSet$mapBoundingBoxWestLongitude(Double mapBoundingBoxWestLongitude) {
        this.mapBoundingBoxWestLongitude = mapBoundingBoxWestLongitude;
    }

    @Override
    public void realmSet$appVersionOutdated(Boolean appVersionOutdated) {
        this.appVersionOutdated = appVersionOutdated;
    }

    /**
     * fromResponseModel passes an empty list here and fills it afterwards through
     * realmGet$orderAttributes.
     */
    @Override
    public void realmSet$orderAttributes(RealmList orderAttributes) {
        this.orderAttributes = orderAttributes;
    }

    @Override
    public void realmSet$faqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    @Override
    public void realmSet$anonymousAccountsEnabled(Boolean anonymousAccountsEnabled) {
        this.anonymousAccountsEnabled = anonymousAccountsEnabled;
    }

    @Override
    public void realmSet$travelerSelectionEnabled(Boolean travelerSelectionEnabled) {
        this.travelerSelectionEnabled = travelerSelectionEnabled;
    }

    @Override
    public void realmSet$viaAddressEnabled(Boolean viaAddressEnabled) {
        this.viaAddressEnabled = viaAddressEnabled;
    }

    @Override
    public void realmSet$requestEnterpriseAccountEnabled(Boolean requestEnterpriseAccountEnabled) {
        this.requestEnterpriseAccountEnabled = requestEnterpriseAccountEnabled;
    }

    @Override
    public void realmSet$requireFleetAvailability(Boolean requireFleetAvailability) {
        this.requireFleetAvailability = requireFleetAvailability;
    }
}
