/*
 * Declares the contract of the booking-flow presenter, which collects the callbacks of many
 * dialogs, view holders, the map and location lookups into one object and adds its own lifecycle,
 * navigation and network-result methods. It is linked to BookingFlowView in both directions:
 * setView and getView on this side, connectPresenter on the view side. Network work is split into
 * a request method plus success and error callbacks, such as fetchAndNavigateToActiveBooking with
 * onFetchBookingTripSuccess and onFetchBookingTripError, or the time zone pair.
 */
package com.landavik.booking.interfaces;

import android.content.Intent;

import com.landavik.booking.BookingTime;
import com.landavik.booking.PresetBookingData;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.ui_components.ActiveTripsViewHolder;
import com.landavik.booking.ui_components.HappyHourViewHolder;
import com.landavik.booking.ui_components.RateTripViewHolder;
import com.landavik.booking.usecases.CreateBookingUseCase;
import com.landavik.content.booking.details.BookingCardViewHolder;
import com.landavik.content.booking.dialog.BookTripDialog;
import com.landavik.content.booking.dialog.CarOptionsDialog;
import com.landavik.content.booking.dialog.CustomFieldsDialog;
import com.landavik.content.booking.dialog.DateTimePickerDialog;
import com.landavik.content.booking.dialog.EditTravellerDialog;
import com.landavik.content.booking.dialog.EmailReceiptDialog;
import com.landavik.content.booking.dialog.FlightNumberDialog;
import com.landavik.content.booking.dialog.HappyHourDialog;
import com.landavik.content.booking.dialog.MessageToDriverDialog;
import com.landavik.content.booking.dialog.NoQuotaErrorDialog;
import com.landavik.content.booking.dialog.SelectActiveTripDialog;
import com.landavik.content.booking.dialog.SelectOrderAttributesV2Dialog;
import com.landavik.content.booking.dialog.SelectPassengerOptionDialog;
import com.landavik.content.booking.dialog.SelectPaymentDialog;
import com.landavik.content.booking.dialog.SelectTravellerDialog;
import com.landavik.content.booking.dialog.TimeRestrictionErrorDialog;
import com.landavik.content.booking.dialog.VerifyPhoneNumberDialog;
import com.landavik.content.booking.dialog.ViaAddressDialog;
import com.landavik.content.booking.locationUnavailable.LocationUnavailableViewHolder;
import com.landavik.content.booking.map.viewholder.ReturnTripMessageViewHolder;
import com.landavik.content.booking.pick.PickAddressView;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.location.LocationUseCase;
import com.landavik.discount.ActiveDiscountDialog;
import com.landavik.discount.AddCampaignCodeDialog;
import com.landavik.map.MapViewHolder;
import com.landavik.map.MapViewMoveListener;
import com.landavik.menu.history.RateTripDialog;
import com.landavik.network.booking.model.GetBookingDirectionsResponseModel;
import com.landavik.network.timezone.models.GetTimeZoneResponseModel;
import com.landavik.util.ConnectivityHelper;
import com.landavik.util.Pair;
import com.landavik.vouchers.dialogs.SelectVoucherDialog;
import com.landavik.vouchers.dialogs.SelectVoucherPaymentDialog;
import com.landavik.vouchers.dialogs.VoucherAvailableDialog;

import javax.annotation.Nonnull;

/**
 * Each extended Delegate brings in the callbacks of one dialog or view holder, so a class
 * implementing this interface has to implement all of them, and adding another Delegate here adds
 * its methods to every implementation.
 */
public interface BookingFlowPresenter extends MapViewMoveListener, LocationUseCase.RegionDataRequestDelegate, LocationUseCase.CloseToLocationRequestDelegate, ViaAddressDialog.Delegate,
        SelectPassengerOptionDialog.Delegate, LocationUseCase.VehiclesCloseByLocationDelegate, SelectOrderAttributesV2Dialog.Delegate, SelectPaymentDialog.Delegate, EditTravellerDialog.Delegate,
        CustomFieldsDialog.Delegate, FlightNumberDialog.Delegate, CarOptionsDialog.Delegate, MessageToDriverDialog.Delegate, DateTimePickerDialog.Delegate,
        BaseDialogFragment.GenericDialogCallback, ActiveTripsViewHolder.Delegate, HappyHourViewHolder.Delegate, CreateBookingUseCase.Delegate, VerifyPhoneNumberDialog.Delegate,
        TimeRestrictionErrorDialog.Delegate, NoQuotaErrorDialog.Delegate, BookTripDialog.Delegate, EmailReceiptDialog.Delegate, SelectActiveTripDialog.Delegate, PickAddressView.Delegate,
        BookingCardViewHolder.PeekHeightListener, AddCampaignCodeDialog.Delegate, ActiveDiscountDialog.Delegate, RateTripDialog.Delegate, RateTripViewHolder.Delegate,
        SelectTravellerDialog.Delegate, ReturnTripMessageViewHolder.Delegate, HappyHourDialog.Delegate, VoucherAvailableDialog.Delegate, SelectVoucherDialog.Delegate,
        LocationUnavailableViewHolder.Delegate, SelectVoucherPaymentDialog.Delegate {

    /**
     * Stores the view this presenter drives; BookingFlowView.connectPresenter makes the link in
     * the other direction.
     */
    @SuppressWarnings("unused")
    void setView(BookingFlowView view);

    @SuppressWarnings("unused")
    BookingFlowView getView();

    void invalidate();

    void presenterDidBecomeActive();

    @SuppressWarnings("unused")
    void didClickTopLeftButton();

    @SuppressWarnings("unused")
    void didClickTopRightButton();

    boolean handleBackPress();

    void fetchAvailablePayments();

    void fetchAvailableVouchers();

    void onClickFeedbackPush();

    void disposeOfDisposables();

    /**
     * Receives connectivity changes as ConnectivityHelper statuses; the view exposes a
     * ConnectivityIssuesLabel through which the presenter can show them.
     */
    void onConnectivityStatusChange(ConnectivityHelper.ConnectivityStatus connectivityStatus);

    /**
     * Takes the order id as a plain String, whereas fetchAndNavigateToActiveBooking takes a typed
     * TripId.
     */
    void onActiveOrderIdReceived(String tripId);

    void didClickAddTripToCalendar();

    /**
     * Receives a starting trip as a route with its BookingTime, separate from
     * onPresetBookingDataReceived, which takes a whole PresetBookingData.
     */
    void onInitialTripReceived(TripRoute route, BookingTime bookingTime);

    void onEditActiveBookingClicked();

    void onPresetBookingDataReceived(PresetBookingData presetBookingData);

    /**
     * These three methods carry the activity's start, resume and move-to-background events into
     * the presenter.
     */
    void onActivityStarted();

    void onActivityResumed();

    void onActivityEnteredBackground();

    /**
     * Success half of a time zone lookup; onGetTimeZoneError receives the Throwable of a failed
     * lookup.
     */
    void onGetTimeZoneSuccess(GetTimeZoneResponseModel getTimeZoneResponseModel);

    void onGetTimeZoneError(Throwable error);

    /**
     * Pairs with onFetchBookingTripSuccess, which receives the booking and its directions response
     * bundled in one Pair, and with onFetchBookingTripError for failures.
     */
    void fetchAndNavigateToActiveBooking(TripId tripId);

    void onFetchBookingTripSuccess(Pair<Booking, GetBookingDirectionsResponseModel> result);

    void onFetchBookingTripError(Throwable throwable);

    /**
     * Follows Android's onActivityResult and onRequestPermissionsResult signatures so the
     * presenter can match the requestCode against the codes it used when starting an activity or
     * asking for permissions.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onMapReady(@Nonnull MapViewHolder mapViewHolder);

    void onVoucherCodeReceived(String voucherCode);
}
