/*
 * Immutable value pairing a required booking time type with a Joda DateTime that may be null;
 * equality and hashing treat a null time as its own distinct value.
 */
package com.landavik.booking;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

final class AutoValue_BookingTime extends BookingTime {

  private static final long serialVersionUID = 1L;
  private final BookingTimeType type;
  private final DateTime time;

  AutoValue_BookingTime(
      BookingTimeType type,
      @Nullable DateTime time) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    // No check here: a null time is stored as is.
    this.time = time;
  }

  @Nonnull
  @Override
  public BookingTimeType getType() {
    return type;
  }

  @Nullable
  @Override
  public DateTime getTime() {
    return time;
  }

  @Override
  public String toString() {
    return "BookingTime{"
        + "type=" + type + ", "
        + "time=" + time
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookingTime) {
      BookingTime that = (BookingTime) o;
      // Two null times are equal; a null time and a non-null time are not.
      return (this.type.equals(that.getType()))
           && (this.time == null ? that.getTime() == null : this.time.equals(that.getTime()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    // A null time contributes 0, so hashCode never dereferences it.
    h ^= (time == null) ? 0 : this.time.hashCode();
    return h;
  }

}
