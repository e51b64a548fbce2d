package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A custom field of the user's account, e.g. a cost centre required for invoice payments.
 */
public class CustomFieldResponseModel {
    @SerializedName("Id")
    public int id;

    @SerializedName("Label")
    public String label;

    @SerializedName("Value")
    public String value;

    /**
     * Primitive booleans, so a key missing from the response reads as false.
     */
    @SerializedName("Locked")
    public boolean locked;

    @SerializedName("Required")
    public boolean required;
}
