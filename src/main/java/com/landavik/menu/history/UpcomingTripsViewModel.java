/*
 * Holds one upcoming trip's display data for the list adapter, taken from a PartialBooking at
 * construction plus a title and a description. A fresher booking can later replace the status and
 * the cancel flag, and isExpanded is row state that the adapter toggles directly.
 */
package com.landavik.menu.history;

import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.trip.TripStatus;
import com.landavik.network.CoordinateModel;

import java.util.List;

public class UpcomingTripsViewModel {
    public boolean isExpanded;
    private boolean isCancelable;
    private TripRoute route;
    private TripStatus tripStatus;
    private TripId bookingId;
    private String title;
    private String description;

    /**
     * Route points for the map; null until setCoordinates is called, because the constructor does
     * not set it.
     */
    List<CoordinateModel> coordinates;

    public UpcomingTripsViewModel(PartialBooking booking, String title, String description) {
        this.isCancelable = booking.canCancel();
        this.route = booking.route();
        this.tripStatus = booking.status();
        this.bookingId = booking.id();
        this.title = title;
        this.description = description;
    }

    public List<CoordinateModel> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<CoordinateModel> coordinates) {
        this.coordinates = coordinates;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public TripRoute getRoute() {
        return route;
    }

    public TripStatus getTripStatus() {
        return tripStatus;
    }

    public TripId getBookingId() {
        return bookingId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The adapter calls this together with setCancel when a status update for this booking
     * arrives.
     */
    public void setUpdatedTripStatus(TripStatus tripStatus) {
        this.tripStatus = tripStatus;
    }

    public void setCancel(boolean cancelable) {
        isCancelable = cancelable;
    }
}
