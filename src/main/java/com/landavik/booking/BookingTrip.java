/*
 * Immutable AutoValue implementation of Booking. It is built through its Builder in one of three
 * ways: field by field, by copying another Booking, or from an order in progress with defaults for
 * a newly placed trip. Most accessors delegate to the route, the delivery company or the vehicle
 * status. The flight number is read from the pickup location by a small visitor. Changes go
 * through toBuilder and with, which return new instances and leave this one untouched.
 */
package com.landavik.booking;

import com.landavik.OrderAttributesV2.SupportedAttribute;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.BookingHelpers;
import com.landavik.booking.models.DeliveryCompany;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripOptions;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.trip.TripStatus;
import com.landavik.booking.trip.TripVehicleStatus;
import com.landavik.models.address.StreetLocation;
import com.landavik.models.address.StreetLocationAddress;
import com.landavik.models.address.StreetLocationArea;
import com.landavik.models.address.StreetLocationVisitor;
import com.landavik.network.CoordinateModel;
import com.landavik.payment.Payment;
import com.landavik.util.DateUtil;
import com.landavik.vouchers.Voucher;
import com.google.auto.value.AutoValue;

import java.util.List;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

@AutoValue
public abstract class BookingTrip implements Booking {

  public static Builder builder() {
    return new AutoValue_BookingTrip.Builder();
  }

  /**
   * Copies each stored field of another Booking into a fresh builder that the caller may adjust
   * before build(). Computed accessors such as hasVoucher or flightNumber need no copying because
   * they derive from the copied fields.
   */
  public static Builder fromBooking(Booking booking) {
    return builder()
        .setCanLeaveFeedback(booking.canLeaveFeedback())
        .setCanCancel(booking.canCancel())
        .setArrivalTime(booking.arrivalTime())
        .setCanModify(booking.canModify())
        .setCustomFields(booking.customFields())
        .setDeliveryCompanyInformation(booking.deliveryCompanyInformation())
        .setContactInfo(booking.contactInfo())
        .setIsPreBooked(booking.isPreBooked())
        .setId(booking.id())
        .setMessageToDriver(booking.messageToDriver())
        .setOptions(booking.options())
        .setOrderDate(booking.orderDate())
        .setPaymentData(booking.paymentData())
        .setPickupTime(booking.pickupTime())
        .setPrice(booking.price())
        .setRoute(booking.route())
        .setStatus(booking.status())
        .setOrderAttributesV2(booking.orderAttributesV2())
        .setVehicleStatus(booking.vehicleStatus())
        .setVoucher(booking.voucher())
        .setPublicOrderId(booking.publicOrderId())
        .setRouteCoordinates(booking.routeCoordinates())
        .setIsPaymentReserved(booking.isPaymentReserved());
  }

  /**
   * Pickup and arrival times, contact info, price and selected payment come from the order.
   * Feedback is off, cancelling is allowed, and status starts at SearchingForCar. The order date
   * is the booking time's time, or DateUtil.now() when that is null, as it is for BookingTime.NOW.
   * Route, id, vehicle status and the rest stay unset, so the caller must set any that AutoValue
   * requires before build().
   */
  public static Builder fromBookingOrder(BookingOrder bookingOrder) {
    return builder()
        .setPickupTime(bookingOrder.getPickupTime())
        .setArrivalTime(bookingOrder.getArrivalTime())
        .setContactInfo(bookingOrder.getContactInfo())
        .setPrice(BookingTrip.getTripPrice(bookingOrder.getBookingPrice()))
        .setCanLeaveFeedback(false)
        .setCanCancel(true)
        .setOrderDate(bookingOrder.getBookingTime().getTime() != null
            ? bookingOrder.getBookingTime().getTime() : DateUtil.now())
        .setPaymentData(bookingOrder.getSelectedPayment())
        .setStatus(TripStatus.SearchingForCar);
  }

  /**
   * Keeps only the total amount and the currency, with an empty string as the first argument. For
   * NO_BOOKING_PRICE this yields negative infinity and "NONE".
   */
  private static TripPrice getTripPrice(BookingPrice bookingPrice) {
    return new ImmutableTripPrice("",
        bookingPrice.getTotalAmount(), bookingPrice.getCurrency());
  }

  /**
   * This and the next three methods call into deliveryCompanyInformation(), so they throw
   * NullPointerException when that value is null.
   */
  @Nonnull
  @Override
  public String deliveryCompanyShortName() {
    return deliveryCompanyInformation().shortName();
  }

  @Nonnull
  @Override
  public String vehicleId() {
    return deliveryCompanyInformation().getVehicleId();
  }

  @Override
  public boolean hasCompanyPhoneNumber() {
    return deliveryCompanyInformation().hasCompanyPhoneNumber();
  }

  @Override
  @Nonnull
  public String companyPhoneNumber() {
    return deliveryCompanyInformation().getCompanyPhoneNumber();
  }

  /**
   * True only when a route and its pickup location exist and that location is an address carrying
   * a non-empty flight number.
   */
  @Override
  public boolean hasFlightNumber() {
    return route() != null
        && route().getFrom() != null
        && new StreetLocationFlightNumber(route().getFrom()).hasFlightNumber();
  }

  /**
   * The guard turns a missing route or pickup location into "" instead of a NullPointerException.
   * A second visitor is then built to read the number.
   */
  @Override
  @Nonnull
  public String flightNumber() {
    if (!hasFlightNumber()) {
      return "";
    }
    return new StreetLocationFlightNumber(route().getFrom()).getFlightNumber();
  }

  @Override
  public boolean hasVoucher() {
    return voucher() != null;
  }

  @Override
  public boolean isTripActive() {
    return BookingHelpers.isTripActive(this);
  }

  /**
   * Passes through the vehicle status ETA. BookingTripDetailsStatus reads it as seconds and treats
   * negative values as no estimate.
   */
  @Override
  public int estimatedTimeToArrival() {
    return vehicleStatus().getVehicleEta();
  }

  /**
   * Each has check guards the accessor after it. Those accessors call route() directly and assume
   * both the route and that point exist.
   */
  @Override
  public boolean hasFromAddress() {
    return route() != null && route().hasFrom();
  }

  @Nonnull
  @Override
  public StreetLocation fromAddress() {
    return route().getFrom();
  }

  @Override
  public boolean hasToAddress() {
    return route() != null && route().hasTo();
  }

  @Nonnull
  @Override
  public StreetLocation toAddress() {
    return route().getTo();
  }

  @Override
  public boolean hasViaAddress() {
    return route() != null && route().hasVia();
  }

  @Nonnull
  @Override
  public StreetLocation viaAddress() {
    return route().getVia();
  }

  @Override
  public boolean canCalculateTripDuration() {
    return pickupTime() != null && arrivalTime() != null;
  }

  /**
   * Counts whole minutes between pickup and arrival, truncated by Joda's Minutes. For example,
   * pickup at 10:00:00 and arrival at 10:29:59 give 29, and an arrival before pickup gives a
   * negative count. Call only after canCalculateTripDuration returns true, since both times are
   * dereferenced.
   */
  @Override
  public int tripDurationInMinutes() {
    return Minutes.minutesBetween(new DateTime(pickupTime().getMillis()),
        new DateTime(arrivalTime().getMillis())).getMinutes();
  }

  // region Immutable mutator methods

  public BookingTrip with(DeliveryCompany deliveryCompanyInformation) {
    return toBuilder().setDeliveryCompanyInformation(deliveryCompanyInformation).build();
  }

  /**
   * Generated by AutoValue; returns a builder preloaded with this trip's current values.
   */
  public abstract Builder toBuilder();

  // endregion

  // Reads the flight number of a street location; areas have none.
  private static class StreetLocationFlightNumber implements StreetLocationVisitor {

    /**
     * Starts empty, so hasFlightNumber stays false if accept calls neither visit method.
     */
    @Nonnull
    private String flightNumber = "";

    /**
     * The visit runs inside the constructor, so the getters are valid as soon as the object
     * exists.
     */
    StreetLocationFlightNumber(@Nonnull StreetLocation streetLocation) {
      streetLocation.accept(this);
    }

    boolean hasFlightNumber() {
      return !flightNumber.isEmpty();
    }

    @Nonnull
    String getFlightNumber() {
      return flightNumber;
    }

    @Override
    public void visit(StreetLocationArea streetLocationArea) {
      // An area carries no address, so it has no flight number.
      flightNumber = "";
    }

    @Override
    public void visit(StreetLocationAddress streetLocationAddress) {
      // A null flight number on the address is stored as "", keeping the field non-null for
      // hasFlightNumber.
      String addressFlightNumber = streetLocationAddress.getAddress().getFlightNumber();
      flightNumber = addressFlightNumber == null ? "" : addressFlightNumber;
    }
  }

  @AutoValue.Builder
  @SuppressWarnings("unused")
  public abstract static class Builder {

    public abstract Builder setArrivalTime(DateTime arrivalTime);
    public abstract Builder setCanCancel(boolean canCancel);
    public abstract Builder setCanLeaveFeedback(boolean canLeaveFeedback);
    public abstract Builder setCanModify(boolean canModify);
    public abstract Builder setContactInfo(ContactInfo contactInfo);
    public abstract Builder setCustomFields(List<CustomField> customFields);
    public abstract Builder setDeliveryCompanyInformation(DeliveryCompany companyInformation);
    public abstract Builder setId(TripId id);
    public abstract Builder setIsPaymentReserved(boolean isPaymentReserved);
    public abstract Builder setIsPreBooked(boolean isPrebooked);
    public abstract Builder setMessageToDriver(String messageToDriver);
    public abstract Builder setOptions(TripOptions options);
    public abstract Builder setOrderAttributesV2(List<SupportedAttribute> orderAttributesV2);
    public abstract Builder setOrderDate(DateTime orderDate);
    public abstract Builder setPaymentData(Payment paymentData);
    public abstract Builder setPickupTime(DateTime pickupTime);
    public abstract Builder setPrice(TripPrice price);
    public abstract Builder setPublicOrderId(String publicOrderId);
    public abstract Builder setRoute(TripRoute route);
    public abstract Builder setRouteCoordinates(List<CoordinateModel> routeCoordinates);
    public abstract Builder setStatus(TripStatus status);
    public abstract Builder setVehicleStatus(TripVehicleStatus vehicleStatus);
    public abstract Builder setVoucher(Voucher voucher);
    public abstract BookingTrip build();
  }
}
