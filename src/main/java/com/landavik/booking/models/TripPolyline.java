/*
 * Pairs a trip id with its route coordinates. Both fields are final, but the list is stored and
 * returned as the same reference it was given, so any change made to that list is visible through
 * getRouteCoordinates. Only tripId is marked @Nonnull.
 */
package com.landavik.booking.models;

import com.landavik.booking.trip.TripId;
import com.landavik.network.CoordinateModel;

import java.util.List;

import javax.annotation.Nonnull;

public class TripPolyline {
    @Nonnull
    private final TripId tripId;
    private final List<CoordinateModel> routeCoordinates;

    public TripPolyline(@Nonnull TripId tripId,
                         List<CoordinateModel> routeCoordinates) {
        this.tripId = tripId;
        this.routeCoordinates = routeCoordinates;
    }

    @Nonnull
    public TripId getTripId() {
        return tripId;
    }

    public List<CoordinateModel> getRouteCoordinates() {
        return routeCoordinates;
    }
}
