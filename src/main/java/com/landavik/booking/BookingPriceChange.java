/*
 * Holds a before and after pair of booking prices, set once at construction, without checking
 * either for null or comparing them.
 */
package com.landavik.booking;

public class BookingPriceChange {

  private final BookingPrice oldBookingPrice;
  private final BookingPrice newBookingPrice;

  public BookingPriceChange(BookingPrice oldBookingPrice,
                            BookingPrice newBookingPrice) {
    this.oldBookingPrice = oldBookingPrice;
    this.newBookingPrice = newBookingPrice;
  }

  public BookingPrice getOldBookingPrice() {
    return oldBookingPrice;
  }

  public BookingPrice getNewBookingPrice() {
    return newBookingPrice;
  }
}
