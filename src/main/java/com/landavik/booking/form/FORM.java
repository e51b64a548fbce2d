/*
 * Keeps the booking order being assembled as process-wide static state. This is an
 * ImmutableBookingOrder builder that callers mutate, plus loose UI values such as the location
 * being edited, the route, campaign data and vouchers. instance() turns the builder into an
 * immutable BookingOrder snapshot. reset swaps in a fresh builder, clears most fields and seeds
 * payment, contact and pricing settings.
 */
package com.landavik.booking.form;

import com.landavik.OrderAttributesV2.OrderAttributeV2;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.BookingTime;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.ImmutableBookingOrder;
import com.landavik.network.CoordinateModel;
import com.landavik.network.booking.model.CampaignRegionTripModel;
import com.landavik.payment.Payment;
import com.landavik.user.CampainRegion;
import com.landavik.vouchers.Voucher;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Stores intermediate information and UI states for a booking order, and builds the
 * actual BookingOrder from it.
 */

public class FORM {

    /**
     * Callers write order fields here directly. reset replaces this object, so any reference to
     * the old builder no longer affects the order.
     */
    @Nonnull
    public static ImmutableBookingOrder.Builder builder = ImmutableBookingOrder.builder();
    public static String prefilledSearchQuery = null;
    public static List<OrderAttributeV2> possibleOrderAttributesV2 = null;
    /**
     * A single slot for whichever FROM, TO or VIA location is being edited; its type decides which
     * getCurrent*Location method returns it.
     */
    public static BookingLocation currentBookingLocation = null;
    public static BookingTime currentBookingTime = null;
    public static List<CoordinateModel> routeCoordinates = null;
    public static CampaignRegionTripModel campaignRegionTripCalculation = null;
    public static Voucher currentSelectedVoucher = null;
    public static boolean hasVoucherDialogShown = false;
    public static CampainRegion happyHourCampaignRegion = null;
    public static Voucher appliedVoucherFromBooking = null;
    @Nonnull
    public static ContactInfo otherTravellerContactInfo = ContactInfo.EMPTY;

    /**
     * Returns current state of BookingOrder.
     *
     * @return current state of BookingOrder
     */
    @Nonnull
    public static BookingOrder instance() {
        // Builds a new order on every call, so a returned order does not reflect builder changes
        // made after it.
        return builder.build();
    }

    /**
     * Resets order
     */
    public static void reset(Payment selectedPayment, ContactInfo contactInfo, boolean isFixedPrice, boolean isConfirmConditionsRequired, @Nullable Integer passengerOption, Map<Integer,String> requiredPaymentInfo) {
        // Nothing in the old builder carries over; only the values set at the end of this method
        // are in the new order.
        builder = ImmutableBookingOrder.builder();
        prefilledSearchQuery = null;
        possibleOrderAttributesV2 = null;
        currentBookingLocation = null;
        currentBookingTime = null;
        campaignRegionTripCalculation = null;
        currentSelectedVoucher = null;
        hasVoucherDialogShown = false;
        // routeCoordinates, happyHourCampaignRegion and appliedVoucherFromBooking are not cleared
        // here and keep their values across reset.
        otherTravellerContactInfo = ContactInfo.EMPTY;
        builder.setSelectedPayment(selectedPayment).setContactInfo(contactInfo).setFixedPrice(isFixedPrice).setPassengerOptionRequired(isConfirmConditionsRequired).setPassengerOption(passengerOption).setRequiredPaymentInfo(requiredPaymentInfo);
    }

    /**
     * Prefers the location being edited when its type matches. For example, if
     * currentBookingLocation is a TO location, this returns the built order's from address.
     * getCurrentToLocation returns the edited location instead. Each fallback builds a full order
     * via instance().
     */
    public static BookingLocation getCurrentFromLocation() {
        if (currentBookingLocation != null && currentBookingLocation.getType() == BookingLocation.Type.FROM)
            return currentBookingLocation;
        return instance().getFromAddress();
    }

    public static BookingLocation getCurrentToLocation() {
        if (currentBookingLocation != null && currentBookingLocation.getType() == BookingLocation.Type.TO)
            return currentBookingLocation;
        return instance().getToAddress();
    }

    public static BookingLocation getCurrentViaLocation() {
        if (currentBookingLocation != null && currentBookingLocation.getType() == BookingLocation.Type.VIA)
            return currentBookingLocation;
        return instance().getViaAddress();
    }

    public static CampaignRegionTripModel getCampaignRegionTripCalculation() {
        return campaignRegionTripCalculation;
    }

    /**
     * Stores the value that getCampaignRegionTripCalculation returns. reset clears it back to
     * null.
     */
    public static void setCampaignRegionFromTripCalculation(CampaignRegionTripModel campaignRegionTripCalculation) {
        FORM.campaignRegionTripCalculation = campaignRegionTripCalculation;
    }

    public static Voucher getCurrentSelectedVoucher() {
        return currentSelectedVoucher;
    }

    public static void setCurrentSelectedVoucher(Voucher currentSelectedVoucher) {
        FORM.currentSelectedVoucher = currentSelectedVoucher;
    }
}
