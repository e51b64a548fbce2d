/*
 * Holds the result of a partial booking search as Gson reads it: the matched bookings, the total
 * hit count, and a cursor and pagination flag for fetching further results.
 */
package com.landavik.network.booking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class SearchPartialBookings {

    @SerializedName("Provider")
    public String provider;

    @SerializedName("HitCount")
    public int hitCount;

    @SerializedName("UsePagination")
    public boolean usePagination;

    @SerializedName("Cursor")
    public String cursor;

    @SerializedName("Bookings")
    public List<PartialBookingModel> partialBookings;
}
