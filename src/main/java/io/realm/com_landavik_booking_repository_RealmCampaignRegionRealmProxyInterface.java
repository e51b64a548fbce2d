/*
 * Declares getter and setter pairs for a campaign region. The fields are an id, an area given as a
 * list of coordinates, a currency and amount, a time zone, and a start and end value.
 */
package io.realm;

import com.landavik.booking.repository.RealmCoordinate;

public interface com_landavik_booking_repository_RealmCampaignRegionRealmProxyInterface {
    public String realmGet$id();
    /**
     * The area is a RealmList of coordinate objects.
     */
    public RealmList<RealmCoordinate> realmGet$area();
    public String realmGet$currency();
    /**
     * The amount, start hour and end time are primitives, so unset values read as 0 rather than
     * null.
     */
    public double realmGet$amount();
    public String realmGet$timeZone();
    public int realmGet$startHour();
    public int realmGet$endTime();
    public void realmSet$id(String value);
    public void realmSet$area(RealmList<RealmCoordinate> value);
    public void realmSet$currency(String value);
    public void realmSet$amount(double value);
    public void realmSet$timeZone(String value);
    public void realmSet$startHour(int value);
    public void realmSet$endTime(int value);
}
