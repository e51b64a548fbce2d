/*
 * Describes the company handling a booking: its id, driver, phone number, registration, vehicle id
 * and display fields. EMPTY returns empty strings and false, except that id returns "NONE" and
 * driver returns null, so driver() can still yield null even on the empty object.
 */
package com.landavik.booking.models;

import javax.annotation.Nonnull;

@SuppressWarnings("SpellCheckingInspection")
public interface DeliveryCompany {
    DeliveryCompany EMPTY = new DeliveryCompany() {
        @Nonnull
        @Override
        public String getVehicleId() {
            return "";
        }

        @Nonnull
        @Override
        public String id() {
            // Returns "NONE" rather than an empty string, so a test for an empty id does not
            // recognise EMPTY.
            return "NONE";
        }

        @Override
        public DriverModel driver() {
            return null;
        }

        @Override
        public boolean hasCompanyPhoneNumber() {
            return false;
        }

        @Nonnull
        @Override
        public String getCompanyPhoneNumber() {
            return "";
        }

        @Nonnull
        @Override
        public String getRegistrationNumber() {
            return "";
        }

        @Nonnull @Override
        public String shortName() {
            return "";
        }

        @Nonnull @Override
        public String name() {
            return "";
        }

        @Nonnull @Override
        public String status() {
            return "";
        }

        @Nonnull @Override
        public String color() {
            return "";
        }
    };
    @Nonnull
    String id();
    DriverModel driver();
    boolean hasCompanyPhoneNumber();

    @Nonnull
    String getCompanyPhoneNumber();
    @Nonnull
    String getRegistrationNumber();

    @Nonnull String shortName();
    @Nonnull String name();
    @Nonnull String status();
    @Nonnull String color();

    @Nonnull
    String getVehicleId();
}
