/*
 * Carries a nullable latitude and longitude pair for Gson network payloads, built empty, from raw
 * values or from a Coordinate. Equality, hashing and the text form all treat a null part as a
 * value of its own, so EMPTY (both null) equals any other model whose parts are both null.
 */
package com.landavik.network;

import com.landavik.location.Coordinate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nonnull;

/**
 * Coordinate model with only latitude and longitude details.
 * Used for network calls
 */
public class CoordinateModel {
    public static final CoordinateModel EMPTY = new CoordinateModel();
    /**
     * Written as "Lat" and "Lon", but read from either those keys or "Latitude" and "Longitude".
     */
    @SerializedName(value = "Lat", alternate = "Latitude")
    @Expose
    private final Double lat;
    @SerializedName(value = "Lon", alternate = "Longitude")
    @Expose
    private final Double lon;

    public CoordinateModel() {
        this.lat = null;
        this.lon = null;
    }

    public CoordinateModel(Double lat, Double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public CoordinateModel(@Nonnull Coordinate coordinate) {
        lat = coordinate.latitude();
        lon = coordinate.longitude();
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    @Override
    public String toString() {
        // Any model with both parts null counts as EMPTY here, so it prints as [Empty] rather than
        // Latitude[Null] Longitude[Null].
        if (this.equals(EMPTY)) {
            return "CoordinateModel: " + "[Empty]";
        }

        String prefix = "CoordinateModel: ";
        String latitude = "Latitude[" + (lat == null ? "Null" : lat.toString()) + "]";
        String longitude = "Longitude[" + (lon != null ? lon.toString() : "Null") + "]";

        return prefix + latitude + " " + longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CoordinateModel)) {
            return false;
        }

        CoordinateModel that = (CoordinateModel) o;

        // Null-safe comparison: two nulls match, while a null and a number do not.
        if (lat != null ? !lat.equals(that.lat) : that.lat != null) {
            return false;
        }
        return lon != null ? lon.equals(that.lon) : that.lon == null;

    }

    @Override
    public int hashCode() {
        // Null parts hash as 0, so EMPTY hashes to 0, in line with equals.
        int result = lat != null ? lat.hashCode() : 0;
        result = 31 * result + (lon != null ? lon.hashCode() : 0);
        return result;
    }
}
