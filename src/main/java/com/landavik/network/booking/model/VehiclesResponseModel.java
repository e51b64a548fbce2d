/*
 * Pairs an estimated pickup delay in seconds with a list of vehicles. Either field is null when
 * its key is absent.
 */
package com.landavik.network.booking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class VehiclesResponseModel {

    @SerializedName("EstimatedPickupInSeconds")
    public Integer estimatedPickupInSeconds;

    @SerializedName("Vehicles")
    public List<VehicleModel> vehicles;
}
