/*
 * Lists the vehicle and service options a trip can ask for, with a case-insensitive lookup from
 * text and a fixed subset of supported options.
 */
package com.landavik.booking.trip;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public enum TripAttribute {
    StationWagon,
    EnvironmentallyFriendlyCar,
    FossilFree,
    Delivery,
    Animal,
    MobilityService,
    WheelchairBus,
    BoosterSeat,
    ChildSeat,
    WheelchairTaxi,
    MaxBigCar,
    Seats5,
    Seats6,
    Seats7,
    Seats8,
    StairAid;

    public static TripAttribute[] values = TripAttribute.values();

    /**
     * Matches names ignoring case, so "seats5" yields Seats5. An unknown or null name logs a
     * warning and returns null.
     */
    public static TripAttribute getByName(String name) {
        for (TripAttribute attribute : values) {
            if (attribute.name().equalsIgnoreCase(name)) {
                return attribute;
            }
        }

        Timber.w(String.format(Locale.US, "There is no TripAttribute named: %s", name));
        return null;
    }

    /**
     * Arrays.asList gives a fixed-size list, so set works but add or remove throws.
     */
    public static List<TripAttribute> supportedAttributes = Arrays.asList(
        StationWagon,
        EnvironmentallyFriendlyCar,
        FossilFree
    );
}
