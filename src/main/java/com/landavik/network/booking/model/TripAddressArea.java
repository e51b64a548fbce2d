/*
 * Holds an area-based trip address for requests: an area id, which can be narrowed by a
 * point-of-interest id and a flight number, both nullable. The constructor fixes Type to "area" so
 * that the serialized JSON names its variant.
 */
package com.landavik.network.booking.model;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class TripAddressArea implements TripAddress {

    @SerializedName("Type")
    private final String type;

    @SerializedName("AreaId")
    private final String areaId;

    @Nullable
    @SerializedName("POIId")
    private final String pointOfInterestId;

    @Nullable
    @SerializedName("FlightNo")
    private final String flightData;

    public TripAddressArea(
            String areaId,
            @Nullable String pointOfInterestId,
            @Nullable String flightData
    ) {
        type = "area";

        this.areaId = areaId;
        this.pointOfInterestId = pointOfInterestId;
        this.flightData = flightData;
    }
}
