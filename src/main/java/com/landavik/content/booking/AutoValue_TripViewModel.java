/*
 * Immutable value holder for one trip row: trip id, direction flag, address text, and an optional
 * pickup time and booking. The constructor rejects a null trip id or address, while pickupTime and
 * booking may be null. equals, hashCode and toString cover every field and take that nullability
 * into account.
 */
package com.landavik.content.booking;

import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;

import javax.annotation.Nullable;

import org.joda.time.DateTime;

final class AutoValue_TripViewModel extends TripViewModel {

  private final TripId tripId;
  private final boolean isToAddress;
  private final String address;
  private final DateTime pickupTime;
  private final Booking booking;

  AutoValue_TripViewModel(
      TripId tripId,
      boolean isToAddress,
      String address,
      @Nullable DateTime pickupTime,
      @Nullable Booking booking) {
    // Checks run in field order, so when both tripId and address are null the error names tripId.
    if (tripId == null) {
      throw new NullPointerException("Null tripId");
    }
    this.tripId = tripId;
    this.isToAddress = isToAddress;
    if (address == null) {
      throw new NullPointerException("Null address");
    }
    this.address = address;
    this.pickupTime = pickupTime;
    this.booking = booking;
  }

  @Override
  public TripId tripId() {
    return tripId;
  }

  @Override
  public boolean isToAddress() {
    return isToAddress;
  }

  @Override
  public String address() {
    return address;
  }

  @Nullable
  @Override
  public DateTime pickupTime() {
    return pickupTime;
  }

  @Nullable
  @Override
  public Booking booking() {
    return booking;
  }

  @Override
  public String toString() {
    return "TripViewModel{"
        + "tripId=" + tripId + ", "
        + "isToAddress=" + isToAddress + ", "
        + "address=" + address + ", "
        + "pickupTime=" + pickupTime + ", "
        + "booking=" + booking
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TripViewModel) {
      TripViewModel that = (TripViewModel) o;
      return (this.tripId.equals(that.tripId()))
          && (this.isToAddress == that.isToAddress())
          && (this.address.equals(that.address()))
          && ((this.pickupTime == null) ? (that.pickupTime() == null) : this.pickupTime.equals(that.pickupTime()))
          && ((this.booking == null) ? (that.booking() == null) : this.booking.equals(that.booking()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= tripId.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h$ ^= isToAddress ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= address.hashCode();
    h$ *= 1000003;
    // A null optional field contributes 0 to the hash.
    h$ ^= (pickupTime == null) ? 0 : pickupTime.hashCode();
    h$ *= 1000003;
    h$ ^= (booking == null) ? 0 : booking.hashCode();
    return h$;
  }

}
