package io.realm;

/**
 * Accessors for the persisted fields of RealmCoordinate.
 */
public interface com_landavik_booking_repository_RealmCoordinateRealmProxyInterface {
    /**
     * Both persisted fields are doubles; each has one getter and one setter.
     */
    public double realmGet$lat();
    public double realmGet$lon();
    public void realmSet$lat(double value);
    public void realmSet$lon(double value);
}
