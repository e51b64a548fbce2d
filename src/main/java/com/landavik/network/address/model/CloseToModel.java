package com.landavik.network.address.model;

import com.landavik.api.entity.Address;
import com.landavik.network.CoordinateModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * What lies at a position: the areas (e.g. an airport) containing it and the nearest addresses.
 * Both lists are empty, never null, when the server leaves them out.
 */
public class CloseToModel {
    @SerializedName("Addresses")
    private List<Address> addresses;

    @SerializedName("Areas")
    private List<AreaModel> areas;

    /**
     * When the field is null, each call returns a new list, so anything added to it is lost.
     */
    public List<Address> getAddresses() {
        return addresses != null ? addresses : new ArrayList<>();
    }

    public List<AreaModel> getAreas() {
        return areas != null ? areas : new ArrayList<>();
    }

    public static class AreaModel {
        /**
         * Gson fills these fields by their JSON keys. Renaming a Java field is harmless, but
         * changing a SerializedName string breaks parsing.
         */
        @SerializedName("Id")
        public String id;

        @SerializedName("Name")
        public String name;

        /**
         * "airport" or "other".
         */
        @SerializedName("Type")
        public String type;

        /**
         * May be null when the server leaves it out; unlike the outer lists, it gets no default.
         */
        @SerializedName("PointsOfInterest")
        public List<PointOfInterestModel> pointOfInterest;

        /**
         * The area's outline, each point [latitude, longitude].
         */
        @SerializedName("Border")
        public List<List<Double>> border;
    }

    public static class PointOfInterestModel {
        @SerializedName("Id")
        public String id;

        @SerializedName("Name")
        public String name;

        @SerializedName("Coordinate")
        public CoordinateModel coordinate;
    }
}
