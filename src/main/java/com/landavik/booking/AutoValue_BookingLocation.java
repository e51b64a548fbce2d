/*
 * Immutable value holding a booking location's type and street location, both required; the
 * constructor rejects null for either, and equality, hashing and the text form are all derived
 * from those two values.
 */
package com.landavik.booking;

import com.landavik.models.address.StreetLocation;

import javax.annotation.Nonnull;

final class AutoValue_BookingLocation extends BookingLocation {

  private static final long serialVersionUID = 1L;
  private final BookingLocation.Type type;
  private final StreetLocation location;

  AutoValue_BookingLocation(
      BookingLocation.Type type,
      StreetLocation location) {
    // Null checks run in field order, so a call with both arguments null reports only the missing
    // type.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
  }

  @Nonnull
  @Override
  public BookingLocation.Type getType() {
    return type;
  }

  @Nonnull
  @Override
  public StreetLocation getLocation() {
    return location;
  }

  @Override
  public String toString() {
    return "BookingLocation{"
        + "type=" + type + ", "
        + "location=" + location
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any BookingLocation matches, not only this class, so the other side's fields are read
    // through its getters.
    if (o instanceof BookingLocation) {
      BookingLocation that = (BookingLocation) o;
      return (this.type.equals(that.getType()))
           && (this.location.equals(that.getLocation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash; int overflow
    // simply wraps, and swapping the two steps would change the result.
    int h = 1;
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.location.hashCode();
    return h;
  }

}
