/*
 * Immutable from, to and via locations of a trip, with StreetLocation.EMPTY standing for an unset
 * leg. The has methods test against that marker, toCoordinates turns the set legs into a
 * coordinate list, and createReturnRoute reverses a route.
 */
package com.landavik.booking;

import com.landavik.booking.trip.TripRoute;
import com.landavik.location.Coordinate;
import com.landavik.models.address.StreetLocation;
import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

@AutoValue
public abstract class ImmutableTripRoute implements TripRoute {

    protected final static long serialVersionUID = 1L;

    public static ImmutableTripRoute create(@Nonnull StreetLocation from,
                                            @Nonnull StreetLocation to,
                                            @Nonnull StreetLocation via) {
        return new AutoValue_ImmutableTripRoute(from, to, via);
    }

    @Override
    public boolean hasFrom() {
        return !StreetLocation.EMPTY.equals(getFrom());
    }

    @Override
    public boolean hasTo() {
        return !StreetLocation.EMPTY.equals(getTo());
    }

    @Override
    public boolean hasVia() {
        return !StreetLocation.EMPTY.equals(getVia());
    }

    public static TripRoute createReturnRoute(TripRoute origRoute) {
        // Swaps from and to and keeps via, so a route from A via B to C becomes one from C via B
        // to A.
        return create(origRoute.getTo(), origRoute.getFrom(), origRoute.getVia());
    }

    @Override
    public List<Coordinate> toCoordinates() {
        // Orders coordinates from, via, to and skips empty legs; a route with only from and to set
        // gives two coordinates.
        List<Coordinate> coords = new ArrayList<>();
        if (hasFrom()) {
            coords.add(getFrom().getCoordinate());
        }
        if (hasVia()) {
            coords.add(getVia().getCoordinate());
        }
        if (hasTo()) {
            coords.add(getTo().getCoordinate());
        }
        return coords;
    }
}
