/*
 * Holds a place trip address made of a single place id, declared non-null, with Type fixed to
 * "place" by the constructor.
 */
package com.landavik.network.booking.model;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nonnull;

public class TripAddressPlace implements TripAddress {

    @SerializedName("Type")
    private final String type;

    @SerializedName("PlaceId")
    private final String placeId;

    public TripAddressPlace(@Nonnull String placeId) {
        type = "place";
        this.placeId = placeId;
    }
}
