/*
 * Persists the last known position and arrival estimate of the vehicle serving a booking as a
 * Realm object. The booking id is the primary key, so each booking has at most one record.
 */
package com.landavik.booking.repository;

import com.landavik.booking.trip.TripVehicleStatus;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import javax.annotation.Nonnull;

@SuppressWarnings("unused")
public class RealmVehicleInfo extends RealmObject {
    @PrimaryKey
    public String bookingId;
    public String vehicleId;
    public Double latitude;
    public Double longitude;
    public Integer eta;

    /**
     * Realm builds instances through this no-argument constructor when it reads records back.
     */
    public RealmVehicleInfo() {
    }

    public RealmVehicleInfo(@Nonnull final String bookingId,
                            @Nonnull final String vehicleId,
                            final TripVehicleStatus tripVehicleStatus) {
        this.bookingId = bookingId;
        this.vehicleId = vehicleId;
        this.latitude = tripVehicleStatus.getVehiclePosition().latitude();
        this.longitude = tripVehicleStatus.getVehiclePosition().longitude();
        this.eta = tripVehicleStatus.getVehicleEta();
    }
}
