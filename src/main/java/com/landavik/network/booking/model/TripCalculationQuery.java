package com.landavik.network.booking.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model for Trip Calculation Queries
 */
public class TripCalculationQuery {

    /**
     *  The Pickup Time for the trip
     */
    @SerializedName("PickupTime")
    public String pickupTime;
    /**
     *  From address
     */
    @SerializedName("From")
    public TripAddress from;
    /**
     *  The Destination Time for the trip
     */
    @SerializedName("DestinationTime")
    public String destinationTime;
    /**
     *  To/Destination address
     */
    @SerializedName("To")
    public TripAddress to;
    /**
     * Carried as a plain Integer and sent as it stands.
     */
    @SerializedName("PassengersOption")
    public Integer passengersOption;
    /**
     * Array of attribute strings; a null array is left out of the output.
     */
    @SerializedName("OrderAttributesV2")
    public String[] orderAttributesV2;
    /**
     *  Via address
     */
    @SerializedName("Via")
    public TripAddress via;
}
