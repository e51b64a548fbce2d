/*
 * Gson model saying whether a trip starts in or ends in an area, with that area's coordinates; the
 * getters return the raw fields, so each may be null.
 */
package com.landavik.network.booking.model;

import com.landavik.network.CoordinateModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CampaignRegionTripModel {

    @SerializedName("TripFromArea")
    public Boolean tripFromArea;
    @SerializedName("TripToArea")
    public Boolean tripToArea;
    @SerializedName("Area")
    public List<CoordinateModel> area;


    public Boolean getTripFromArea() {
        return tripFromArea;
    }

    public Boolean getTripToArea() {
        return tripToArea;
    }

    public List<CoordinateModel> getArea() {
        return area;
    }
}
