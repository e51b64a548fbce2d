package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The fleets at a location and the id of the product to preselect.
 */
public class FleetResponse {
    /**
     * Stays an empty list when the key is absent, because the initializer runs first.
     */
    @SerializedName("Fleets")
    public List<Fleet> fleets = new ArrayList<>();

    /**
     * Null when the key is absent; it is compared against attribute ids.
     */
    @SerializedName("DefaultProduct")
    public String defaultProduct;
}
