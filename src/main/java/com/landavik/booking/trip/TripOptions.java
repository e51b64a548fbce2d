/*
 * Supplies a trip's chosen attributes both as enum values and as strings. EMPTY returns a new
 * empty list on each call, so callers may modify what they get.
 */
package com.landavik.booking.trip;

import java.util.ArrayList;
import java.util.List;

public interface TripOptions {
    TripOptions EMPTY = new TripOptions() {
        public List<TripAttribute> getTripAttributes() {
            return new ArrayList<>();
        }

        public List<String> getTripAttributesAsString() {
            return new ArrayList<>();
        }
    };

    List<TripAttribute> getTripAttributes();

    List<String> getTripAttributesAsString();
}
