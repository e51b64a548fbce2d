/*
 * Holds a single immutable next-pickup time, set once in the constructor and exposed through a
 * getter.
 */
package com.landavik.booking.repository;

import org.joda.time.DateTime;

public class ErrorNextTime {

    private final DateTime nextPickupTime;

    public ErrorNextTime(DateTime nextPickupTime) {
        this.nextPickupTime = nextPickupTime;
    }

    public DateTime getNextPickupTime() {
        return nextPickupTime;
    }
}
