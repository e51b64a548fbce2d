package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A fleet serving a region, with the order attributes (products) it offers.
 */
public class Fleet {
    /**
     * Gson builds Fleet through the no-arg constructor, so the empty list stays when the key is
     * absent.
     */
    @SerializedName("Attributes")
    public List<OrderAttributeV2ResponseModel> attributes = new ArrayList<>();
}
