/*
 * Gson model whose Route key is read as a list of coordinates, left null when the key is absent.
 */
package com.landavik.network.booking.model;

import com.landavik.network.CoordinateModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBookingDirectionsResponseModel {
    @SerializedName("Route")
    public List<CoordinateModel> coordinateModels;
}
