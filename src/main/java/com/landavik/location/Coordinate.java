/*
 * A latitude/longitude pair, built through create or parsed from "lat,lng" text, with two sentinel
 * values, (0,0) and (-1,-1), that isValid treats as unusable even though both are numerically
 * legal.
 */
package com.landavik.location;

import java.io.Serializable;

import javax.annotation.Nonnull;

public abstract class Coordinate implements Serializable {
    public static final long serialVersionUID = 1L;

    public static final Coordinate EMPTY = Coordinate.create(0, 0);
    public static final Coordinate INVALID = Coordinate.create(-1, -1);

    public abstract double latitude();
    public abstract double longitude();

    public boolean isValid() {
        return !(this.equals(INVALID) || this.equals(EMPTY));
    }

    public static Coordinate create(double latitude, double longitude) {
        return new AutoValue_Coordinate(latitude, longitude);
    }

    public static Coordinate parse(@Nonnull String serialized) throws IllegalArgumentException {
        // split drops trailing empty pieces, so "1," yields one piece and is rejected; "12.5,-3"
        // gives (12.5, -3.0), and a non-numeric piece makes parseDouble throw
        // NumberFormatException.
        String[] pieces = serialized.split(",");
        if (pieces.length != 2) {
            throw new IllegalArgumentException("Wrong coordinate format need two doubles separated by ,");
        }

        return Coordinate.create(Double.parseDouble(pieces[0]), Double.parseDouble(pieces[1]));
    }
}
