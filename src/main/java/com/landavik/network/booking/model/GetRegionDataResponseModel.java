/*
 * Gson model pairing a region Message with a list of Fleet entries, bound to the Message and
 * Fleets keys.
 */
package com.landavik.network.booking.model;

import com.landavik.api.entity.Fleet;
import com.landavik.api.entity.region.Message;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRegionDataResponseModel {
    @SerializedName("Message")
    public Message message;

    @SerializedName("Fleets")
    public List<Fleet> fleets;
}
