/*
 * Immutable booking order built through an AutoValue builder, which supplies the accessors; this
 * class adds derived checks on top of them. builder() seeds defaults, so a fresh order has a fixed
 * price, an immediate booking time, empty contact info, empty lists and map, a new Payment and no
 * booking price. Addresses, flight data, voucher and similar values stay unset. To change an
 * order, call toBuilder, set the new values and build a new instance.
 */
package com.landavik.booking;

import com.landavik.OrderAttributesV2.SupportedAttribute;
import com.landavik.api.entity.Promotion;
import com.landavik.payment.Payment;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.vouchers.Voucher;
import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

@AutoValue
public abstract class ImmutableBookingOrder implements BookingOrder {

    public static Builder builder() {

        return new AutoValue_ImmutableBookingOrder.Builder()
                .setFixedPrice(true) // fixedPrice is true initially
                .setPreBooking(false) // Booking will never be a pre booking unless changed
                .setPassengerOptionRequired(false) // Passenger option is not required by default
                .setBookingTime(BookingTime.NOW)
                .setContactInfo(ContactInfo.EMPTY)
                .setSelectedOrderAttributes(new ArrayList<>()) // Provide empty list defaults
                .setSelectedOrderAttributeV2(null) // no selected order attribute by default
                .setRequiredPaymentInfo(new HashMap<>())
                .setSelectedPayment(new Payment())
                .setBookingPrice(BookingPrice.NO_BOOKING_PRICE)
                .setAvailableOrderAttributes(new ArrayList<>())
                .setPromotions(new ArrayList<>());
    }

    @Override
    public boolean hasAvailableOrderAttributes() {
        return !getAvailableOrderAttributes().isEmpty();
    }

    @Override
    public boolean hasBookingPrice() {
        // Compares against the NO_BOOKING_PRICE marker set by builder(), so an order stays without
        // a price until a real one is set.
        return !BookingPrice.NO_BOOKING_PRICE.equals(getBookingPrice());
    }

    @Override
    public boolean hasContactInfo() {
        return !getContactInfo().isEmpty();
    }

    @Override
    public boolean hasFlightData() {
        String flightData = getFlightData();
        // Null and "" both count as no flight data.
        return flightData != null && !flightData.isEmpty();
    }

    @Override
    public boolean isVoucherActive() {
        // A voucher counts as active whenever one is selected; there is no further check.
        return getSelectedVoucher() != null;
    }

    @Override
    public boolean hasPassengerOption() {
        // Only null means no passenger option; any Integer, including 0, counts as present.
        return getPassengerOption() != null;
    }

    @Override
    public boolean hasPaymentMethod() {
        // Compares the selected payment's id with Payment.EMPTY_ID rather than checking whether a
        // Payment exists, since the builder default always supplies one.
        return getSelectedPayment().getId() != Payment.EMPTY_ID;
    }

    @Override
    public boolean isContactInfoMissingName() {
        return !getContactInfo().hasName();
    }

    @Override
    public boolean isContactInfoMissingPhoneNumber() {
        return !getContactInfo().hasPhoneNumber();
    }

    @Override
    public boolean requireFlightData() {
        BookingLocation fromLocation = getFromAddress();
        // Returns true when no pickup address is set yet, as well as when the pickup location is
        // an airport.
        return fromLocation == null || fromLocation.getLocation().isAirport();
    }

    @Override
    public boolean requiresPaymentInfo() {
        // Short-circuits: with the default empty map, PaymentDisplayModel is never consulted and
        // the result is false.
        return !getRequiredPaymentInfo().isEmpty() && PaymentDisplayModel.requiresPaymentInfo(getSelectedPayment());
    }

    @Override
    public int getPaymentMethodId() {
        // Returns the same id that hasPaymentMethod checks, so it may be Payment.EMPTY_ID when no
        // method is chosen.
        return getSelectedPayment().getId();
    }

    /**
     * Copies every property into a new Builder; this is how a changed order is derived from this
     * one.
     */
    public abstract Builder toBuilder();

    @Override
    @Nonnull
    public List<BookingLocation> getBookingLocations() {
        // Builds a new list in from, to, via order and skips null addresses; with none set, the
        // list is empty. Via comes last here, unlike in ImmutableTripRoute.toCoordinates.
        List<BookingLocation> bookingLocations = new ArrayList<>();

        BookingLocation fromLocation = this.getFromAddress();
        if (fromLocation != null) {
            bookingLocations.add(fromLocation);
        }

        BookingLocation toLocation = this.getToAddress();
        if (toLocation != null) {
            bookingLocations.add(toLocation);
        }

        BookingLocation viaLocation = this.getViaAddress();
        if (viaLocation != null) {
            bookingLocations.add(viaLocation);
        }

        return bookingLocations;
    }

    @AutoValue.Builder
    public static abstract class Builder {

        /**
         * Runs for every Builder object created, so builder() gives each new order a random UUID
         * as its build instance.
         */
        Builder() {
            setBuildInstance(UUID.randomUUID());
        }

        protected abstract Builder setBuildInstance(UUID buildInstance);

        public abstract Builder setFromAddress(@Nullable BookingLocation fromLocation);

        public abstract Builder setToAddress(@Nullable BookingLocation toLocation);

        public abstract Builder setViaAddress(@Nullable BookingLocation viaLocation);

        public abstract Builder setFlightData(@Nullable String flightData);

        public abstract Builder setSelectedVoucher(@Nullable Voucher selectedVoucher);

        public abstract Builder setPassengerOption(@Nullable Integer passengerOption);

        public abstract Builder setPaymentVerificationNonce(@Nullable String nonce);

        /**
         * Map of field ids and their data that needs to be sent to verify the payment method.
         */
        public abstract Builder setRequiredPaymentInfo(@Nonnull Map<Integer, String> requiredPaymentInfo);

        public abstract Builder setSelectedPayment(@Nonnull Payment selectedPayment);

        public abstract Builder setPickupTime(@Nullable DateTime pickupTime);

        public abstract Builder setArrivalTime(@Nullable DateTime arrivalTime);

        public abstract Builder setFixedPrice(boolean fixedPrice);

        public abstract Builder setPreBooking(boolean preBooking);

        public abstract Builder setPassengerOptionRequired(boolean passengerOptionRequired);

        public abstract Builder setBookingTime(@Nonnull BookingTime bookingTime);

        public abstract Builder setContactInfo(@Nonnull ContactInfo contactInfo);

        public abstract Builder setSelectedOrderAttributes(@Nonnull List<String> orderAttributes);

        public abstract Builder setSelectedOrderAttributeV2(SupportedAttribute orderAttribute);

        public abstract Builder setBookingPrice(@Nonnull BookingPrice bookingPrice);

        public abstract Builder setAvailableOrderAttributes(@Nonnull List<String> availableOrderAttributes);

        public abstract Builder setPromotions(@Nonnull List<Promotion> promotions);

        public abstract Builder setMessageToDriver(@Nullable String message);

        public abstract ImmutableBookingOrder build();
    }
}
