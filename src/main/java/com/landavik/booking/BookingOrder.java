/*
 * Declares the read-only view of an order in progress: route points, booking time, price, contact
 * details, passenger option, payment, voucher, flight data and order attributes. Nullable getters
 * have has/is checks beside them. The one default method derives a hash token from the build
 * instance id and the trip's addresses and times. Two orders with equal values for those parts on
 * the same build instance therefore get the same token.
 */
package com.landavik.booking;

import android.text.TextUtils;

import com.landavik.OrderAttributesV2.SupportedAttribute;
import com.landavik.api.entity.Promotion;
import com.landavik.booking.models.BookingHelpers;
import com.landavik.payment.Payment;
import com.landavik.util.StringUtil;
import com.landavik.vouchers.Voucher;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public interface BookingOrder {

  @Nonnull
  UUID getBuildInstance();

  @Nonnull
  List<BookingLocation> getBookingLocations();

  @Nullable
  BookingLocation getFromAddress();

  @Nullable
  BookingLocation getToAddress();

  @Nullable
  BookingLocation getViaAddress();

  @Nonnull
  BookingTime getBookingTime();

  @Nullable
  DateTime getPickupTime();

  @Nullable
  DateTime getArrivalTime();

  boolean isPreBooking();

  @Nonnull
  BookingPrice getBookingPrice();

  @Nonnull
  ContactInfo getContactInfo();

  boolean hasContactInfo();

  boolean isContactInfoMissingPhoneNumber();

  boolean isContactInfoMissingName();

  boolean hasBookingPrice();

  boolean isFixedPrice();

  boolean isVoucherActive();

  @Nullable
  Integer getPassengerOption();

  boolean hasPassengerOption();

  boolean isPassengerOptionRequired();

  @Nullable
  String getMessageToDriver();

  int getPaymentMethodId();

  boolean hasPaymentMethod();

  @Nonnull
  Payment getSelectedPayment();

  @Nonnull
  Map<Integer, String> getRequiredPaymentInfo();

  boolean requiresPaymentInfo();

  @Nullable
  Voucher getSelectedVoucher();

  @Nullable
  String getPaymentVerificationNonce();

  @Nullable
  String getFlightData();

  boolean requireFlightData();

  boolean hasFlightData();

  @Nonnull
  List<String> getSelectedOrderAttributes();

  @Nullable
  SupportedAttribute getSelectedOrderAttributeV2();

  @Nonnull
  List<String> getAvailableOrderAttributes();

  boolean hasAvailableOrderAttributes();

  @Nonnull
  List<Promotion> getPromotions();

  /**
   * Concatenates, in this order, the build instance UUID, the from and to descriptions, and the
   * pickup time (only when BookingHelpers.isPrebooked accepts it). It then adds the arrival time
   * and the via description last. Each absent part contributes an empty string. Reordering these
   * arguments changes every token produced.
   */
  default String calculateCollisionToken() {
    CharSequence token = TextUtils.concat(
        getBuildInstance().toString(),
        getFromAddress() != null ? getFromAddress().getAddressDescription() : "",
        getToAddress() != null ? getToAddress().getAddressDescription() : "",
        BookingHelpers.isPrebooked(getPickupTime(), false) ? getPickupTime().toString() : "",
        getArrivalTime() != null ? getArrivalTime().toString() : "",
        getViaAddress() != null ? getViaAddress().getAddressDescription() : "");
    // The concatenated text is reduced to an MD5 hash by StringUtil, so the token's length does
    // not grow with the address text.
    return StringUtil.md5Hash(token.toString());
  }
}
