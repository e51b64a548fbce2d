/*
 * Realm row holding one booking's delivery company, keyed by booking id so each booking has at
 * most one row. The package-private constructor copies the company's id, name, phone, status,
 * vehicle, short name, color and registration number, and embeds a driver row when the company has
 * a driver.
 */
package com.landavik.booking.repository;

import com.landavik.booking.models.DeliveryCompany;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import javax.annotation.Nonnull;

public class RealmDeliveryCompanyInfo extends RealmObject {

    @PrimaryKey
    String bookingId;
    String identifier;
    String name;
    String phoneNr;
    String status;
    String vehicleId;
    RealmDriver realmDriver;
    String shortName;
    String color;
    String registrationNumber;

    /**
     * Realm needs a public no-argument constructor to create rows.
     */
    public RealmDeliveryCompanyInfo() {
    }

    RealmDeliveryCompanyInfo(@Nonnull String bookingId, @Nonnull DeliveryCompany deliveryCompany) {
        this.bookingId = bookingId;
        identifier = deliveryCompany.id();
        name = deliveryCompany.name();
        phoneNr = deliveryCompany.getCompanyPhoneNumber();
        status = deliveryCompany.status();
        vehicleId = deliveryCompany.getVehicleId();
        shortName = deliveryCompany.shortName();
        color = deliveryCompany.color();
        // The driver is optional; without one realmDriver stays null.
        if (deliveryCompany.driver() != null) {
            realmDriver = new RealmDriver(
                    deliveryCompany.driver().id,
                    deliveryCompany.driver().rating
            );
        }
        registrationNumber = deliveryCompany.getRegistrationNumber();
    }
}
