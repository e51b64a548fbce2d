package com.landavik.api.entity.region;

import com.google.gson.annotations.SerializedName;

/**
 * A region's "closed" notice; endTime is local time without zone, e.g. "2024-05-01T06:00:00".
 */
public class Message {
    @SerializedName("Title")
    public String title;

    @SerializedName("Body")
    public String body;

    @SerializedName("EndTime")
    public String endTime;
}
