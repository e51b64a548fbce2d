/*
 * Wraps a single BookingTimeType, fixed at construction.
 */
package com.landavik.booking;

public class BookingTimeChange {

  private final BookingTimeType type;

  public BookingTimeChange(BookingTimeType type) {
    this.type = type;
  }

  public BookingTimeType getType() {
    return type;
  }
}
