/*
 * Holds a GPS trip address whose Type is fixed to "gps". Latitude and longitude carry no
 * SerializedName, so Gson writes them under their Java field names.
 */
package com.landavik.network.booking.model;

import com.google.gson.annotations.SerializedName;

public class TripAddressGps implements TripAddress {

    @SerializedName("Type")
    private final String type;

    private final Double latitude;
    private final Double longitude;

    public TripAddressGps(Double lat, Double lng) {
        type = "gps";

        latitude = lat;
        longitude = lng;
    }
}
