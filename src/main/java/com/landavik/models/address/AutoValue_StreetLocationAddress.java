/*
 * Immutable value form of StreetLocationAddress: the constructor rejects a null for any of its
 * five fields with a NullPointerException naming that field, and the getters return them as
 * stored. Equality and hashing cover all five fields, and equals accepts any StreetLocationAddress
 * by reading it through its getters, so two instances built from equal parts are interchangeable
 * as map keys or set members.
 */
package com.landavik.models.address;

import com.landavik.api.entity.Address;
import com.landavik.location.Coordinate;

import javax.annotation.Nonnull;

final class AutoValue_StreetLocationAddress extends StreetLocationAddress {

  private static final long serialVersionUID = 1L;
  private final StreetLocationType type;
  private final String title;
  private final String subtitle;
  private final Coordinate coordinate;
  private final Address address;

  AutoValue_StreetLocationAddress(
      StreetLocationType type,
      String title,
      String subtitle,
      Coordinate coordinate,
      Address address) {
    // Checks run in field order, so when several arguments are null the message names the first
    // one, type before title and so on.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (subtitle == null) {
      throw new NullPointerException("Null subtitle");
    }
    this.subtitle = subtitle;
    if (coordinate == null) {
      throw new NullPointerException("Null coordinate");
    }
    this.coordinate = coordinate;
    if (address == null) {
      throw new NullPointerException("Null address");
    }
    this.address = address;
  }

  @Override
  @Nonnull
  public StreetLocationType getType() {
    return type;
  }

  @Override
  @Nonnull
  public String getTitle() {
    return title;
  }

  @Override
  @Nonnull
  public String getSubtitle() {
    return subtitle;
  }

  @Override
  @Nonnull
  public Coordinate getCoordinate() {
    return coordinate;
  }

  @Override
  @Nonnull
  public Address getAddress() {
    return address;
  }

  @Override
  public String toString() {
    return "StreetLocationAddress{"
        + "type=" + type + ", "
        + "title=" + title + ", "
        + "subtitle=" + subtitle + ", "
        + "coordinate=" + coordinate + ", "
        + "address=" + address
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's getters rather than its fields, so any subclass of
    // StreetLocationAddress can compare equal to this one.
    if (o instanceof StreetLocationAddress) {
      StreetLocationAddress that = (StreetLocationAddress) o;
      return (this.type.equals(that.getType()))
           && (this.title.equals(that.getTitle()))
           && (this.subtitle.equals(that.getSubtitle()))
           && (this.coordinate.equals(that.getCoordinate()))
           && (this.address.equals(that.getAddress()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field multiplies the running value by 1000003 and then XORs in that
    // field's hash, in the fixed order type, title, subtitle, coordinate, address, with int
    // overflow simply wrapping; after the first field the value is 1000003 ^ type.hashCode().
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= subtitle.hashCode();
    h$ *= 1000003;
    h$ ^= coordinate.hashCode();
    h$ *= 1000003;
    h$ ^= address.hashCode();
    return h$;
  }

}
