/*
 * Gson target for the client configuration response. It carries the map bounds, passenger options,
 * campaign regions, feature flags, branding, contact details and payment settings. The nested
 * objects map to MapBoundingBoxResponseModel, PassengerOptionResponseModel and
 * AppearanceResponseModel.
 */
package com.landavik.network.models;

import com.landavik.network.booking.model.CampaignRegionModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClientConfigResponseModel {
    @SerializedName("MapBoundingBox") public MapBoundingBoxResponseModel mapBoundingBox;
    @SerializedName("PassengersOptions") public List<PassengerOptionResponseModel> passengerOptionResponseModels;
    @SerializedName("CampaignRegions") public List<CampaignRegionModel> campaignRegions;
    /**
     * The flags are boxed Booleans, so a key absent from the response leaves the field null
     * instead of false. Readers must check for null before unboxing, or a NullPointerException
     * results.
     */
    @SerializedName("RequestEnterpriseAccountEnabled") public Boolean requestEnterpriseAccountEnabled;
    @SerializedName("OpenDestinationEnabled") public Boolean openDestinationEnabled;
    @SerializedName("StationWagonEnabled") public Boolean stationWagonEnabled;
    @SerializedName("TimeSelectionEnabled") public Boolean timeSelectionEnabled;
    /**
     * Order attribute names as plain strings; this is null when the response omits the list.
     */
    @SerializedName("OrderAttributes") public List<String> orderAttributes;
    @SerializedName("Appearance") public AppearanceResponseModel appearance;
    @SerializedName("TravelerSelectionEnabled") public Boolean travelerSelectionEnabled;
    @SerializedName("AppVersionOutdated") public Boolean appVersionOutdated;
    @SerializedName("FacebookSignInEnabled") public Boolean facebookSignInEnabled;
    @SerializedName("GoogleSignInEnabled") public Boolean googleSignInEnabled;
    @SerializedName("ViaAddressEnabled") public Boolean viaAddressEnabled;
    @SerializedName("Brand") public String brand;
    @SerializedName("ContactPhone") public String contactPhone;
    @SerializedName("DefaultCurrency") public String defaultCurrency;
    @SerializedName("CreditCardPaymentsEnabled") public Boolean creditCardPaymentsEnabled;
    @SerializedName("PayPalPaymentsEnabled") public Boolean payPalPaymentsEnabled;
    @SerializedName("TaxiCardsEnabled") public Boolean taxiCardsEnabled;
    @SerializedName("FaqUrl") public String faqUrl;
    @SerializedName("FixedPriceEnabled") public Boolean fixedPriceEnabled;
    @SerializedName("ContactEmail") public String contactEmail;
    @SerializedName("CampaignsEnabled") public Boolean campaignsEnabled;
    @SerializedName("CreditCardPaymentsProvider") public String creditCardPaymentsProvider;
    @SerializedName("AnonymousAccountsEnabled") public Boolean anonymousAccountsEnabled;
    /**
     * The JSON key uses upper-case SMS while the field uses camel case. The field can be renamed
     * safely because the annotation fixes the key.
     */
    @SerializedName("SMSNotificationsEnabled") public Boolean smsNotificationsEnabled;
    @SerializedName("EnvironmentalCarEnabled") public Boolean environmentalCarEnabled;
    @SerializedName("RequireFleetAvailability") public Boolean requireFleetAvailability;
    /**
     * Boxed like the flags, so null means the response gave no interval.
     */
    @SerializedName("FeedbackMaxIntervalInDays") public Integer feedbackMaxIntervalInDays;
}
