/*
 * Common read-only view of a location, whatever its source, exposing its type, coordinate, display
 * strings and an airport flag, plus accept for double dispatch to a StreetLocationVisitor. EMPTY
 * supplies a placeholder with blank strings, UNKNOWN type and Coordinate.EMPTY, so callers can
 * hold a value instead of null.
 */
package com.landavik.models.address;

import com.landavik.location.Coordinate;

import java.io.Serializable;

import javax.annotation.Nonnull;

public interface StreetLocation extends Serializable {

    /**
     * Placeholder whose getters all return fixed blank values; its equals is field-based, so any
     * other StreetLocation with UNKNOWN type, blank strings, Coordinate.EMPTY and no airport flag
     * also compares equal to it.
     */
    StreetLocation EMPTY = new StreetLocation() {
        @Nonnull
        @Override
        public StreetLocationType getType() {
            return StreetLocationType.UNKNOWN;
        }

        @Nonnull
        @Override
        public Coordinate getCoordinate() {
            return Coordinate.EMPTY;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof StreetLocation)) return false;
            StreetLocation that = (StreetLocation) o;
            if (this.getType() != that.getType())
                return false;
            if (!getTitle().equals(that.getTitle()))
                return false;
            if (!getSubtitle().equals(that.getSubtitle()))
                return false;
            if (!getCoordinate().equals(that.getCoordinate()))
                return false;
            if (isAirport() != that.isAirport())
                return false;
            return getStreetName().equals(that.getStreetName());
        }

        // Combines the same six values as equals with the usual multiply-by-31 scheme, keeping
        // equal objects on equal hashes.
        @Override
        public int hashCode() {
            int result = getType().hashCode();
            result = 31 * result + getTitle().hashCode();
            result = 31 * result + getSubtitle().hashCode();
            result = 31 * result + getCoordinate().hashCode();
            result = 31 * result + Boolean.valueOf(isAirport()).hashCode();
            result = 31 * result + getStreetName().hashCode();
            return result;
        }

        // Does nothing, so a visitor is never called for the placeholder.
        @Override
        public void accept(StreetLocationVisitor visitor) {

        }

        @Nonnull
        @Override
        public String getStreetName() {
            return "";
        }

        @Nonnull
        @Override
        public String getSubtitle() {
            return "";
        }

        @Nonnull
        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public boolean isAirport() {
            return false;
        }
    };

    @Nonnull
    StreetLocationType getType();

    @Nonnull
    Coordinate getCoordinate();

    @Nonnull
    String getTitle();

    @Nonnull
    String getStreetName();

    @Nonnull
    String getSubtitle();

    boolean isAirport();

    /**
     * Implementations call back the visit overload matching their own class.
     */
    void accept(StreetLocationVisitor visitor);
}
