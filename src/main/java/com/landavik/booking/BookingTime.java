/*
 * Immutable AutoValue pairing of a BookingTimeType with an optional time. NOW is the shared
 * Now-typed instance with no time.
 */
package com.landavik.booking;

import com.google.auto.value.AutoValue;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

@AutoValue
public abstract class BookingTime implements Serializable {

  protected static final long serialVersionUID = 1L;

  public static final BookingTime NOW =
      BookingTime.create(BookingTimeType.Now, null);

  @Nonnull public abstract BookingTimeType getType();
  @Nullable public abstract DateTime getTime();

  /**
   * Any type may be paired with a null time; BookingTrip falls back to the current time when
   * building from an order whose time is null.
   */
  public static BookingTime create(@Nonnull BookingTimeType type, @Nullable DateTime time) {
    return new AutoValue_BookingTime(type, time);
  }
}
