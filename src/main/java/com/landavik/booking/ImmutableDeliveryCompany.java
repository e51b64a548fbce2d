/*
 * Adapts a DeliveryCompanyInformation into a read-only DeliveryCompany by copying its fields once,
 * at construction. String fields pass through Nullability.valueOrDefault, with "NONE" as the id
 * fallback and "" for the rest, so the Nonnull getters return these fallbacks instead of null when
 * data is missing. The driver model is copied as given, with no fallback.
 */
package com.landavik.booking;

import com.landavik.api.entity.DeliveryCompanyInformation;
import com.landavik.booking.models.DeliveryCompany;
import com.landavik.booking.models.DriverModel;
import com.landavik.nullability.Nullability;

import javax.annotation.Nonnull;

public class ImmutableDeliveryCompany implements DeliveryCompany {

    private final String id;
    private final String status;
    private final String companyPhoneNumber;
    private final String vehicleId;
    private final String shortName;
    private final String color;
    private final String name;
    private final DriverModel driverModel;
    private final String registrationNumber;

    /**
     * Reads each getter once, so later changes to the source object are not reflected here.
     */
    public ImmutableDeliveryCompany(@Nonnull DeliveryCompanyInformation deliveryCompanyInformation) {
        // The id fallback differs from the others: a missing identifier reads as "NONE" rather
        // than an empty string.
        this.id = Nullability.valueOrDefault(deliveryCompanyInformation.getIdentifier(), "NONE");
        this.status = Nullability.valueOrDefault(deliveryCompanyInformation.getStatus(), "");
        this.companyPhoneNumber = Nullability.valueOrDefault(deliveryCompanyInformation.getPhoneNr(), "");
        this.vehicleId = Nullability.valueOrDefault(deliveryCompanyInformation.getVehicleId(), "");
        this.shortName = Nullability.valueOrDefault(deliveryCompanyInformation.getShortName(), "");
        this.color = Nullability.valueOrDefault(deliveryCompanyInformation.getColor(), "");
        this.name = Nullability.valueOrDefault(deliveryCompanyInformation.getName(), "");
        // driver() returns whatever is stored here, null included.
        this.driverModel = deliveryCompanyInformation.getDriverModel();
        this.registrationNumber = Nullability.valueOrDefault(deliveryCompanyInformation.getRegistrationNumber(), "");
    }

    @Override
    public @Nonnull String shortName() {
        return shortName;
    }

    @Override
    public @Nonnull String getVehicleId() {
        return vehicleId;
    }

    @Override
    public boolean hasCompanyPhoneNumber() {
        // An empty string, including the fallback for a missing number, means no number.
        return !companyPhoneNumber.isEmpty();
    }

    @Override
    public @Nonnull String getCompanyPhoneNumber() {
        return companyPhoneNumber;
    }

    @Override
    public @Nonnull String id() {
        return id;
    }

    @Override
    public @Nonnull String status() {
        return status;
    }

    @Override
    public @Nonnull String color() {
        return color;
    }

    @Override
    public @Nonnull String name() {
        return name;
    }

    @Override
    public DriverModel driver() {
        return driverModel;
    }

    @Override
    public @Nonnull String getRegistrationNumber() {
        return registrationNumber;
    }
}
