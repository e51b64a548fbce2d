/*
 * Models a trip's lifecycle states and groups them into sets. The sets answer whether a trip is
 * active, active right now or finished, and whether the car or the device position should be
 * shown. fromStatus maps a web API string to a state, and the AsStrings helpers turn a group back
 * into its state names.
 */
package com.landavik.booking.trip;

import io.reactivex.Observable;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

public enum TripStatus {
    Pending,
    Idle,
    SearchingForCar,
    Underway,
    WithCustomer,
    Completed,
    NoShow,
    Deleted,
    Cancelled,
    External,
    SearchingNewCab,

    // Use it when we are unable to map the WebAPI response to a local status.
    Unknown;

    private static EnumSet<TripStatus> showCarPositionStatuses = EnumSet.of(Underway, WithCustomer);
    private final static EnumSet<TripStatus> activeStatuses =
        EnumSet.of(
            Pending,
            Idle,
            External,
            SearchingForCar,
            SearchingNewCab,
            Underway,
            WithCustomer
        );
    private final static EnumSet<TripStatus> activeStatusInApi =
        EnumSet.of(
            Pending,
            External,
            SearchingNewCab,
            Underway,
            WithCustomer
        );
    private final static EnumSet<TripStatus> activeNowStatus =
        EnumSet.of(External, SearchingForCar, SearchingNewCab, Underway, WithCustomer);
    private final static EnumSet<TripStatus> completedStatuses =
        EnumSet.of(Completed, Deleted, NoShow, Unknown);

    public boolean shouldShowCarPosition() {
        return showCarPositionStatuses.contains(this);
    }

    /**
     * True for every state except WithCustomer, Unknown included.
     */
    public boolean shouldShowDeviceLocation() {
        return this != WithCustomer;
    }

    public boolean isActive() {
        return activeStatuses.contains(this);
    }

    public boolean isActiveNow() {
        return activeNowStatus.contains(this);
    }

    public boolean isActiveNowApi() {
        return activeStatusInApi.contains(this);
    }
    public boolean isCompleted() {
        return completedStatuses.contains(this);
    }

    public static String[] activeStatusesAsStrings() {
        return intoStrings(activeStatuses);
    }

    /**
     * Draws on activeStatusInApi, the set that isActiveNowApi checks, so Idle and SearchingForCar
     * are left out.
     */
    public static String[] activeNowStatusesAsStrings() {
        return intoStrings(activeStatusInApi);
    }

    public static String[] completedStatusesAsStrings() {
        return intoStrings(completedStatuses);
    }

    /**
     * The seed array has four slots. toArray fills it when the list fits and otherwise allocates
     * an array of the list's size. For the three groups here (7, 5 and 4 names), the result
     * therefore holds exactly the group's names.
     */
    private static String[] intoStrings(final Iterable<TripStatus> iterable) {
        String[] list = new String[TripStatus.completedStatuses.size()];

        return Observable.fromIterable(iterable)
                         .map(Enum::name)
                         .toList()
                         .blockingGet()
                         .toArray(list);
    }

    /**
     * A null string yields Unknown. An exact "Pending" becomes Idle when a driver is assigned and
     * SearchingForCar otherwise. Other strings match a state name ignoring case, so "underway"
     * gives Underway and a lower-case "pending" gives Pending itself. Anything unmatched yields
     * Unknown, which isCompleted counts as finished.
     */
    public static TripStatus fromStatus(@Nullable final String statusString, final boolean isAssignedDriver) {
        if (statusString == null) {
            return Unknown;
        } else if (statusString.equals(Pending.name())) {
            return isAssignedDriver ? Idle : SearchingForCar;
        }

        for (TripStatus status : TripStatus.values()) {
            if (status.name().equalsIgnoreCase(statusString)) {
                return status;
            }
        }

        return Unknown;
    }
}
