/*
 * Holds one bookings response from the API: the constructor stores the five values and the getters
 * return them unchanged, with no setters. The paginator reads the flag to choose a paging mode and
 * stores the bookings list.
 */
package com.landavik.trips;

import com.landavik.booking.models.PartialBooking;

import java.util.List;

public class PartialBookingsResult {
   private int hitCount;
   /**
    * Paging position for the next request; when paging is on, a null value makes the paginator
    * report its limit reached.
    */
   private String cursor;
   private String provider;
   private boolean usePagination;
   private List<PartialBooking> bookings;

   public PartialBookingsResult(int hitCount,
                                String cursor,
                                String provider,
                                boolean usePagination,
                                List<PartialBooking> bookings) {
      this.hitCount = hitCount;
      this.cursor = cursor;
      this.provider = provider;
      this.usePagination = usePagination;
      this.bookings = bookings;
   }

   public int getHitCount() {
      return hitCount;
   }

   public String getCursor() {
      return cursor;
   }

   public String getProvider() {
      return provider;
   }

   public boolean isUsePagination() {
      return usePagination;
   }

   public List<PartialBooking> getBookings() {
      return bookings;
   }
}
