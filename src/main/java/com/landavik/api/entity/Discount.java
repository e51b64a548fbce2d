/*
 * Holds only the campaign name, read by Gson from the backend's "Name" field.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The user's active campaign.
 */
public class Discount {
    @SerializedName("Name")
    private String name;

    public String getName() {
        return name;
    }
}
