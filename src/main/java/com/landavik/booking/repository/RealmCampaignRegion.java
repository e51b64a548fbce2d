package com.landavik.booking.repository;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm record of a campaign region: an amount in a currency, an hour window in a named time zone,
 * and a coordinate area.
 */
public class RealmCampaignRegion extends RealmObject {

    public String id;
    public double amount;
    public String currency;
    public int startHour;
    public int endTime;
    public String timeZone;
    public RealmList<RealmCoordinate> area;
}
