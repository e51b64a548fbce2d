/*
 * Carries a preset start coordinate and destination coordinate as an immutable, serializable
 * AutoValue pair built only through create().
 */
package com.landavik.booking;

import com.landavik.location.Coordinate;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class PresetBookingData implements Serializable {

    public static PresetBookingData create(Coordinate from, Coordinate to) {
        return new AutoValue_PresetBookingData(from, to);
    }

    public abstract Coordinate from();
    public abstract Coordinate to();

}
