/*
 * Holds a required start and end coordinate as an immutable value. The constructor rejects null,
 * the accessors return the stored fields, and equals and hashCode both use the two coordinates.
 */
package com.landavik.booking;

import com.landavik.location.Coordinate;

/**
 * Immutable from/to pair; both coordinates are required.
 */
final class AutoValue_PresetBookingData extends PresetBookingData {

  private final Coordinate from;
  private final Coordinate to;

  AutoValue_PresetBookingData(
      Coordinate from,
      Coordinate to) {
    if (from == null) {
      throw new NullPointerException("Null from");
    }
    this.from = from;
    if (to == null) {
      throw new NullPointerException("Null to");
    }
    this.to = to;
  }

  @Override
  public Coordinate from() {
    return from;
  }

  @Override
  public Coordinate to() {
    return to;
  }

  @Override
  public String toString() {
    return "PresetBookingData{"
        + "from=" + from + ", "
        + "to=" + to
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PresetBookingData is compared through its accessors, so equality does not depend on the
    // concrete class of the other object.
    if (o instanceof PresetBookingData) {
      PresetBookingData that = (PresetBookingData) o;
      return (this.from.equals(that.from()))
           && (this.to.equals(that.to()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // The hash mixes from and then to, with a multiply between them, so a swapped pair usually
    // hashes differently. Int overflow simply wraps.
    h *= 1000003;
    h ^= this.from.hashCode();
    h *= 1000003;
    h ^= this.to.hashCode();
    return h;
  }

}
