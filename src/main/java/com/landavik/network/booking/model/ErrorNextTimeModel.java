/*
 * Gson model exposing a next pickup time read as a raw, unparsed string.
 */
package com.landavik.network.booking.model;

import com.google.gson.annotations.SerializedName;

public class ErrorNextTimeModel {
    @SerializedName("NextPickupTime")
    private String nextPickupTime;

    public String getNextPickupTime() {
        return nextPickupTime;
    }
}
