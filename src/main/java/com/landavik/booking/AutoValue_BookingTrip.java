/*
 * Immutable trip snapshot with twenty-three properties; its constructor is private and is called
 * only from the nested Builder's build(). Callers set properties on the builder, whose setters
 * reject null for required object properties at once, and then call build(), which checks that
 * every required property, including the boolean flags, was set and throws otherwise. toBuilder()
 * copies an existing trip's values into a fresh builder, so a changed trip is made by building a
 * new one. Equality, hashing and the text form cover every property, and the six nullable
 * properties are handled with explicit null checks.
 */
package com.landavik.booking;

import com.landavik.OrderAttributesV2.SupportedAttribute;
import com.landavik.booking.models.DeliveryCompany;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripOptions;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.trip.TripStatus;
import com.landavik.booking.trip.TripVehicleStatus;
import com.landavik.network.CoordinateModel;
import com.landavik.payment.Payment;
import com.landavik.vouchers.Voucher;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

final class AutoValue_BookingTrip extends BookingTrip {

  /**
   * Route coordinates are optional; null stays null rather than becoming an empty list, and equals
   * treats null and an empty list as different.
   */
  private final List<CoordinateModel> routeCoordinates;
  private final TripId id;
  /**
   * The flags are primitives here, so a built trip can never hold a null flag; the builder tracks
   * whether each flag was set separately.
   */
  private final boolean canModify;
  private final boolean canCancel;
  private final TripStatus status;
  private final List<SupportedAttribute> orderAttributesV2;
  private final TripRoute route;
  private final DateTime orderDate;
  private final DateTime pickupTime;
  private final DateTime arrivalTime;
  private final String messageToDriver;
  private final ContactInfo contactInfo;
  private final TripOptions options;
  private final TripPrice price;
  private final TripVehicleStatus vehicleStatus;
  private final boolean isPreBooked;
  private final DeliveryCompany deliveryCompanyInformation;
  private final String publicOrderId;
  private final List<CustomField> customFields;
  private final boolean canLeaveFeedback;
  private final Payment paymentData;
  private final boolean isPaymentReserved;
  private final Voucher voucher;

  /**
   * No null checks here: build() has already verified each required property, while the six
   * nullable ones may arrive as null.
   */
  private AutoValue_BookingTrip(
      @Nullable List<CoordinateModel> routeCoordinates,
      TripId id,
      boolean canModify,
      boolean canCancel,
      TripStatus status,
      List<SupportedAttribute> orderAttributesV2,
      TripRoute route,
      @Nullable DateTime orderDate,
      @Nullable DateTime pickupTime,
      @Nullable DateTime arrivalTime,
      @Nullable String messageToDriver,
      ContactInfo contactInfo,
      TripOptions options,
      TripPrice price,
      TripVehicleStatus vehicleStatus,
      boolean isPreBooked,
      DeliveryCompany deliveryCompanyInformation,
      String publicOrderId,
      List<CustomField> customFields,
      boolean canLeaveFeedback,
      Payment paymentData,
      boolean isPaymentReserved,
      @Nullable Voucher voucher) {
    this.routeCoordinates = routeCoordinates;
    this.id = id;
    this.canModify = canModify;
    this.canCancel = canCancel;
    this.status = status;
    this.orderAttributesV2 = orderAttributesV2;
    this.route = route;
    this.orderDate = orderDate;
    this.pickupTime = pickupTime;
    this.arrivalTime = arrivalTime;
    this.messageToDriver = messageToDriver;
    this.contactInfo = contactInfo;
    this.options = options;
    this.price = price;
    this.vehicleStatus = vehicleStatus;
    this.isPreBooked = isPreBooked;
    this.deliveryCompanyInformation = deliveryCompanyInformation;
    this.publicOrderId = publicOrderId;
    this.customFields = customFields;
    this.canLeaveFeedback = canLeaveFeedback;
    this.paymentData = paymentData;
    this.isPaymentReserved = isPaymentReserved;
    this.voucher = voucher;
  }

  @Nullable
  @Override
  public List<CoordinateModel> routeCoordinates() {
    // Returns the stored reference itself, not a copy.
    return routeCoordinates;
  }

  @Override
  public TripId id() {
    return id;
  }

  @Override
  public boolean canModify() {
    return canModify;
  }

  @Override
  public boolean canCancel() {
    return canCancel;
  }

  @Override
  public TripStatus status() {
    return status;
  }

  @Override
  public List<SupportedAttribute> orderAttributesV2() {
    return orderAttributesV2;
  }

  @Override
  public TripRoute route() {
    return route;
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

  @Nullable
  @Override
  public DateTime arrivalTime() {
    return arrivalTime;
  }

  @Nullable
  @Override
  public String messageToDriver() {
    return messageToDriver;
  }

  @Override
  public ContactInfo contactInfo() {
    return contactInfo;
  }

  @Override
  public TripOptions options() {
    return options;
  }

  @Override
  public TripPrice price() {
    return price;
  }

  @Override
  public TripVehicleStatus vehicleStatus() {
    return vehicleStatus;
  }

  @Override
  public boolean isPreBooked() {
    return isPreBooked;
  }

  /**
   * The non-null mark holds for trips made by build(), which refuses to construct without a
   * delivery company.
   */
  @Nonnull
  @Override
  public DeliveryCompany deliveryCompanyInformation() {
    return deliveryCompanyInformation;
  }

  @Override
  public String publicOrderId() {
    return publicOrderId;
  }

  @Nonnull
  @Override
  public List<CustomField> customFields() {
    return customFields;
  }

  @Override
  public boolean canLeaveFeedback() {
    return canLeaveFeedback;
  }

  @Override
  public Payment paymentData() {
    return paymentData;
  }

  @Override
  public boolean isPaymentReserved() {
    return isPaymentReserved;
  }

  @Nullable
  @Override
  public Voucher voucher() {
    return voucher;
  }

  /**
   * Every property appears in declaration order; a null nullable property prints as the word null.
   */
  @Override
  public String toString() {
    return "BookingTrip{"
        + "routeCoordinates=" + routeCoordinates + ", "
        + "id=" + id + ", "
        + "canModify=" + canModify + ", "
        + "canCancel=" + canCancel + ", "
        + "status=" + status + ", "
        + "orderAttributesV2=" + orderAttributesV2 + ", "
        + "route=" + route + ", "
        + "orderDate=" + orderDate + ", "
        + "pickupTime=" + pickupTime + ", "
        + "arrivalTime=" + arrivalTime + ", "
        + "messageToDriver=" + messageToDriver + ", "
        + "contactInfo=" + contactInfo + ", "
        + "options=" + options + ", "
        + "price=" + price + ", "
        + "vehicleStatus=" + vehicleStatus + ", "
        + "isPreBooked=" + isPreBooked + ", "
        + "deliveryCompanyInformation=" + deliveryCompanyInformation + ", "
        + "publicOrderId=" + publicOrderId + ", "
        + "customFields=" + customFields + ", "
        + "canLeaveFeedback=" + canLeaveFeedback + ", "
        + "paymentData=" + paymentData + ", "
        + "isPaymentReserved=" + isPaymentReserved + ", "
        + "voucher=" + voucher
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut skips comparing all twenty-three properties.
    if (o == this) {
      return true;
    }
    // Any BookingTrip matches, not only this class, so the other side is read through its
    // accessors.
    if (o instanceof BookingTrip) {
      BookingTrip that = (BookingTrip) o;
      // Nullable properties use a null-aware test, where both null is equal and exactly one null
      // is not; required properties call equals directly because build() never lets them be null,
      // and flags compare with == as primitives.
      return ((this.routeCoordinates == null) ? (that.routeCoordinates() == null) : this.routeCoordinates.equals(that.routeCoordinates()))
           && (this.id.equals(that.id()))
           && (this.canModify == that.canModify())
           && (this.canCancel == that.canCancel())
           && (this.status.equals(that.status()))
           && (this.orderAttributesV2.equals(that.orderAttributesV2()))
           && (this.route.equals(that.route()))
           && ((this.orderDate == null) ? (that.orderDate() == null) : this.orderDate.equals(that.orderDate()))
           && ((this.pickupTime == null) ? (that.pickupTime() == null) : this.pickupTime.equals(that.pickupTime()))
           && ((this.arrivalTime == null) ? (that.arrivalTime() == null) : this.arrivalTime.equals(that.arrivalTime()))
           && ((this.messageToDriver == null) ? (that.messageToDriver() == null) : this.messageToDriver.equals(that.messageToDriver()))
           && (this.contactInfo.equals(that.contactInfo()))
           && (this.options.equals(that.options()))
           && (this.price.equals(that.price()))
           && (this.vehicleStatus.equals(that.vehicleStatus()))
           && (this.isPreBooked == that.isPreBooked())
           && (this.deliveryCompanyInformation.equals(that.deliveryCompanyInformation()))
           && (this.publicOrderId.equals(that.publicOrderId()))
           && (this.customFields.equals(that.customFields()))
           && (this.canLeaveFeedback == that.canLeaveFeedback())
           && (this.paymentData.equals(that.paymentData()))
           && (this.isPaymentReserved == that.isPaymentReserved())
           && ((this.voucher == null) ? (that.voucher() == null) : this.voucher.equals(that.voucher()));
    }
    // Objects of any other type, and null, are never equal.
    return false;
  }

  @Override
  public int hashCode() {
    // The same fold repeats for each property in declaration order: h starts at 1 and is
    // multiplied by 1000003 before each XOR. After the first multiply h is 1000003; later
    // multiplications overflow and wrap in int arithmetic, which still gives the same value for
    // equal trips.
    int h = 1;
    h *= 1000003;
    // A null nullable property contributes 0, so the XOR leaves h unchanged for it.
    h ^= (routeCoordinates == null) ? 0 : this.routeCoordinates.hashCode();
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so each flag hashes
    // as its boxed form would.
    h ^= this.canModify ? 1231 : 1237;
    h *= 1000003;
    h ^= this.canCancel ? 1231 : 1237;
    h *= 1000003;
    h ^= this.status.hashCode();
    h *= 1000003;
    h ^= this.orderAttributesV2.hashCode();
    h *= 1000003;
    h ^= this.route.hashCode();
    h *= 1000003;
    h ^= (orderDate == null) ? 0 : this.orderDate.hashCode();
    h *= 1000003;
    h ^= (pickupTime == null) ? 0 : this.pickupTime.hashCode();
    h *= 1000003;
    h ^= (arrivalTime == null) ? 0 : this.arrivalTime.hashCode();
    h *= 1000003;
    h ^= (messageToDriver == null) ? 0 : this.messageToDriver.hashCode();
    h *= 1000003;
    h ^= this.contactInfo.hashCode();
    h *= 1000003;
    h ^= this.options.hashCode();
    h *= 1000003;
    h ^= this.price.hashCode();
    h *= 1000003;
    h ^= this.vehicleStatus.hashCode();
    h *= 1000003;
    h ^= this.isPreBooked ? 1231 : 1237;
    h *= 1000003;
    h ^= this.deliveryCompanyInformation.hashCode();
    h *= 1000003;
    h ^= this.publicOrderId.hashCode();
    h *= 1000003;
    h ^= this.customFields.hashCode();
    h *= 1000003;
    h ^= this.canLeaveFeedback ? 1231 : 1237;
    h *= 1000003;
    h ^= this.paymentData.hashCode();
    h *= 1000003;
    h ^= this.isPaymentReserved ? 1231 : 1237;
    h *= 1000003;
    h ^= (voucher == null) ? 0 : this.voucher.hashCode();
    return h;
  }

  /**
   * Hands back a builder pre-filled from this trip; calling setters on it and then build() yields
   * a new trip, while this one stays unchanged because its fields are final.
   */
  @Override
  public BookingTrip.Builder toBuilder() {
    return new AutoValue_BookingTrip.Builder(this);
  }

  /**
   * Mutable collector of property values; each setter returns this so calls can be chained, and
   * build() does not reset anything, so repeated calls make new trips from the same values.
   */
  static final class Builder extends BookingTrip.Builder {
    private List<CoordinateModel> routeCoordinates;
    private TripId id;
    /**
     * Flags are boxed Boolean so that null can mean not yet set, which build() then reports as
     * missing.
     */
    private Boolean canModify;
    private Boolean canCancel;
    private TripStatus status;
    private List<SupportedAttribute> orderAttributesV2;
    private TripRoute route;
    private DateTime orderDate;
    private DateTime pickupTime;
    private DateTime arrivalTime;
    private String messageToDriver;
    private ContactInfo contactInfo;
    private TripOptions options;
    private TripPrice price;
    private TripVehicleStatus vehicleStatus;
    private Boolean isPreBooked;
    private DeliveryCompany deliveryCompanyInformation;
    private String publicOrderId;
    private List<CustomField> customFields;
    private Boolean canLeaveFeedback;
    private Payment paymentData;
    private Boolean isPaymentReserved;
    private Voucher voucher;

    /**
     * Starts with every property null, so each required property must be set before build()
     * succeeds.
     */
    Builder() {
    }

    /**
     * Copies each accessor value of the source, including nulls of nullable properties; object
     * values such as lists are shared by reference, not copied.
     */
    private Builder(BookingTrip source) {
      this.routeCoordinates = source.routeCoordinates();
      this.id = source.id();
      // Autoboxing turns each primitive flag into a non-null Boolean, so copied flags count as
      // set.
      this.canModify = source.canModify();
      this.canCancel = source.canCancel();
      this.status = source.status();
      this.orderAttributesV2 = source.orderAttributesV2();
      this.route = source.route();
      this.orderDate = source.orderDate();
      this.pickupTime = source.pickupTime();
      this.arrivalTime = source.arrivalTime();
      this.messageToDriver = source.messageToDriver();
      this.contactInfo = source.contactInfo();
      this.options = source.options();
      this.price = source.price();
      this.vehicleStatus = source.vehicleStatus();
      this.isPreBooked = source.isPreBooked();
      this.deliveryCompanyInformation = source.deliveryCompanyInformation();
      this.publicOrderId = source.publicOrderId();
      this.customFields = source.customFields();
      this.canLeaveFeedback = source.canLeaveFeedback();
      this.paymentData = source.paymentData();
      this.isPaymentReserved = source.isPaymentReserved();
      this.voucher = source.voucher();
    }

    /**
     * Accepts null, since route coordinates are optional.
     */
    @Override
    public BookingTrip.Builder setRouteCoordinates(List<CoordinateModel> routeCoordinates) {
      this.routeCoordinates = routeCoordinates;
      return this;
    }

    @Override
    public BookingTrip.Builder setId(TripId id) {
      // Required properties fail fast with NullPointerException at the setter, rather than waiting
      // for build() to report them as missing.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    @Override
    public BookingTrip.Builder setCanModify(boolean canModify) {
      // Boxing means even false marks the flag as set.
      this.canModify = canModify;
      return this;
    }

    @Override
    public BookingTrip.Builder setCanCancel(boolean canCancel) {
      this.canCancel = canCancel;
      return this;
    }

    @Override
    public BookingTrip.Builder setStatus(TripStatus status) {
      if (status == null) {
        throw new NullPointerException("Null status");
      }
      this.status = status;
      return this;
    }

    /**
     * Only null is rejected; an empty list is accepted and counts as set.
     */
    @Override
    public BookingTrip.Builder setOrderAttributesV2(List<SupportedAttribute> orderAttributesV2) {
      if (orderAttributesV2 == null) {
        throw new NullPointerException("Null orderAttributesV2");
      }
      this.orderAttributesV2 = orderAttributesV2;
      return this;
    }

    @Override
    public BookingTrip.Builder setRoute(TripRoute route) {
      if (route == null) {
        throw new NullPointerException("Null route");
      }
      this.route = route;
      return this;
    }

    @Override
    public BookingTrip.Builder setOrderDate(DateTime orderDate) {
      // No null check: order, pickup and arrival times and the driver message are all optional.
      this.orderDate = orderDate;
      return this;
    }

    @Override
    public BookingTrip.Builder setPickupTime(DateTime pickupTime) {
      this.pickupTime = pickupTime;
      return this;
    }

    @Override
    public BookingTrip.Builder setArrivalTime(DateTime arrivalTime) {
      this.arrivalTime = arrivalTime;
      return this;
    }

    @Override
    public BookingTrip.Builder setMessageToDriver(String messageToDriver) {
      this.messageToDriver = messageToDriver;
      return this;
    }

    @Override
    public BookingTrip.Builder setContactInfo(ContactInfo contactInfo) {
      if (contactInfo == null) {
        throw new NullPointerException("Null contactInfo");
      }
      this.contactInfo = contactInfo;
      return this;
    }

    @Override
    public BookingTrip.Builder setOptions(TripOptions options) {
      if (options == null) {
        throw new NullPointerException("Null options");
      }
      this.options = options;
      return this;
    }

    @Override
    public BookingTrip.Builder setPrice(TripPrice price) {
      if (price == null) {
        throw new NullPointerException("Null price");
      }
      this.price = price;
      return this;
    }

    @Override
    public BookingTrip.Builder setVehicleStatus(TripVehicleStatus vehicleStatus) {
      if (vehicleStatus == null) {
        throw new NullPointerException("Null vehicleStatus");
      }
      this.vehicleStatus = vehicleStatus;
      return this;
    }

    @Override
    public BookingTrip.Builder setIsPreBooked(boolean isPreBooked) {
      this.isPreBooked = isPreBooked;
      return this;
    }

    @Override
    public BookingTrip.Builder setDeliveryCompanyInformation(DeliveryCompany deliveryCompanyInformation) {
      if (deliveryCompanyInformation == null) {
        throw new NullPointerException("Null deliveryCompanyInformation");
      }
      this.deliveryCompanyInformation = deliveryCompanyInformation;
      return this;
    }

    @Override
    public BookingTrip.Builder setPublicOrderId(String publicOrderId) {
      // Only null is rejected; an empty order id string passes.
      if (publicOrderId == null) {
        throw new NullPointerException("Null publicOrderId");
      }
      this.publicOrderId = publicOrderId;
      return this;
    }

    @Override
    public BookingTrip.Builder setCustomFields(List<CustomField> customFields) {
      // An empty list is accepted here and by build(); only null is refused.
      if (customFields == null) {
        throw new NullPointerException("Null customFields");
      }
      this.customFields = customFields;
      return this;
    }

    @Override
    public BookingTrip.Builder setCanLeaveFeedback(boolean canLeaveFeedback) {
      this.canLeaveFeedback = canLeaveFeedback;
      return this;
    }

    @Override
    public BookingTrip.Builder setPaymentData(Payment paymentData) {
      if (paymentData == null) {
        throw new NullPointerException("Null paymentData");
      }
      this.paymentData = paymentData;
      return this;
    }

    @Override
    public BookingTrip.Builder setIsPaymentReserved(boolean isPaymentReserved) {
      this.isPaymentReserved = isPaymentReserved;
      return this;
    }

    @Override
    public BookingTrip.Builder setVoucher(Voucher voucher) {
      // Voucher is optional, and passing null after a value clears it.
      this.voucher = voucher;
      return this;
    }

    @Override
    public BookingTrip build() {
      // Names of unset required properties are gathered, each with a leading space, so one
      // exception lists them all; for example if only id and price were never set, the message
      // reads "Missing required properties: id price". Nullable properties are never checked.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      // A flag is null here only when its setter was never called, since a boolean parameter
      // cannot carry null.
      if (this.canModify == null) {
        missing += " canModify";
      }
      if (this.canCancel == null) {
        missing += " canCancel";
      }
      if (this.status == null) {
        missing += " status";
      }
      if (this.orderAttributesV2 == null) {
        missing += " orderAttributesV2";
      }
      if (this.route == null) {
        missing += " route";
      }
      if (this.contactInfo == null) {
        missing += " contactInfo";
      }
      if (this.options == null) {
        missing += " options";
      }
      if (this.price == null) {
        missing += " price";
      }
      if (this.vehicleStatus == null) {
        missing += " vehicleStatus";
      }
      if (this.isPreBooked == null) {
        missing += " isPreBooked";
      }
      if (this.deliveryCompanyInformation == null) {
        missing += " deliveryCompanyInformation";
      }
      if (this.publicOrderId == null) {
        missing += " publicOrderId";
      }
      if (this.customFields == null) {
        missing += " customFields";
      }
      if (this.canLeaveFeedback == null) {
        missing += " canLeaveFeedback";
      }
      if (this.paymentData == null) {
        missing += " paymentData";
      }
      if (this.isPaymentReserved == null) {
        missing += " isPaymentReserved";
      }
      // An empty string means every required property is present.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments must follow the constructor's parameter order; several flags share the boolean
      // type, so swapping two of them would still compile but store wrong values. Unboxing the
      // flags here cannot fail because the checks above ensured none is null.
      return new AutoValue_BookingTrip(
          this.routeCoordinates,
          this.id,
          this.canModify,
          this.canCancel,
          this.status,
          this.orderAttributesV2,
          this.route,
          this.orderDate,
          this.pickupTime,
          this.arrivalTime,
          this.messageToDriver,
          this.contactInfo,
          this.options,
          this.price,
          this.vehicleStatus,
          this.isPreBooked,
          this.deliveryCompanyInformation,
          this.publicOrderId,
          this.customFields,
          this.canLeaveFeedback,
          this.paymentData,
          this.isPaymentReserved,
          this.voucher);
    }
  }

}
