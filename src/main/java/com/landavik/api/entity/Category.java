package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One rated part of a trip's feedback, e.g. "driver" with rating 5.
 */
public class Category {
    @SerializedName("Name")
    public String name;

    /**
     * A primitive int, so a rating missing from parsed JSON reads as 0.
     */
    @SerializedName("Rating")
    public int rating;

    public Category(String name, int rating) {
        this.name = name;
        this.rating = rating;
    }
}
