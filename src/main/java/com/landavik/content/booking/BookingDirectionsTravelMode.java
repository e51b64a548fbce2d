/*
 * Lists the two travel modes, driving and walking, used for booking directions.
 */
package com.landavik.content.booking;

public enum BookingDirectionsTravelMode {
    Driving,
    Walking
}
