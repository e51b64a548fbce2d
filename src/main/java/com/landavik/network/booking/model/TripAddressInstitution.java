/*
 * Holds an institution trip address, identified by a numeric id plus an optional flight number.
 * The constructor fixes Type to "institution" so that the serialized JSON marks the variant.
 */
package com.landavik.network.booking.model;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class TripAddressInstitution implements TripAddress {

    @SerializedName("Type")
    private final String type;

    @SerializedName("Id")
    private final Integer id;

    @Nullable
    @SerializedName("FlightNo")
    private final String flightData;

    public TripAddressInstitution(
            Integer id,
            @Nullable String flightData
    ) {
        type = "institution";

        this.id = id;
        this.flightData = flightData;
    }
}
