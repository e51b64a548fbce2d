/*
 * Assembles the ordered rows of a booking details list from one Booking through chained add calls.
 * Each call appends zero or one row to a shared list and returns the same builder. Status, route,
 * price and order-attribute rows are built here from booking data, while action rows come from the
 * injected view factory and are added only when the booking allows them. Subclasses decide when
 * the pickup time needs a local-time label. Rows appear in the order the add methods are called,
 * and create returns the accumulated list.
 */
package com.landavik.content.booking.details.list.item;

import com.landavik.OrderAttributesV2.SupportedAttribute;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingTripDetailsStatus;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripPrice;
import com.landavik.booking.trip.TripStatus;
import com.landavik.content.base.translate.JodaDateTimeFormatter;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.payment.model.PaymentDisplayModel;
import com.landavik.user.ClientConfigEntity;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.util.Translate;
import com.landavik.vouchers.Voucher;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public abstract class BookingDetailsListItemFactory {
    private final Booking booking;

    protected BookingCardDetailsListItemViewFactory viewFactory;
    /**
     * Collects rows across add calls. create hands out this same list, not a copy, so add calls
     * made after create change the list already returned.
     */
    protected List<DetailListItem> listItems;

    protected BookingDetailsListItemFactory(final BookingCardDetailsListItemViewFactory viewFactory,
                                            final Booking booking)
    {
        this.viewFactory = viewFactory;
        this.booking = booking;
        this.listItems = new ArrayList<>();
    }

    public List<DetailListItem> create() {
        return listItems;
    }

    public BookingDetailsListItemFactory addBookingStatus(final Translate translate) {
        final BookingTripDetailsStatus detailStatus = getDetailStatus(booking, translate);
        // When the status builder yields nothing for this booking, no status row is added and the
        // chain continues.
        if (detailStatus == null) {
            return this;
        }

        // The searching flag covers both the first search for a car and the search for a new cab.
        final boolean isSearching = booking.status() == TripStatus.SearchingForCar || booking.status() == TripStatus.SearchingNewCab;
        final boolean shouldShowRating = shouldShowRating();
        final String additionalInformation = detailStatus.getAdditionalInformation();

        listItems.add(new DetailStatusListItem(
            detailStatus.getTitle(),
            detailStatus.getSubtitle(),
            Double.valueOf(detailStatus.getRating()),
            isSearching,
            shouldShowRating,
            additionalInformation
        ));

        return this;
    }

    public boolean shouldShowRating() {
        // Rating is shown only while the trip is underway and the assigned driver has a non-null
        // rating. A missing driver short-circuits before its rating is read.
        return booking.status() == TripStatus.Underway &&
                booking.deliveryCompanyInformation().driver() != null &&
                booking.deliveryCompanyInformation().driver().rating != null;
    }

    public BookingDetailsListItemFactory addRouteDetails(final BookingLocationResourceFactory bookingLocationResourceFactory,
                                                         final DetailListItem.OnClickedListener onFromClickedListener,
                                                         final DetailListItem.OnClickedListener onToClickedListener,
                                                         final DetailListItem.OnClickedListener onViaClickedListener)
    {
        final DetailRouteListItem routeListItem = new DetailRouteListItem(bookingLocationResourceFactory);

        if (booking.hasFromAddress()) {
            // Without a pickup time, the from row gets no local-time label and an empty time text.
            boolean shouldShowLocalTimeLabel = false;
            String formattedPickupTime = "";

            if (booking.pickupTime() != null) {
                // The label needs both the subclass check and a pre-booked trip, so trips that are
                // not pre-booked never show it.
                shouldShowLocalTimeLabel = shouldShowLocalTimeLabel(booking.pickupTime()) && booking.isPreBooked();

                // The time is printed only for pre-booked or completed trips; otherwise the from
                // row keeps an empty time.
                if (shouldShowDetailTitleAsTime(booking)) {
                    formattedPickupTime = JodaDateTimeFormatter.formatTimeDefaultLocale(booking.pickupTime());
                }
            }

            final BookingLocation fromLocation = BookingLocation.create(BookingLocation.Type.FROM, booking.fromAddress());
            routeListItem.addDetailItem(fromLocation, shouldShowLocalTimeLabel, formattedPickupTime, onFromClickedListener);
        }

        if (booking.hasViaAddress()) {
            final BookingLocation viaLocation = BookingLocation.create(BookingLocation.Type.VIA, booking.viaAddress());
            // The via row never carries a time or a local-time label.
            routeListItem.addDetailItem(viaLocation, false, "", onViaClickedListener);
        }

        if (booking.hasToAddress()) {
            // Arrival time follows the same pre-booked-or-completed rule as pickup, and falls back
            // to an empty string when it is unknown.
            final String formattedArrivalTime = shouldShowDetailTitleAsTime(booking) && booking.arrivalTime() != null ? JodaDateTimeFormatter.formatTimeDefaultLocale(booking.arrivalTime()) : "";
            final BookingLocation toLocation = BookingLocation.create(BookingLocation.Type.TO, booking.toAddress());
            routeListItem.addDetailItem(toLocation, false, formattedArrivalTime, onToClickedListener);
        }

        // The route row is added even when the booking has no from, via or to address, in which
        // case it holds no stops.
        listItems.add(routeListItem);

        return this;
    }

    public BookingDetailsListItemFactory addPrice(final ClientConfigEntity clientConfigEntity,
                                                  final @Nullable Voucher voucherSelectedInTrip)
    {
        String price = null;
        String discountedPrice = null;
        final TripPrice tripPrice = booking.price();
        // A price of zero or less marks the trip as having no cost.
        final boolean hasCost = tripPrice.getPrice().doubleValue() > 0;
        final boolean priceIsEstimated = tripPrice.getPriceType().equals("estimated");

        final String clientDefaultCurrency = clientConfigEntity.getDefaultCurrency();

        if (voucherSelectedInTrip != null) {
            // The voucher amount is subtracted from the trip price, never going below zero
            final double totalDrivetimePrice = Math.max(0,
                    tripPrice.getPrice().doubleValue() - voucherSelectedInTrip.getAmount());

            // With a voucher, price holds the reduced amount in the voucher's currency, and
            // discountedPrice holds the original trip price in the trip's currency. For a 150 trip
            // and a 200 voucher, the reduced amount is max(0, -50) = 0.
            price = BookingPriceFormatter.formatPrice(
                    totalDrivetimePrice,
                    voucherSelectedInTrip.getCurrency(),
                    clientDefaultCurrency,
                    false);

            discountedPrice = BookingPriceFormatter.formatPrice(
                    tripPrice.getPrice().doubleValue(),
                    tripPrice.getCurrency(),
                    clientDefaultCurrency,
                    false);
        } else {
            // Without a voucher, only the full trip price is formatted and discountedPrice stays
            // null.
            price = BookingPriceFormatter.formatPrice(
                    tripPrice,
                    clientDefaultCurrency,
                    false);
        }

        listItems.add(
                DetailPriceListItem.create(
                        /* price string */ price,
                        /* discountedPriceString */ discountedPrice,
                        /* hasCost */ hasCost,
                        /* priceIsEstimated */ priceIsEstimated,
                        /* priceByCash */ false,
                        /* payment info */new PaymentDisplayModel(this.booking.paymentData()),
                        /* billing info */null));

        return this;
    }

    public BookingDetailsListItemFactory addDetailsAction(final DetailListItem.OnClickedListener onClickedListener) {
        final DetailListItem item = viewFactory.createDetailsActionListItem(onClickedListener);
        listItems.add(item);
        return this;
    }

    public BookingDetailsListItemFactory addEditBookingAction(final DetailListItem.OnClickedListener onClickedListener) {
        final DetailListItem item = viewFactory.createEditTripActionListItem(onClickedListener);
        listItems.add(item);
        return this;
    }

    public BookingDetailsListItemFactory addCallSupportAction(final DetailListItem.OnClickedListener onClickedListener) {
        // The call row is offered only when the booking carries a company phone number.
        if (booking.hasCompanyPhoneNumber()) {
            listItems.add(viewFactory.createCallCustomerActionListItem(onClickedListener));
        }
        return this;
    }

    public BookingDetailsListItemFactory addBookAgainAction(final DetailListItem.OnClickedListener onClickedListener) {
        // Booking again needs both endpoints, and so does the return trip below.
        if (booking.hasFromAddress() && booking.hasToAddress()) {
            listItems.add(viewFactory.createBookAgainActionListItem(onClickedListener));
        }
        return this;
    }

    public BookingDetailsListItemFactory addBookReturnAction(final DetailListItem.OnClickedListener onClickedListener) {
        if (booking.hasFromAddress() && booking.hasToAddress()) {
            listItems.add(viewFactory.createBookReturnTripActionListItem(onClickedListener));
        }
        return this;
    }

    public BookingDetailsListItemFactory addEmailTripDetailsAction(final DetailListItem.OnClickedListener onClickedListener) {
        // The email row is added whatever the booking's state.
        listItems.add(viewFactory.createEmailTripDetailsActionListItem(onClickedListener));
        return this;
    }

    public BookingDetailsListItemFactory addCancelTripAction(final DetailListItem.OnClickedListener onClickedListener) {
        // Cancelling is offered for any active status except TripStatus.WithCustomer.
        if (booking.status().isActive() && !booking.status().equals(TripStatus.WithCustomer)) {
            listItems.add(viewFactory.createCancelTripActionListItem(onClickedListener));
        }
        return this;
    }

    @Nullable
    private BookingTripDetailsStatus getDetailStatus(final Booking booking,
                                                     final Translate translate)
    {
        // The builder may return null, which addBookingStatus treats as no status row.
        return BookingTripDetailsStatus
                .builder(translate)
                .create(booking);
    }

    private boolean shouldShowDetailTitleAsTime(@Nonnull final Booking booking) {
        return booking.isPreBooked() || booking.status().isCompleted();
    }

    public BookingDetailsListItemFactory addOrderAttributeV2(final Translate translate) {
        // Only the first order attribute is shown, cast to SupportedAttribute. A null first entry
        // adds no row, and an empty list is skipped before get(0) is reached.
        if (!booking.orderAttributesV2().isEmpty()) {

            final SupportedAttribute orderAttributeV2 = (SupportedAttribute) booking.orderAttributesV2().get(0);

            if (orderAttributeV2 != null) {
                final DetailOrderAttributesV2ListItem orderAttributesV2ListItem  = new DetailOrderAttributesV2ListItem(
                        translate.fromId(orderAttributeV2.getTitle()),
                        translate.fromId(orderAttributeV2.getDescription()),
                        false,
                        null);
                listItems.add(orderAttributesV2ListItem);
            }
        }

        return this;
    }

    /**
     * Decides, for a pickup time, whether the from row should carry a local-time label.
     * addRouteDetails calls it only for non-null pickup times and still requires a pre-booked
     * trip.
     */
    protected abstract boolean shouldShowLocalTimeLabel(final DateTime pickupTime);
}
