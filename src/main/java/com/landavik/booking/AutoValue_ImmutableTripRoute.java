/*
 * Holds the from, to and via points of a route as final fields, each checked non-null in the
 * constructor, with equals and hashCode over all three so two routes match only when every point
 * is equal.
 */
package com.landavik.booking;

import com.landavik.models.address.StreetLocation;

/**
 * Immutable route of three required points; a missing point is StreetLocation.EMPTY.
 */
final class AutoValue_ImmutableTripRoute extends ImmutableTripRoute {

  private static final long serialVersionUID = 1L;
  private final StreetLocation from;
  private final StreetLocation to;
  private final StreetLocation via;

  AutoValue_ImmutableTripRoute(
      StreetLocation from,
      StreetLocation to,
      StreetLocation via) {
    // Each point is checked just before it is stored, so the first null among from, to and via
    // throws NullPointerException naming it and no object comes into being.
    if (from == null) {
      throw new NullPointerException("Null from");
    }
    this.from = from;
    if (to == null) {
      throw new NullPointerException("Null to");
    }
    this.to = to;
    if (via == null) {
      throw new NullPointerException("Null via");
    }
    this.via = via;
  }

  @Override
  public StreetLocation getFrom() {
    return from;
  }

  @Override
  public StreetLocation getTo() {
    return to;
  }

  @Override
  public StreetLocation getVia() {
    return via;
  }

  @Override
  public String toString() {
    return "ImmutableTripRoute{"
        + "from=" + from + ", "
        + "to=" + to + ", "
        + "via=" + via
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImmutableTripRoute) {
      ImmutableTripRoute that = (ImmutableTripRoute) o;
      return (this.from.equals(that.getFrom()))
           && (this.to.equals(that.getTo()))
           && (this.via.equals(that.getVia()));
    }
    return false;
  }

  /**
   * Starts at 1, then per point multiplies by 1000003 and XORs in that point's hash, wrapping on
   * overflow; e.g. a from hash of 0 leaves h at 1000003 before the next multiply.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.from.hashCode();
    h *= 1000003;
    h ^= this.to.hashCode();
    h *= 1000003;
    h ^= this.via.hashCode();
    return h;
  }

}
