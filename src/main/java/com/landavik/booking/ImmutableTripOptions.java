/*
 * Read-only TripOptions over a list of trip attributes, exposed both directly and as attribute
 * names.
 */
package com.landavik.booking;

import com.landavik.booking.trip.TripAttribute;
import com.landavik.booking.trip.TripOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImmutableTripOptions implements TripOptions {

    /**
     * Shared empty instance over Collections.emptyList, which cannot be modified.
     */
    public static final TripOptions EMPTY = new ImmutableTripOptions(Collections.emptyList());

    private final List<TripAttribute> tripAttributes;

    public ImmutableTripOptions(List<TripAttribute> tripAttributes) {
        // Stores the caller's list itself, not a copy.
        this.tripAttributes = tripAttributes;
    }

    @Override
    public List<TripAttribute> getTripAttributes() {
        return tripAttributes;
    }

    @Override
    public List<String> getTripAttributesAsString() {
        // Returns a new list of each attribute's name() in the same order; an empty input gives an
        // empty list.
        List<String> attributes = new ArrayList<>();
        for (TripAttribute tripAttribute : tripAttributes) {
            attributes.add(tripAttribute.name());
        }
        return attributes;
    }
}
