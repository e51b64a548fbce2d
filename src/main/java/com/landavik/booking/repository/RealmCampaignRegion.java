/*
 * Persists one campaign region: an id, an amount with currency, an hour window given by startHour
 * and endTime, a time zone name and a list of coordinates. It implements the generated Realm proxy
 * interface with getters and setters that read and write the public fields directly, so reads
 * through the interface and through the fields see the same values.
 */
package com.landavik.booking.repository;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_landavik_booking_repository_RealmCampaignRegionRealmProxyInterface;

public class RealmCampaignRegion extends RealmObject
        implements com_landavik_booking_repository_RealmCampaignRegionRealmProxyInterface {

    public String id;
    public double amount;
    public String currency;
    /**
     * Plain ints with no range check here; the class does not check that startHour comes before
     * endTime.
     */
    public int startHour;
    public int endTime;
    /**
     * Stored as a raw string and never parsed in this class.
     */
    public String timeZone;
    /**
     * Null until set, either directly or through realmSet$area.
     */
    public RealmList<RealmCoordinate> area;

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public RealmList<RealmCoordinate> realmGet$area() {
        return area;
    }

    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public String realmGet$timeZone() {
        return timeZone;
    }

    @Override
    public int realmGet$startHour() {
        return startHour;
    }

    @Override
    public int realmGet$endTime() {
        return endTime;
    }

    /**
     * Setters assign without validation, so null ids or lists are accepted.
     */
    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$area(RealmList<RealmCoordinate> area) {
        this.area = area;
    }

    @Override
    public void realmSet$currency(String currency) {
        this.currency = currency;
    }

    @Override
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$timeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public void realmSet$startHour(int startHour) {
        this.startHour = startHour;
    }

    @Override
    public void realmSet$endTime(int endTime) {
        this.endTime = endTime;
    }
}
