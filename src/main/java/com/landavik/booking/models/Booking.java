/*
 * Models a full booking as the booking screens read it, adding to PartialBooking the delivery
 * company, addresses, flight number, custom fields, payment, voucher, options and vehicle data.
 * Booking.EMPTY is a null object whose getters return empty strings, empty constants, false flags
 * or sentinel numbers, so callers can skip null checks for most fields. A few of its getters still
 * return null: arrivalTime, voucher, orderDate, pickupTime and routeCoordinates. matches compares
 * the booking's id with a given TripId.
 */
package com.landavik.booking.models;

import com.landavik.OrderAttributesV2.SupportedAttribute;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.CustomField;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripOptions;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.trip.TripStatus;
import com.landavik.booking.trip.TripVehicleStatus;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.CoordinateModel;
import com.landavik.payment.Payment;
import com.landavik.vouchers.Voucher;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public interface Booking extends PartialBooking {
    /**
     * This constant hides PartialBooking.EMPTY, so Booking.EMPTY and PartialBooking.EMPTY are
     * different objects of different classes, and an identity check against one never matches the
     * other.
     */
    Booking EMPTY = new EmptyBooking();

    @SuppressWarnings("WeakerAccess")
    boolean isPreBooked();
    boolean isTripActive();
    boolean canCancel();
    boolean canModify();

    @Nonnull String companyPhoneNumber();

    boolean hasCompanyPhoneNumber();

    @Nonnull String deliveryCompanyShortName();

    @Nonnull DeliveryCompany deliveryCompanyInformation();

    int estimatedTimeToArrival();

    int tripDurationInMinutes();

    boolean canCalculateTripDuration();

    @Nonnull StreetLocation fromAddress();
    @Nonnull StreetLocation toAddress();
    @Nonnull StreetLocation viaAddress();
    @Nonnull String flightNumber();
    @Nonnull List<CustomField> customFields();

    boolean hasFlightNumber();

    boolean hasFromAddress();

    boolean hasToAddress();

    boolean hasViaAddress();

    List<SupportedAttribute> orderAttributesV2();

    String publicOrderId();

    TripVehicleStatus vehicleStatus();

    TripOptions options();

    Payment paymentData();
    boolean isPaymentReserved();

    @Nullable
    DateTime arrivalTime();

    @Nullable String messageToDriver();

    @Nullable
    Voucher voucher();

    boolean hasVoucher();

    boolean canLeaveFeedback();

    /**
     * Delegates to TripId.isSame, so the equality rule lives in TripId; for EMPTY, it compares
     * TripId.empty() with the given id.
     */
    default boolean matches(@Nonnull TripId id)  {
        return id().isSame(id);
    }

    @Nonnull
    String vehicleId();

    /**
     * Has the same simple name as PartialBooking.EmptyBooking, but inside Booking the name
     * resolves to this class; it implements the PartialBooking members itself rather than
     * extending that class.
     */
    class EmptyBooking implements Booking {
        @Nonnull
        @Override
        public String vehicleId() {
            return "";
        }

        @Override
        public boolean isPreBooked() {
            return false;
        }

        @Override
        public boolean isTripActive() {
            return false;
        }

        @Override
        public boolean canCancel() {
            return false;
        }

        @Override
        public boolean canModify() {
            return false;
        }

        @Nonnull
        @Override
        public String companyPhoneNumber() {
            return "";
        }

        @Override
        public boolean hasCompanyPhoneNumber() {
            return false;
        }

        @Nonnull
        @Override
        public String deliveryCompanyShortName() {
            return "";
        }

        @Nonnull
        @Override
        public DeliveryCompany deliveryCompanyInformation() {
            return DeliveryCompany.EMPTY;
        }

        @Override
        public int estimatedTimeToArrival() {
            // Returns -1, which no elapsed minute count can be, to mean no estimate.
            return -1;
        }

        @Override
        public int tripDurationInMinutes() {
            // Returns Integer.MIN_VALUE rather than -1 for an absent duration, alongside
            // canCalculateTripDuration returning false; negating this value overflows back to
            // Integer.MIN_VALUE, so arithmetic on it is unreliable.
            return Integer.MIN_VALUE;
        }

        @Nonnull
        @Override
        public StreetLocation fromAddress() {
            return StreetLocation.EMPTY;
        }

        @Nonnull
        @Override
        public StreetLocation toAddress() {
            return StreetLocation.EMPTY;
        }

        @Nonnull
        @Override
        public StreetLocation viaAddress() {
            return StreetLocation.EMPTY;
        }

        @Nonnull
        @Override
        public String flightNumber() {
            return "";
        }

        @Nonnull
        @Override
        public List<CustomField> customFields() {
            // Returns a new list on each call, so a caller that adds to it leaves EMPTY unchanged,
            // and later calls still get an empty list.
            return new ArrayList<>();
        }

        @Override
        public boolean hasFlightNumber() {
            return false;
        }

        @Override
        public boolean hasFromAddress() {
            return false;
        }

        @Override
        public boolean hasToAddress() {
            return false;
        }

        @Override
        public boolean hasViaAddress() {
            return false;
        }

        @Override
        public List<SupportedAttribute> orderAttributesV2() {
            return new ArrayList<>();
        }

        @Override
        public TripVehicleStatus vehicleStatus() {
            return TripVehicleStatus.EMPTY;
        }

        @Override
        public boolean canCalculateTripDuration() {
            return false;
        }

        @Override
        public TripOptions options() {
            return TripOptions.EMPTY;
        }

        @Override
        public Payment paymentData() {
            // Creates a new Payment with its no-argument constructor on each call instead of
            // sharing one instance.
            return new Payment();
        }

        @Override
        public boolean isPaymentReserved() {
            return false;
        }

        @Override
        public DateTime arrivalTime() {
            return null;
        }

        @Override
        public String messageToDriver() {
            // Returns an empty string even though the interface marks messageToDriver as
            // @Nullable, so code that treats null as no message sees "" here.
            return "";
        }

        @Nullable
        @Override
        public Voucher voucher() {
            return null;
        }

        @Override
        public boolean hasVoucher() {
            return false;
        }

        @Override
        public boolean canLeaveFeedback() {
            return false;
        }

        @Override
        public TripId id() {
            // Built by TripId.empty() on each call; matches and isSame on EMPTY depend on how
            // TripId compares empty ids.
            return TripId.empty();
        }

        @Override
        public DateTime orderDate() {
            return null;
        }

        @Override
        public DateTime pickupTime() {
            return null;
        }

        @Override
        public String publicOrderId() {
            return "";
        }

        @Override
        public TripStatus status() {
            return TripStatus.Unknown;
        }

        @Override
        public TripRoute route() {
            return TripRoute.EMPTY;
        }

        @Nullable
        @Override
        public List<CoordinateModel> routeCoordinates() {
            // Returns null, unlike customFields and orderAttributesV2, which return empty lists.
            return null;
        }

        @Override
        public ContactInfo contactInfo() {
            return ContactInfo.EMPTY;
        }

        @Override
        public TripPrice price() {
            return TripPrice.EMPTY;
        }

        @Override
        public String toString() {
            return "EmptyBooking{" +
                    "}";
        }
    }
}
