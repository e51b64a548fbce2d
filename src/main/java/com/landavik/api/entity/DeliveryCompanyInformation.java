/*
 * Carries a booking's company, vehicle and driver details, filled by Gson through the empty
 * constructor or built in code with all nine values, and read through plain getters.
 */
package com.landavik.api.entity;

import com.landavik.booking.models.DriverModel;
import com.google.gson.annotations.SerializedName;

/**
 * The taxi company, vehicle and driver serving a booking.
 */
public class DeliveryCompanyInformation {
    @SerializedName("Identifier")
    private String identifier;
    @SerializedName("Name")
    private String name;
    @SerializedName("PhoneNr")
    private String phoneNr;
    /**
     * Kept as the raw server string; no values are checked here.
     */
    @SerializedName("Status")
    private String status;
    @SerializedName("VehicleId")
    private String vehicleId;
    @SerializedName("ShortName")
    private String shortName;
    @SerializedName("Color")
    private String color;
    /**
     * Nested JSON object that Gson parses into a DriverModel, exposed as getDriverModel.
     */
    @SerializedName("Driver")
    private DriverModel driver;
    @SerializedName("RegistrationNumber")
    private String registrationNumber;

    /**
     * Leaves every field null until Gson fills them.
     */
    public DeliveryCompanyInformation() {
    }

    public DeliveryCompanyInformation(String identifier, String name, String phoneNr, String status, String vehicleId,
                                      String shortName, String color, DriverModel driver, String registrationNumber) {
        this.identifier = identifier;
        this.name = name;
        this.phoneNr = phoneNr;
        this.status = status;
        this.vehicleId = vehicleId;
        this.shortName = shortName;
        this.color = color;
        this.driver = driver;
        this.registrationNumber = registrationNumber;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNr() {
        return phoneNr;
    }

    public String getStatus() {
        return status;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getShortName() {
        return shortName;
    }

    public String getColor() {
        return color;
    }

    public DriverModel getDriverModel() {
        return driver;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }
}
