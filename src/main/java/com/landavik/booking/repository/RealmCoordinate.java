/*
 * Stores one latitude/longitude point of a campaign region's area in Realm, as primitive doubles
 * that default to 0.0.
 */
package com.landavik.booking.repository;

import io.realm.RealmObject;
import io.realm.com_landavik_booking_repository_RealmCoordinateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmCoordinate extends RealmObject
        implements com_landavik_booking_repository_RealmCoordinateRealmProxyInterface {
    private double lat;
    private double lon;

    public RealmCoordinate() {
        // Managed proxies need their Realm context attached on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The context is injected before the values are set, so that on a managed proxy the realmSet$
     * calls write through to the Realm.
     */
    public RealmCoordinate(double lat, double lon) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$lat(lat);
        realmSet$lon(lon);
    }

    /**
     * The public getters and setters go through realmGet$/realmSet$ rather than the fields, so a
     * managed proxy's overrides take effect.
     */
    public double getLat() {
        return realmGet$lat();
    }

    public void setLat(double latitude) {
        realmSet$lat(latitude);
    }

    public double getLon() {
        return realmGet$lon();
    }

    public void setLon(double longitude) {
        realmSet$lon(longitude);
    }

    @Override
    public double realmGet$lat() {
        return lat;
    }

    @Override
    public double realmGet$lon() {
        return lon;
    }

    @Override
    public void realmSet$lat(double lat) {
        this.lat = lat;
    }

    @Override
    public void realmSet$lon(double lon) {
        this.lon = lon;
    }

}
