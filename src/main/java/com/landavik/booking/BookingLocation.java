/*
 * Pairs a StreetLocation with its role in a trip (from, to, via, or NO_TYPE) as an immutable
 * AutoValue value. NONE is the shared blank instance. The text getters read the location: getCity
 * returns its subtitle, and getAddressDescription joins the street name and subtitle with a comma.
 */
package com.landavik.booking;

import com.landavik.models.address.StreetLocation;
import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.Arrays;

import javax.annotation.Nonnull;

@AutoValue
public abstract class BookingLocation implements Serializable {
  public static final long serialVersionUID = 1L;
  public static final BookingLocation NONE =
      BookingLocation.create(Type.NO_TYPE, StreetLocation.EMPTY);
  public enum Type {
    NO_TYPE, FROM, TO, VIA;

    /**
     * Returns FROM, TO and VIA only, leaving out NO_TYPE, in a new array on each call.
     */
    public static Type[] getAllTypes() {
      return Arrays.asList(FROM, TO, VIA).toArray(new Type[0]);
    }

    public static Type[] list(Type... types) {
      return types;
    }
  }

  @Nonnull public abstract Type getType();
  @Nonnull public abstract StreetLocation getLocation();

  public static BookingLocation create(@Nonnull Type type, @Nonnull StreetLocation location) {
    return new AutoValue_BookingLocation(type, location);
  }

  public String getStreetName() {
    return getLocation().getStreetName();
  }

  public String getAddressDescription() {
    return String.format("%s, %s", getStreetName(), getLocation().getSubtitle());
  }

  public String getCity() {
    return getLocation().getSubtitle();
  }
}
