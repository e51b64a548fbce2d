/*
 * Holds a partial booking trip as final fields set once by the private constructor: id, status,
 * route, contact info and price are required, route coordinates, order date and pickup time are
 * optional, and three flags say whether the trip can be cancelled or modified and whether it is
 * pre-booked. equals and hashCode cover all eleven fields. The Builder collects values and build
 * checks them, while toBuilder seeds a Builder from an existing trip so a changed copy can be
 * made.
 */
package com.landavik.booking;

import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.trip.TripStatus;
import com.landavik.network.CoordinateModel;

import java.util.List;

import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Immutable partial trip. Instances come only from the Builder, which enforces the required
 * fields.
 */
final class AutoValue_PartialBookingTrip extends PartialBookingTrip {

  private final TripId id;
  private final TripStatus status;
  private final TripRoute route;
  /**
   * Optional and stored as passed, so it may be null or be the same list that was given to the
   * Builder.
   */
  private final List<CoordinateModel> routeCoordinates;
  private final ContactInfo contactInfo;
  private final TripPrice price;
  /**
   * Primitive here, so once built the flags always have a value; the Builder holds them boxed to
   * know whether they were set.
   */
  private final boolean canCancel;
  private final boolean canModify;
  private final boolean isPreBooked;
  private final DateTime orderDate;
  private final DateTime pickupTime;

  /**
   * Performs no checks; only build calls it, after rejecting unset required fields, so just the
   * nullable-annotated parameters can arrive null.
   */
  private AutoValue_PartialBookingTrip(
      TripId id,
      TripStatus status,
      TripRoute route,
      @Nullable List<CoordinateModel> routeCoordinates,
      ContactInfo contactInfo,
      TripPrice price,
      boolean canCancel,
      boolean canModify,
      boolean isPreBooked,
      @Nullable DateTime orderDate,
      @Nullable DateTime pickupTime) {
    this.id = id;
    this.status = status;
    this.route = route;
    this.routeCoordinates = routeCoordinates;
    this.contactInfo = contactInfo;
    this.price = price;
    this.canCancel = canCancel;
    this.canModify = canModify;
    this.isPreBooked = isPreBooked;
    this.orderDate = orderDate;
    this.pickupTime = pickupTime;
  }

  @Override
  public TripId id() {
    return id;
  }

  @Override
  public TripStatus status() {
    return status;
  }

  @Override
  public TripRoute route() {
    return route;
  }

  @Nullable
  @Override
  public List<CoordinateModel> routeCoordinates() {
    return routeCoordinates;
  }

  @Override
  public ContactInfo contactInfo() {
    return contactInfo;
  }

  @Override
  public TripPrice price() {
    return price;
  }

  @Override
  public boolean canCancel() {
    return canCancel;
  }

  @Override
  public boolean canModify() {
    return canModify;
  }

  @Override
  public boolean isPreBooked() {
    return isPreBooked;
  }

  @Nullable
  @Override
  public DateTime orderDate() {
    return orderDate;
  }

  @Nullable
  @Override
  public DateTime pickupTime() {
    return pickupTime;
  }

  @Override
  public String toString() {
    return "PartialBookingTrip{"
        + "id=" + id + ", "
        + "status=" + status + ", "
        + "route=" + route + ", "
        + "routeCoordinates=" + routeCoordinates + ", "
        + "contactInfo=" + contactInfo + ", "
        + "price=" + price + ", "
        + "canCancel=" + canCancel + ", "
        + "canModify=" + canModify + ", "
        + "isPreBooked=" + isPreBooked + ", "
        + "orderDate=" + orderDate + ", "
        + "pickupTime=" + pickupTime
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PartialBookingTrip counts, read through its accessors. Flags compare with ==, required
    // objects with equals directly, and the three optional fields with a null-aware check, so two
    // nulls are equal.
    if (o instanceof PartialBookingTrip) {
      PartialBookingTrip that = (PartialBookingTrip) o;
      return (this.id.equals(that.id()))
           && (this.status.equals(that.status()))
           && (this.route.equals(that.route()))
           && ((this.routeCoordinates == null) ? (that.routeCoordinates() == null) : this.routeCoordinates.equals(that.routeCoordinates()))
           && (this.contactInfo.equals(that.contactInfo()))
           && (this.price.equals(that.price()))
           && (this.canCancel == that.canCancel())
           && (this.canModify == that.canModify())
           && (this.isPreBooked == that.isPreBooked())
           && ((this.orderDate == null) ? (that.orderDate() == null) : this.orderDate.equals(that.orderDate()))
           && ((this.pickupTime == null) ? (that.pickupTime() == null) : this.pickupTime.equals(that.pickupTime()));
    }
    return false;
  }

  /**
   * Starts at 1, then for each field multiplies by 1000003 and XORs in its hash, wrapping on int
   * overflow; a null optional field counts as 0.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.status.hashCode();
    h *= 1000003;
    h ^= this.route.hashCode();
    h *= 1000003;
    h ^= (routeCoordinates == null) ? 0 : this.routeCoordinates.hashCode();
    h *= 1000003;
    h ^= this.contactInfo.hashCode();
    h *= 1000003;
    h ^= this.price.hashCode();
    h *= 1000003;
    // Booleans add 1231 for true and 1237 for false, the values Boolean.hashCode uses; e.g. two
    // trips that differ only in canCancel part ways at this step and, since the later multiplies
    // and XORs are the same for both, keep different hashes.
    h ^= this.canCancel ? 1231 : 1237;
    h *= 1000003;
    h ^= this.canModify ? 1231 : 1237;
    h *= 1000003;
    h ^= this.isPreBooked ? 1231 : 1237;
    h *= 1000003;
    h ^= (orderDate == null) ? 0 : this.orderDate.hashCode();
    h *= 1000003;
    h ^= (pickupTime == null) ? 0 : this.pickupTime.hashCode();
    return h;
  }

  /**
   * The Builder begins with every value of this trip, so building it unchanged gives an equal
   * trip, and later changes to the Builder do not touch this one.
   */
  @Override
  public PartialBookingTrip.Builder toBuilder() {
    return new AutoValue_PartialBookingTrip.Builder(this);
  }

  static final class Builder extends PartialBookingTrip.Builder {
    private TripId id;
    private TripStatus status;
    private TripRoute route;
    private List<CoordinateModel> routeCoordinates;
    private ContactInfo contactInfo;
    private TripPrice price;
    /**
     * Boxed so that null means never set; build reports a flag left null as missing instead of
     * quietly treating it as false.
     */
    private Boolean canCancel;
    private Boolean canModify;
    private Boolean isPreBooked;
    private DateTime orderDate;
    private DateTime pickupTime;

    Builder() {
    }

    /**
     * Copies references and boxes the three flags, so a Builder made by toBuilder already passes
     * every required check.
     */
    private Builder(PartialBookingTrip source) {
      this.id = source.id();
      this.status = source.status();
      this.route = source.route();
      this.routeCoordinates = source.routeCoordinates();
      this.contactInfo = source.contactInfo();
      this.price = source.price();
      this.canCancel = source.canCancel();
      this.canModify = source.canModify();
      this.isPreBooked = source.isPreBooked();
      this.orderDate = source.orderDate();
      this.pickupTime = source.pickupTime();
    }

    /**
     * Required setters throw NullPointerException at once on null, so the error points to the
     * caller instead of surfacing in build.
     */
    @Override
    public PartialBookingTrip.Builder setId(TripId id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setStatus(TripStatus status) {
      if (status == null) {
        throw new NullPointerException("Null status");
      }
      this.status = status;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setRoute(TripRoute route) {
      if (route == null) {
        throw new NullPointerException("Null route");
      }
      this.route = route;
      return this;
    }

    /**
     * Optional: null is allowed and clears a value copied in by toBuilder; setOrderDate and
     * setPickupTime act the same.
     */
    @Override
    public PartialBookingTrip.Builder setRouteCoordinates(List<CoordinateModel> routeCoordinates) {
      this.routeCoordinates = routeCoordinates;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setContactInfo(ContactInfo contactInfo) {
      if (contactInfo == null) {
        throw new NullPointerException("Null contactInfo");
      }
      this.contactInfo = contactInfo;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setPrice(TripPrice price) {
      if (price == null) {
        throw new NullPointerException("Null price");
      }
      this.price = price;
      return this;
    }

    /**
     * The primitive parameter is boxed on storing, which marks the flag as set even when it is
     * false.
     */
    @Override
    public PartialBookingTrip.Builder setCanCancel(boolean canCancel) {
      this.canCancel = canCancel;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setCanModify(boolean canModify) {
      this.canModify = canModify;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setIsPreBooked(boolean isPreBooked) {
      this.isPreBooked = isPreBooked;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setOrderDate(DateTime orderDate) {
      this.orderDate = orderDate;
      return this;
    }

    @Override
    public PartialBookingTrip.Builder setPickupTime(DateTime pickupTime) {
      this.pickupTime = pickupTime;
      return this;
    }

    /**
     * Checks all eight required properties and lists each one still unset before making the trip.
     * Example: a Builder with only id, status and route set throws IllegalStateException with
     * Missing required properties: contactInfo price canCancel canModify isPreBooked.
     */
    @Override
    public PartialBookingTrip build() {
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.status == null) {
        missing += " status";
      }
      if (this.route == null) {
        missing += " route";
      }
      if (this.contactInfo == null) {
        missing += " contactInfo";
      }
      if (this.price == null) {
        missing += " price";
      }
      if (this.canCancel == null) {
        missing += " canCancel";
      }
      if (this.canModify == null) {
        missing += " canModify";
      }
      if (this.isPreBooked == null) {
        missing += " isPreBooked";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxes the three flags when passing them; they are non-null here because of the checks
      // above.
      return new AutoValue_PartialBookingTrip(
          this.id,
          this.status,
          this.route,
          this.routeCoordinates,
          this.contactInfo,
          this.price,
          this.canCancel,
          this.canModify,
          this.isPreBooked,
          this.orderDate,
          this.pickupTime);
    }
  }

}
