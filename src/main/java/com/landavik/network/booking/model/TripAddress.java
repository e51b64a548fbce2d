/*
 * Marker type that lets trip queries hold any of the address variants. It declares no methods.
 */
package com.landavik.network.booking.model;

public interface TripAddress {
}
