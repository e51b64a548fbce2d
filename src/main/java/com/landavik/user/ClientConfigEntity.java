/*
 * Mutable holder of a client configuration: feature flags, contact details, branding, a map
 * bounding box, passenger options and campaign regions, each with a setter and at least one
 * reader. Most flags are boxed Booleans with two readers. An is-method unboxes to a primitive, and
 * a get-method returns the Boolean as stored, so callers that must tell an unset flag from false
 * use the get-method. passengerOptions has two extra readers that turn null into an empty list or
 * false.
 */
package com.landavik.user;

import com.landavik.api.config.MapBoundingBox;
import com.landavik.api.config.PassengerOption;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class ClientConfigEntity {
    /**
     * Stored and returned as the same reference the setter received, with no copy and no null
     * check.
     */
    private List<CampainRegion> campainRegions;
    @Nullable
    private Boolean requireFleetAvailability;
    private Boolean environmentalCarEnabled;
    private Boolean stationWagonEnabled;
    private Boolean smsNotificationsEnabled;
    private Boolean facebookSignInEnabled;
    private Boolean googleSignInEnabled;
    private Boolean creditCardPaymentsEnabled;
    private String creditCardPaymentsProvider;
    private Boolean payPalPaymentsEnabled;
    /**
     * Starts as null, like every other reference field left without a value, so getOrderAttributes
     * returns null until setOrderAttributes runs.
     */
    private List<String> orderAttributes = null;
    private String contactPhone;
    private String contactEmail;
    private String brand;
    private MapBoundingBox mapBoundingBox;
    /**
     * Boxed, but getFeedbackMaxIntervalInDays returns int, so reading it before a non-null value
     * is set unboxes null and throws NullPointerException.
     */
    private Integer feedbackMaxIntervalInDays;
    private Boolean fixedPriceEnabled;
    private Boolean timeSelectionEnabled;
    /**
     * Has no is-method; it is read only through getOpenDestinationEnabled, which returns the
     * Boolean as stored and so may return null.
     */
    private Boolean openDestinationEnabled;
    private Boolean taxiCardsEnabled;
    private Boolean campaignsEnabled;
    private String defaultCurrency;
    private Boolean appVersionOutdated;
    private String faqUrl;
    private List<PassengerOption> passengerOptions;
    /**
     * Has only an is-method reader and no get-method, so it can be read only as a primitive, after
     * a non-null value has been set.
     */
    private Boolean anonymousAccountsEnabled;
    /**
     * travelerSelectionEnabled and viaAddressEnabled likewise have only is-method readers, so each
     * must be set to a non-null value before it is read.
     */
    private Boolean travelerSelectionEnabled;
    private Boolean viaAddressEnabled;
    private Boolean requestEnterpriseAccountEnabled;

    public void setEnvironmentalCarEnabled(Boolean environmentalCarEnabled) {
        this.environmentalCarEnabled = environmentalCarEnabled;
    }

    public void setStationWagonEnabled(Boolean stationWagonEnabled) {
        this.stationWagonEnabled = stationWagonEnabled;
    }

    public void setSmsNotificationsEnabled(Boolean smsNotificationsEnabled) {
        this.smsNotificationsEnabled = smsNotificationsEnabled;
    }

    public void setDefaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    public void setFeedbackMaxIntervalInDays(Integer feedbackMaxIntervalInDays) {
        this.feedbackMaxIntervalInDays = feedbackMaxIntervalInDays;
    }

    public void setFacebookSignInEnabled(Boolean facebookSignInEnabled) {
        this.facebookSignInEnabled = facebookSignInEnabled;
    }

    public void setGoogleSignInEnabled(Boolean googleSignInEnabled) {
        this.googleSignInEnabled = googleSignInEnabled;
    }

    public void setCreditCardPaymentsEnabled(Boolean creditCardPaymentsEnabled) {
        this.creditCardPaymentsEnabled = creditCardPaymentsEnabled;
    }

    public void setCreditCardPaymentsProvider(String creditCardPaymentsProvider) {
        this.creditCardPaymentsProvider = creditCardPaymentsProvider;
    }

    public void setPayPalPaymentsEnabled(Boolean payPalPaymentsEnabled) {
        this.payPalPaymentsEnabled = payPalPaymentsEnabled;
    }

    public void setFixedPriceEnabled(Boolean fixedPriceEnabled) {
        this.fixedPriceEnabled = fixedPriceEnabled;
    }

    public void setTimeSelectionEnabled(Boolean timeSelectionEnabled) {
        this.timeSelectionEnabled = timeSelectionEnabled;
    }

    /**
     * Keeps the given reference; getOrderAttributes hands back that same list.
     */
    public void setOrderAttributes(List<String> orderAttributes) {
        this.orderAttributes = orderAttributes;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setOpenDestinationEnabled(Boolean openDestinationEnabled) {
        this.openDestinationEnabled = openDestinationEnabled;
    }

    public void setTaxiCardsEnabled(Boolean taxiCardsEnabled) {
        this.taxiCardsEnabled = taxiCardsEnabled;
    }

    public void setCampaignsEnabled(Boolean campaignsEnabled) {
        this.campaignsEnabled = campaignsEnabled;
    }

    public void setMapBoundingBox(MapBoundingBox mapBoundingBox) {
        this.mapBoundingBox = mapBoundingBox;
    }

    public void setAppVersionOutdated(Boolean appVersionOutdated) {
        this.appVersionOutdated = appVersionOutdated;
    }

    public void setPassengerOptions(List<PassengerOption> passengerOptions) {
        this.passengerOptions = passengerOptions;
    }

    public void setTravelerSelectionEnabled(Boolean travelerSelectionEnabled) {
        this.travelerSelectionEnabled = travelerSelectionEnabled;
    }

    public void setViaAddressEnabled(Boolean viaAddressEnabled) {
        this.viaAddressEnabled = viaAddressEnabled;
    }

    public void setRequestEnterpriseAccountEnabled(Boolean requestEnterpriseAccountEnabled) {
        this.requestEnterpriseAccountEnabled = requestEnterpriseAccountEnabled;
    }

    /**
     * Unboxes the stored Boolean. It returns the value when the field is set and throws
     * NullPointerException while the field is still null. The same holds for every is-method here
     * except isPassengerOptionsEnabled.
     */
    public boolean isEnvironmentalCarEnabled() {
        return environmentalCarEnabled;
    }

    public boolean isStationWagonEnabled() {
        return stationWagonEnabled;
    }

    public boolean isSmsNotificationsEnabled() {
        return smsNotificationsEnabled;
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    /**
     * Unboxes the same way, so a stored 30 returns 30, and a field never set throws.
     */
    public int getFeedbackMaxIntervalInDays() {
        return feedbackMaxIntervalInDays;
    }

    public boolean isFacebookSignInEnabled() {
        return facebookSignInEnabled;
    }

    public boolean isGoogleSignInEnabled() {
        return googleSignInEnabled;
    }

    public boolean isPayPalPaymentsEnabled() {
        return payPalPaymentsEnabled;
    }

    public boolean isCreditCardPaymentsEnabled() {
        return creditCardPaymentsEnabled;
    }

    public boolean isFixedPriceEnabled() {
        return fixedPriceEnabled;
    }

    public boolean isAnonymousAccountsEnabled() {
        return anonymousAccountsEnabled;
    }

    public boolean isTravelerSelectionEnabled() {
        return travelerSelectionEnabled;
    }

    public boolean isViaAddressEnabled() {
        return viaAddressEnabled;
    }

    public boolean isRequestEnterpriseAccountEnabled() {
        return requestEnterpriseAccountEnabled;
    }

    public String getCreditCardPaymentsProvider() {
        return creditCardPaymentsProvider;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getBrand() {
        return brand;
    }

    public List<String> getOrderAttributes() {
        return orderAttributes;
    }

    public boolean isTimeSelectionEnabled() {
        return timeSelectionEnabled;
    }

    public boolean isCampaignsEnabled() {
        return campaignsEnabled;
    }

    public boolean isTaxiCardsEnabled() {
        return taxiCardsEnabled;
    }

    public MapBoundingBox getMapBoundingBox() {
        return mapBoundingBox;
    }

    public boolean isAppVersionOutdated() {
        return appVersionOutdated;
    }

    public List<PassengerOption> getPassengerOptions() {
        // Never returns null. A null field gives a new empty ArrayList on each call, and that list
        // is not stored, so adding to it does not change this entity. A list that was set comes
        // back as the same reference.
        return passengerOptions == null ? new ArrayList<>() : passengerOptions;
    }

    public boolean isPassengerOptionsEnabled() {
        // True only for a non-null list with at least one element. Both null and an empty list
        // give false, and in both cases getPassengerOptions returns an empty list.
        return passengerOptions != null && passengerOptions.size() > 0;
    }

    /**
     * The get-methods return the stored Boolean unchanged, so an unset flag gives null here
     * instead of the exception the matching is-method throws.
     */
    public Boolean getEnvironmentalCarEnabled() {
        return this.environmentalCarEnabled;
    }

    public Boolean getStationWagonEnabled() {
        return this.stationWagonEnabled;
    }

    public Boolean getSmsNotificationsEnabled() {
        return this.smsNotificationsEnabled;
    }

    public Boolean getFacebookSignInEnabled() {
        return this.facebookSignInEnabled;
    }

    public Boolean getGoogleSignInEnabled() {
        return this.googleSignInEnabled;
    }

    public Boolean getCreditCardPaymentsEnabled() {
        return this.creditCardPaymentsEnabled;
    }

    public Boolean getPayPalPaymentsEnabled() {
        return this.payPalPaymentsEnabled;
    }

    public Boolean getFixedPriceEnabled() {
        return this.fixedPriceEnabled;
    }

    public Boolean getTimeSelectionEnabled() {
        return this.timeSelectionEnabled;
    }

    public Boolean getOpenDestinationEnabled() {
        return this.openDestinationEnabled;
    }

    public Boolean getTaxiCardsEnabled() {
        return this.taxiCardsEnabled;
    }

    public Boolean getCampaignsEnabled() {
        return this.campaignsEnabled;
    }

    public Boolean getAppVersionOutdated() {
        return this.appVersionOutdated;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public Boolean getRequestEnterpriseAccountEnabled() {
        return requestEnterpriseAccountEnabled;
    }

    public void setAnonymousAccountsEnabled(Boolean anonymousAccountsEnabled) {
        this.anonymousAccountsEnabled = anonymousAccountsEnabled;
    }

    public Boolean getRequireFleetAvailability() {
        return requireFleetAvailability;
    }

    public void setRequireFleetAvailability(Boolean requireFleetAvailability) {
        this.requireFleetAvailability = requireFleetAvailability;
    }

    /**
     * Returns the stored list as is, which may be null; toClientEntity in ClientConfigUseCaseImpl
     * never sets it.
     */
    public List<CampainRegion> getCampainRegions() {
        return campainRegions;
    }

    public void setCampainRegions(List<CampainRegion> campainRegions) {
        this.campainRegions = campainRegions;
    }
}
