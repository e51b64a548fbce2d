/*
 * Driver record that Gson reads from the JSON keys Id and Rating; rating is a boxed Double, so a
 * missing rating can stay null instead of 0.0.
 */
package com.landavik.booking.models;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@SuppressWarnings({"unused", "WeakerAccess"})
public class DriverModel {
    @SerializedName("Id")
    public String id;
    @SerializedName("Rating")
    @Nullable
    public Double rating;

    public DriverModel(@Nullable Double rating, String id) {
        this.rating = rating;
        this.id = id;
    }
}
