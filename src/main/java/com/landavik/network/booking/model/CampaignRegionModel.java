/*
 * Gson model of a campaign region: an id, a time zone string, start and end hours, a price with
 * currency, and an area as a coordinate list.
 */
package com.landavik.network.booking.model;

import com.landavik.network.CoordinateModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CampaignRegionModel {
    @SerializedName("Id")
    public String id;
    @SerializedName("TimeZone")
    public String timeZone;
    @SerializedName("StartHour")
    public Integer startHour;
    @SerializedName("EndHour")
    public Integer endHour;
    @SerializedName("Price")
    public CurrencyUnitModel price;
    @SerializedName("Area")
    public List<CoordinateModel> area;
}
