/*
 * Names the three kinds of time that BookingTime pairs with an optional DateTime.
 */
package com.landavik.booking;

public enum BookingTimeType {
  Now,
  Pickup,
  Arrival
}
