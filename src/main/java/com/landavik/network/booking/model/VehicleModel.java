/*
 * Holds one vehicle's position as deserialized: an id, latitude, longitude, a direction integer
 * and the last-updated time kept as the raw string.
 */
package com.landavik.network.booking.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class VehicleModel {

    @SerializedName("Id")
    public String id;

    @SerializedName("Latitude")
    public Double latitude;

    @SerializedName("Longitude")
    public Double longitude;

    @SerializedName("Direction")
    public Integer direction;

    @SerializedName("LastUpdated")
    public String lastUpdatedDateTime;
}
