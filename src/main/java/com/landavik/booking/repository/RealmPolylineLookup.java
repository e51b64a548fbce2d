/*
 * Realm row caching one order's route polyline as a list of coordinates, keyed by order id.
 * Network coordinates are converted to RealmCoordinate rows and then handed to the list-based
 * factory.
 */
package com.landavik.booking.repository;

import com.landavik.network.CoordinateModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class RealmPolylineLookup extends RealmObject {
    @PrimaryKey
    public String orderId;
    public RealmList<RealmCoordinate> routeCoordinates;

    public RealmPolylineLookup() {
    }

    public static RealmPolylineLookup create(String orderId, List<CoordinateModel> routeCoordinates) {
        RealmList<RealmCoordinate> realmRouteCoordinates = new RealmList<>();
        // A null list returns null, not a row; an empty list gives a row with no coordinates.
        if (routeCoordinates == null) return null;
        for (CoordinateModel routeCoordinate : routeCoordinates) {
            realmRouteCoordinates.add(new RealmCoordinate(routeCoordinate.getLat(), routeCoordinate.getLon()));
        }

        return create(orderId, realmRouteCoordinates);
    }

    /**
     * Stores the given list itself without copying it, so later changes to that list show in this
     * row.
     */
    public static RealmPolylineLookup create(String orderId, RealmList<RealmCoordinate> routeCoordinates) {
        RealmPolylineLookup polylineLookup = new RealmPolylineLookup();
        polylineLookup.orderId = orderId;
        polylineLookup.routeCoordinates = routeCoordinates;
        return polylineLookup;
    }

    public RealmList<RealmCoordinate> realmGet$routeCoordinates() {
        return routeCoordinates;
    }
}
