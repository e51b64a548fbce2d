/*
 * Builds an ordered list of DetailListItem rows describing one BookingOrder: the route, pickup
 * time, price, and optional rows such as via address, voucher, traveller, invoice, passengers,
 * flight, car options, driver message, V2 attributes and campaign. Callers get an instance from
 * with(), chain add* calls, and then call create(). Each add* call appends zero or one row, so the
 * call order is the display order. Rows are built directly or taken from the
 * BookingCardConfirmListItemViewFactory. The static FORM.possibleOrderAttributesV2 decides whether
 * the older car-option and passenger rows or the V2 attribute row take part.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.OrderAttributesV2.SupportedAttribute;
import com.landavik.R;
import com.landavik.api.config.PassengerOption;
import com.landavik.api.entity.Discount;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.BookingPrice;
import com.landavik.booking.form.FORM;
import com.landavik.content.base.translate.JodaDateTimeFormatter;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.nullability.Nullability;
import com.landavik.payment.CustomFieldsUseCase;
import com.landavik.payment.Payment;
import com.landavik.payment.PaymentsProvider;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.user.ClientConfigEntity;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.DateUtil;
import com.landavik.util.Translate;
import com.landavik.vouchers.Voucher;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Minutes;

public class ConfirmBookingListItemFactory {

    //Fields
    public interface StringDataAction {
        /**
         * Receives the booking string that the clicked row edits, such as the current flight data
         * or driver message.
         */
        void onClicked(String arg);
    }
    /**
     * Minutes before pickup under which a ride that is not pre-booked counts as short travel. The
     * test is strict less-than, so a pickup 4 minutes away is not short.
     */
    private static final int SHORT_TRAVEL_TIME_DEFAULT = 4;

    private final BookingOrder booking;
    /**
     * Supplies the rows this class does not build itself: via address, voucher, traveller, invoice
     * and car options.
     */
    private BookingCardConfirmListItemViewFactory viewFactory;

    //list of items
    private List<DetailListItem> listItems;
    /**
     * Protected, so instances come from with() or subclasses. The list starts empty and is filled
     * only by the add* methods.
     */
    protected ConfirmBookingListItemFactory(BookingCardConfirmListItemViewFactory factory, BookingOrder booking) {
        this.viewFactory = factory;
        this.booking = booking;
        this.listItems = new ArrayList<>();
    }

    //Methods
    public static ConfirmBookingListItemFactory with(BookingCardConfirmListItemViewFactory factory, BookingOrder booking) {
        return new ConfirmBookingListItemFactory(factory, booking);

    }

    /**
     * Returns the backing list itself, not a copy, so rows added after this call also appear in
     * the returned list.
     */
    public List<DetailListItem> create() {
        return listItems;
    }

    public ConfirmBookingListItemFactory addConfirmRoute(BookingLocationResourceFactory routeResourceFactory, DetailListItem.OnClickedListener fromOnClickedListener, DetailListItem.OnClickedListener viaOnClickedListener, DetailListItem.OnClickedListener toOnClickedListener) {
        // Both ends are fixed and there is no edit listener, so no stop gets an edit action.
        return addConfirmRoute(routeResourceFactory, true, true, null, fromOnClickedListener, viaOnClickedListener, toOnClickedListener);
    }

    /**
     * The from, via and to stops are added in that order, and any null address is skipped.
     */
    public ConfirmBookingListItemFactory addConfirmRoute(BookingLocationResourceFactory routeResourceFactory, boolean fromFixed, boolean toFixed, DetailListItem.OnClickedListener editOnClickListener, DetailListItem.OnClickedListener fromOnClickedListener, DetailListItem.OnClickedListener viaOnClickedListener, DetailListItem.OnClickedListener toOnClickedListener) {
        final BookingLocation fromAddress = booking.getFromAddress();
        final BookingLocation viaAddress  = booking.getViaAddress();
        final BookingLocation toAddress   = booking.getToAddress();

        final DetailRouteListItem routeListItem = new DetailRouteListItem(routeResourceFactory);
        if (fromAddress != null) {
            // The edit listener is attached to an end only when that end is not fixed.
            routeListItem.addConfirmItem(fromAddress, fromOnClickedListener, (fromFixed) ? null : editOnClickListener);
        }

        if (viaAddress != null) {
            // The via stop never gets an edit listener, whatever the fixed flags are.
            routeListItem.addConfirmItem(viaAddress, viaOnClickedListener, null);
        }

        if (toAddress != null) {
            routeListItem.addConfirmItem(toAddress, toOnClickedListener, (toFixed) ? null : editOnClickListener);
        }

        // The route row is added even when all three addresses are null, and then it holds no
        // stops.
        listItems.add(routeListItem);
        return this;
    }


    /**
     * Builds the time row. Pickup text, arrival text, ride duration, timezone flag and
     * short-travel flag all come from the booking's pickup time, its arrival time and whether it
     * is pre-booked.
     */
    public ConfirmBookingListItemFactory addDetailWhen(Translate translate, DetailListItem.OnClickedListener onClickedListener) {
        String pickupDateTime = "";
        String estimatedArrivalDateTime = "";
        String estimatedRideDuration = null;
        final DateTime bookingPickupTime = booking.getPickupTime();
        final DateTime bookingArrivalTime = booking.getArrivalTime();
        // Immediate here means the negation of isPreBooking, so ride duration and the short travel
        // flag only apply to bookings that are not pre-booked.
        final boolean isImmediateBooking = !booking.isPreBooking();

        boolean isPickupDateInDifferentTimezone = false;
        if (bookingPickupTime != null) {
            // Left as an empty string when there is no pickup time, and the arrival text works the
            // same way.
            pickupDateTime = DateUtil.formatDefaultRelativeDateTime(LandavikDateTimeFormatter.Formatter.ExtendedFullDate, bookingPickupTime).toString(translate);

            final DateTimeZone deviceDateTimeZone = DateTimeZone.getDefault();
            final DateTimeZone bookingPickupDateTimeZone = bookingPickupTime.getZone();

            final long bookingPickupTimeMillis = bookingPickupTime.getMillis();
            // Compares the device's default zone with the zone carried by the pickup time, at the
            // pickup instant, so the row can flag a pickup in another timezone.
            isPickupDateInDifferentTimezone = DateUtil.haveDifferentTimeZoneOffset(bookingPickupTimeMillis, deviceDateTimeZone, bookingPickupDateTimeZone);
        }

        if (bookingArrivalTime != null) {
            estimatedArrivalDateTime = translate.fromId(R.string.booking_active_estimatedarrival_format, JodaDateTimeFormatter.formatTimeDefaultLocale(bookingArrivalTime));
        }

        // The duration is shown only when the booking is not pre-booked and both times are known;
        // otherwise it stays null.
        if (isImmediateBooking && (bookingPickupTime != null) && (bookingArrivalTime != null)) {
            estimatedRideDuration = translate.fromId(R.string.booking_estimated_ride_duration_format, String.valueOf(Minutes.minutesBetween(bookingPickupTime,bookingArrivalTime).getMinutes()));   // e.g. 23
        }

        //Calculate if booking is short travel
        boolean isShortTravel;
        // With no pickup time an immediate booking always counts as short travel.
        if (bookingPickupTime == null) {
            isShortTravel = isImmediateBooking;
        } else {
            // Truncated to whole minutes, and a pickup already in the past gives a negative count,
            // so it counts as short. Example: pickup 3 minutes ahead and not pre-booked gives 3 <
            // 4, so short; 10 minutes ahead gives false.
            int minutesToPickup = Minutes.minutesBetween(DateUtil.now(), bookingPickupTime).getMinutes();
            isShortTravel = minutesToPickup < SHORT_TRAVEL_TIME_DEFAULT && isImmediateBooking;
        }

        listItems.add(new DetailWhenListItem(isShortTravel, pickupDateTime, estimatedArrivalDateTime, isPickupDateInDifferentTimezone, estimatedRideDuration, onClickedListener));
        return this;
    }

    /**
     * Adds at most one price row. With no voucher it shows the total; with a voucher it shows the
     * reduced price plus the original total.
     */
    public ConfirmBookingListItemFactory addPrice(PaymentsProvider paymentsProvider, @Nullable Voucher voucher, DetailListItem.OnClickedListener onClickedListener, DetailListItem.OnClickedListener onMissingPaymentClickedListener, ClientConfigEntity configEntity) {
        final BookingPrice bookingPrice = booking.getBookingPrice();
        // No row is added when the booking has the NO_BOOKING_PRICE marker.
        if (!bookingPrice.equals(BookingPrice.NO_BOOKING_PRICE)) {
            boolean hasEnabledPaymentToSet = false;

            Payment payment = paymentsProvider.getPayment(booking.getPaymentMethodId());
            // An empty payment id leads one of two ways. With no available payments, the row gets
            // a model with no payment and the missing-payment listener. Otherwise the payment's id
            // is set to NO_DEFAULT and the normal listener is used.
            if (payment.getId() == Payment.EMPTY_ID) {
                if (paymentsProvider.getAvailablePayments().isEmpty()) {
                    hasEnabledPaymentToSet = true;
                } else {

                    payment.setId(Payment.NO_DEFAULT);
                }
            }

            final String currency = bookingPrice.getCurrency();
            final String defaultCurrency = configEntity.getDefaultCurrency();
            final Double bookingTotalPrice = bookingPrice.getTotalAmount();

            // The price is marked as estimated whenever the client config does not enable fixed
            // prices.
            final boolean priceHasEstimatedPrice = !configEntity.isFixedPriceEnabled();
            if (voucher == null) {
                String formattedPrice = BookingPriceFormatter.formatPrice(bookingTotalPrice, currency, defaultCurrency, false);
                listItems.add(DetailPriceListItem.create(formattedPrice, null, true, priceHasEstimatedPrice, true,
                        new PaymentDisplayModel(!hasEnabledPaymentToSet ? payment : null), (hasEnabledPaymentToSet) ? onMissingPaymentClickedListener : onClickedListener));
            } else {
                String voucherPriceFormatted;
                String priceFormatted = BookingPriceFormatter.formatPrice(bookingPrice.getTotalAmount(), currency, defaultCurrency, false);
                // The difference is clamped at zero. Example: a total of 30 with a voucher of 10
                // shows 20 with 30 as the original; a voucher of 45 gives -15, which is shown as
                // 0.
                double differenceBetweenOriginalAndStatic = bookingPrice.getTotalAmount() - voucher.getAmount();
                if (differenceBetweenOriginalAndStatic < 0) {
                    differenceBetweenOriginalAndStatic = 0;
                }
                voucherPriceFormatted = BookingPriceFormatter.formatPrice(differenceBetweenOriginalAndStatic, currency, defaultCurrency, false);
                // Passing the pre-voucher total as originalPrice is what makes DetailPriceListItem
                // report the voucher as applied.
                listItems.add(DetailPriceListItem.create(voucherPriceFormatted, priceFormatted, true,priceHasEstimatedPrice,true,
                        new PaymentDisplayModel(!hasEnabledPaymentToSet ? payment : null), (hasEnabledPaymentToSet) ? onMissingPaymentClickedListener : onClickedListener));
            }
        }
        return this;
    }

    public ConfirmBookingListItemFactory addViaAddressAction(@Nonnull DetailListItem.OnClickedListener onClickedListener) {
        // The action is offered only while the booking has no via address.
        if (booking.getViaAddress() == null) {
            listItems.add(viewFactory.getNewViaAddressActionListItem(onClickedListener));
        }
        return this;
    }

    public ConfirmBookingListItemFactory addVoucherAction(@Nonnull DetailListItem.OnClickedListener onClickedListener, @Nullable Voucher voucher, ClientConfigEntity configEntity) {
        // Always added; the voucher may be null and is handed to the view factory as is.
        listItems.add(viewFactory.getVoucherListItem(onClickedListener, voucher,configEntity));
        return this;
    }

    public ConfirmBookingListItemFactory addTravellerAction(DetailListItem.OnClickedListener onClickedListener) {
        listItems.add(viewFactory.getTravellerActionListItem(booking.getContactInfo(), onClickedListener));
        return this;
    }

    public ConfirmBookingListItemFactory addRequiresInvoiceAction(CustomFieldsUseCase customFieldsUseCase, PaymentsProvider paymentsProvider, DetailListItem.OnClickedListener onClickedListener) {
        final Payment payment = paymentsProvider.getPayment(booking.getPaymentMethodId());
        // The invoice row appears only when the use case says the booking's current payment needs
        // payment data.
        if ((customFieldsUseCase.requiresPaymentDataFrom(payment))) {
            listItems.add(viewFactory.getRequiredInvoiceListOption(onClickedListener));
        }
        return this;
    }

    public ConfirmBookingListItemFactory addPassengerOptionAction(ClientConfigEntity clientConfigEntity, DetailListItem.OnClickedListener onClickedListener) {
        // Shown only when the booking requires a passenger option and no V2 attributes are
        // configured.
        if (booking.isPassengerOptionRequired() && (FORM.possibleOrderAttributesV2 == null || FORM.possibleOrderAttributesV2.isEmpty())) {
            String option = null;
            if (booking.getPassengerOption() != null) {
                // The displayed name is the first configured option whose value matches the
                // booking's. It stays null when nothing is selected or nothing matches.
                for (PassengerOption passengerOption : clientConfigEntity.getPassengerOptions()) {
                    if (booking.getPassengerOption() == passengerOption.getValue()) {
                        option = passengerOption.getName();
                        break;
                    }
                }
            }
            listItems.add(DetailPassengersListItem.createWith(option, onClickedListener));
        }

        return this;
    }


    public ConfirmBookingListItemFactory addFlightDataAction(Translate translate, final StringDataAction flightDataAction) {
        // No row at all unless the booking requires flight data.
        if (booking.requireFlightData()) {
            final String bookingFlightData = booking.getFlightData();
            // Blank flight data leaves the body null. Otherwise the body is the formatted string.
            final String dataDescription = (StringUtils.isBlank(bookingFlightData)) ? null : translate.fromId(R.string.booking_confirm_flight_format, bookingFlightData);
            // The click passes the raw flight data, which may be null or blank, to the action. A
            // null action gives a row with no click.
            final DetailListItem.OnClickedListener onClickedListener = (flightDataAction != null) ? () -> flightDataAction.onClicked(bookingFlightData) : null;

            listItems.add(new DetailIconOptionListItem(R.drawable.booking_card_flight, R.string.booking_card_cell_flightnumber, dataDescription, onClickedListener));
        }

        return this;
    }

    public ConfirmBookingListItemFactory addCarOptionsActions(DetailListItem.OnClickedListener onClickedListener) {
        // Car options are shown only when no V2 attributes are configured and the booking has at
        // least one available attribute.
        if ((FORM.possibleOrderAttributesV2 == null || FORM.possibleOrderAttributesV2.isEmpty())
                && !booking.getAvailableOrderAttributes().isEmpty()) {
            listItems.add(viewFactory.getCarOptionsItem(booking.getSelectedOrderAttributes(), onClickedListener));
        }
        return this;
    }

    public ConfirmBookingListItemFactory addMessageDriverAction(final StringDataAction messageAction) {
        final String messageToDriver = booking.getMessageToDriver();
        // Newlines are replaced by spaces for display only. Example: the message "gate\nB" is
        // shown as "gate B", but a click passes the original "gate\nB" to the action.
        final String option = (messageToDriver == null) ? null : messageToDriver.replace("\n", " ");
        // A missing message is passed to the action as an empty string, while the displayed body
        // stays null.
        final String message = Nullability.valueOrDefault(booking.getMessageToDriver(), "");
        final DetailListItem.OnClickedListener onClickedListener = (messageAction != null) ? () -> messageAction.onClicked(message) : null;
        listItems.add(new DetailIconOptionListItem(R.drawable.booking_card_message, R.string.booking_confirm_messagetodriver, option, onClickedListener));
        return this;
    }

    public ConfirmBookingListItemFactory addEditBookingTitle() {
        listItems.add(new DetailEditBookingListItem());
        return this;
    }

    public ConfirmBookingListItemFactory addOrderAttributesV2(Translate translate, DetailListItem.OnClickedListener onClickedListener) {
        // The V2 row is added when V2 attributes are configured or when the booking already has a
        // selected one.
        final boolean hasOrderAttributesV2 = (FORM.possibleOrderAttributesV2 != null) && !FORM.possibleOrderAttributesV2.isEmpty();
        final SupportedAttribute selectedAttribute = booking.getSelectedOrderAttributeV2();

        if (hasOrderAttributesV2 || selectedAttribute != null) {
            String attributeTitle = "";
            String attributeDesc = "";
            if (selectedAttribute != null) {
                attributeTitle = translate.fromId(selectedAttribute.getTitle());
                attributeDesc = translate.fromId(selectedAttribute.getDescription());
            }
            // When no V2 attributes are configured, a selected attribute is still shown, but with
            // no arrow and no listener.
            listItems.add(new DetailOrderAttributesV2ListItem(attributeTitle, attributeDesc,hasOrderAttributesV2, (!hasOrderAttributesV2) ? null : onClickedListener));
        }
        return this;
    }

    public ConfirmBookingListItemFactory addCampaignAction(DetailListItem.OnClickedListener onClickedListener, Translate translate, Discount discount, ClientConfigEntity configEntity) {
        // The row exists only when campaigns are enabled. A null discount leaves the body text
        // null.
        if (configEntity.isCampaignsEnabled()) {
            final String discountText = (discount == null) ? null : translate.fromId(R.string.booking_campaign_code_format, discount.getName());
            listItems.add(new DetailDiscountListItem(R.string.booking_confirm_add_campaign_code, discountText, onClickedListener));
        }

        return this;
    }

}
