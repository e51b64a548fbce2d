/*
 * Sent as JSON with capitalised keys: the order id, one Category per rated part, a free comment
 * and a device info string, all stored exactly as passed.
 */
package com.landavik.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body rating a finished trip.
 */
public class Feedback {
    @SerializedName("OrderId")
    public String orderId;

    @SerializedName("Categories")
    public List<Category> categories;

    @SerializedName("Comment")
    public String comment;

    @SerializedName("DeviceInfo")
    public String deviceInfo;

    public Feedback(String orderId, List<Category> categories, String comment, String deviceInfo) {
        this.orderId = orderId;
        this.categories = categories;
        this.comment = comment;
        this.deviceInfo = deviceInfo;
    }
}
