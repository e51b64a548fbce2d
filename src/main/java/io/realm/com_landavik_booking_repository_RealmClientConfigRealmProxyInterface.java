/*
 * Declares getter and setter pairs for client configuration. Most fields are boxed Boolean feature
 * switches. The rest are contact details, payment provider and brand strings, a map bounding box,
 * and three lists: order attribute strings, passenger options and campaign regions. Nearly every
 * value is a boxed type and can be null. The primitive id is the only exception.
 */
package io.realm;

import com.landavik.booking.repository.RealmCampaignRegion;
import com.landavik.booking.repository.RealmPassengerOption;

public interface com_landavik_booking_repository_RealmClientConfigRealmProxyInterface {
    /**
     * The id is a primitive int and cannot be null.
     */
    public int realmGet$id();
    /**
     * Each switch is a boxed Boolean, so a caller reading it must treat null as a third state
     * apart from true and false.
     */
    public Boolean realmGet$taxiCardsEnabled();
    public Boolean realmGet$campaignsEnabled();
    public Boolean realmGet$stationWagonEnabled();
    public Boolean realmGet$environmentalCarEnabled();
    public Boolean realmGet$travelerSelectionEnabled();
    public Boolean realmGet$timeSelectionEnabled();
    public Boolean realmGet$requestEnterpriseAccountEnabled();
    public Boolean realmGet$creditCardPaymentsEnabled();
    /**
     * The credit card provider is a string, separate from the switch above it.
     */
    public String realmGet$creditCardPaymentsProvider();
    public Boolean realmGet$payPalPaymentsEnabled();
    public String realmGet$contactPhone();
    public String realmGet$contactEmail();
    public String realmGet$faqUrl();
    /**
     * The order attributes are a RealmList of plain strings, not objects as in the booking
     * interface.
     */
    public RealmList<String> realmGet$orderAttributes();
    public RealmList<RealmPassengerOption> realmGet$passengerOptions();
    /**
     * A nullable Integer holding a count of days.
     */
    public Integer realmGet$feedbackMaxIntervalInDays();
    public Boolean realmGet$viaAddressEnabled();
    public Boolean realmGet$openDestinationEnabled();
    public Boolean realmGet$fixedPriceEnabled();
    public Boolean realmGet$anonymousAccountsEnabled();
    public Boolean realmGet$googleSignInEnabled();
    public Boolean realmGet$facebookSignInEnabled();
    public Boolean realmGet$smsNotificationsEnabled();
    /**
     * A RealmList of campaign region objects, each with its own area and amount.
     */
    public RealmList<RealmCampaignRegion> realmGet$campaignRegions();
    /**
     * These four Doubles give a box as north and south latitudes and east and west longitudes, and
     * each one may be null.
     */
    public Double realmGet$mapBoundingBoxNorthLatitude();
    public Double realmGet$mapBoundingBoxEastLongitude();
    public Double realmGet$mapBoundingBoxSouthLatitude();
    public Double realmGet$mapBoundingBoxWestLongitude();
    /**
     * A boxed flag, so null, true and false all remain possible.
     */
    public Boolean realmGet$appVersionOutdated();
    public String realmGet$brand();
    public Boolean realmGet$requireFleetAvailability();
    /**
     * The default currency is a free-form string with no format enforced here.
     */
    public String realmGet$defaultCurrency();
    /**
     * The setters repeat the getters' order and types, including the primitive int for id.
     */
    public void realmSet$id(int value);
    public void realmSet$taxiCardsEnabled(Boolean value);
    public void realmSet$campaignsEnabled(Boolean value);
    public void realmSet$stationWagonEnabled(Boolean value);
    public void realmSet$environmentalCarEnabled(Boolean value);
    public void realmSet$travelerSelectionEnabled(Boolean value);
    public void realmSet$timeSelectionEnabled(Boolean value);
    public void realmSet$requestEnterpriseAccountEnabled(Boolean value);
    public void realmSet$creditCardPaymentsEnabled(Boolean value);
    public void realmSet$creditCardPaymentsProvider(String value);
    public void realmSet$payPalPaymentsEnabled(Boolean value);
    public void realmSet$contactPhone(String value);
    public void realmSet$contactEmail(String value);
    public void realmSet$faqUrl(String value);
    public void realmSet$orderAttributes(RealmList<String> value);
    public void realmSet$passengerOptions(RealmList<RealmPassengerOption> value);
    public void realmSet$feedbackMaxIntervalInDays(Integer value);
    public void realmSet$viaAddressEnabled(Boolean value);
    public void realmSet$openDestinationEnabled(Boolean value);
    public void realmSet$fixedPriceEnabled(Boolean value);
    public void realmSet$anonymousAccountsEnabled(Boolean value);
    public void realmSet$googleSignInEnabled(Boolean value);
    public void realmSet$facebookSignInEnabled(Boolean value);
    public void realmSet$smsNotificationsEnabled(Boolean value);
    public void realmSet$campaignRegions(RealmList<RealmCampaignRegion> value);
    public void realmSet$mapBoundingBoxNorthLatitude(Double value);
    public void realmSet$mapBoundingBoxEastLongitude(Double value);
    public void realmSet$mapBoundingBoxSouthLatitude(Double value);
    public void realmSet$mapBoundingBoxWestLongitude(Double value);
    public void realmSet$appVersionOutdated(Boolean value);
    public void realmSet$brand(String value);
    public void realmSet$requireFleetAvailability(Boolean value);
    public void realmSet$defaultCurrency(String value);
}
