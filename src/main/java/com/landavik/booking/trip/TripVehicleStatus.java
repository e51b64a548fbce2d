/*
 * Reports where the vehicle for a trip is and its arrival estimate. EMPTY gives Coordinate.EMPTY
 * and an estimate of -1 as its no-data value.
 */
package com.landavik.booking.trip;

import com.landavik.location.Coordinate;

import javax.annotation.Nonnull;

public interface TripVehicleStatus {
    TripVehicleStatus EMPTY = new TripVehicleStatus() {
        @Override
        @Nonnull
        public Coordinate getVehiclePosition() {
            return Coordinate.EMPTY;
        }

        @Override
        public int getVehicleEta() {
            return -1;
        }
    };

    @Nonnull
    Coordinate getVehiclePosition();

    int getVehicleEta();
}
