/*
 * Describes a trip route by optional from, to and via street locations, each paired with a
 * has-check, plus the coordinates along the route. EMPTY is the no-route value: every has-check is
 * false, every location is StreetLocation.EMPTY and the coordinate list is empty.
 */
package com.landavik.booking.trip;

import com.landavik.location.Coordinate;
import com.landavik.models.address.StreetLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface TripRoute extends Serializable {
    TripRoute EMPTY = new TripRoute() {

        @Override
        public boolean hasFrom() {
            return false;
        }

        @Override
        public StreetLocation getFrom() {
            return StreetLocation.EMPTY;
        }

        @Override
        public boolean hasTo() {
            return false;
        }

        @Override
        public StreetLocation getTo() {
            return StreetLocation.EMPTY;
        }

        @Override
        public boolean hasVia() {
            return false;
        }

        @Override
        public StreetLocation getVia() {
            return StreetLocation.EMPTY;
        }

        @Override
        public List<Coordinate> toCoordinates() {
            return new ArrayList<>();
        }

        // The getClass test means only an object of this same anonymous class can compare equal.
        // The flag, location and coordinate checks then compare the same parts that hashCode
        // mixes, which keeps the two consistent.
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            TripRoute that = (TripRoute) o;

            if (hasFrom() != that.hasFrom())
                return false;
            if (hasTo() != that.hasTo())
                return false;
            if (hasVia() != that.hasVia())
                return false;
            if (getFrom() != null ? !getFrom().equals(that.getFrom()) : that.getFrom() != null)
                return false;
            if (getTo() != null ? !getTo().equals(that.getTo()) : that.getTo() != null)
                return false;
            if (getVia() != null ? !getVia().equals(that.getVia()) : that.getVia() != null)
                return false;
            return toCoordinates() != null ? toCoordinates().equals(that.toCoordinates()) : that.toCoordinates() == null;
        }

        // Folds the three flags and four parts together with the usual multiply-by-31 scheme. For
        // EMPTY the flags alone give 1237, then 31*1237+1237 = 39584, then 31*39584+1237 =
        // 1228341. The location hashes and the empty list's hash of 1 are mixed in after that.
        @Override
        public int hashCode() {
            int result = Boolean.valueOf(hasFrom()).hashCode();
            result = 31 * result + Boolean.valueOf(hasTo()).hashCode();
            result = 31 * result + Boolean.valueOf(hasVia()).hashCode();
            result = 31 * result + (getFrom() != null ? getFrom().hashCode() : 0);
            result = 31 * result + (getTo() != null ? getTo().hashCode() : 0);
            result = 31 * result + (getVia() != null ? getVia().hashCode() : 0);
            result = 31 * result + (toCoordinates() != null ? toCoordinates().hashCode() : 0);
            return result;
        }
    };

    boolean hasFrom();

    StreetLocation getFrom();

    boolean hasTo();

    StreetLocation getTo();

    boolean hasVia();

    StreetLocation getVia();

    List<Coordinate> toCoordinates();
}
