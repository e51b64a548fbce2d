/*
 * Lets callers hold one fixed BookingFlowPresenter while the implementation behind it is swapped
 * at run time. The outer class keeps a single mutable delegate field. Most of its methods call the
 * same method on that delegate, passing arguments and return values through unchanged. Until
 * setPresenter is called, the field holds a shared do-nothing implementation, so events that
 * arrive early are dropped, getView yields null and handleBackPress yields false. The proxy keeps
 * no state besides the delegate, so nothing pushed to an earlier delegate, such as the view given
 * to setView, is replayed to its replacement.
 */
package com.landavik.booking;

import android.content.Intent;
import android.view.View;

import com.landavik.OrderAttributesV2.OrderAttributeV2;
import com.landavik.api.config.PassengerOption;
import com.landavik.api.entity.Discount;
import com.landavik.booking.interfaces.BookingFlowPresenter;
import com.landavik.booking.interfaces.BookingFlowView;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.models.TripIdModel;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripRoute;
import com.landavik.map.MapViewHolder;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.booking.model.GetBookingDirectionsResponseModel;
import com.landavik.network.booking.model.GetRegionDataResponseModel;
import com.landavik.network.booking.model.VehiclesResponseModel;
import com.landavik.network.timezone.models.GetTimeZoneResponseModel;
import com.landavik.payment.Payment;
import com.landavik.util.ConnectivityHelper;
import com.landavik.util.Pair;
import com.landavik.vouchers.Voucher;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;

/**
 * The forwarding methods read the presenter field at the moment of each call rather than caching
 * it, so a swap through setPresenter affects the very next callback that arrives.
 */
public class BookingFlowPresenterDelegateProxy implements BookingFlowPresenter {

    /**
     * Null-object fallback that lets the proxy delegate without a null check. Its methods have
     * empty bodies and it declares no fields, so one static instance can be shared by every proxy
     * without callbacks on one proxy leaking into another.
     */
    private static final BookingFlowPresenter EMPTY_PRESENTER = new BookingFlowPresenter() {
        @Override
        public void selectTravellerDialogProfileSelected(ContactInfo contactInfo) {}

        @Override
        public void selectTravellerDialogOtherTravellerSelected(ContactInfo contactInfo) {}

        @Override
        public void selectTravellerDialogCancelled() {}

        @Override
        public void onBookTripDialogNextClicked(TripRoute tripRoute) {}

        // The list is ignored; while this fallback is installed, the ids handed over when the car
        // options dialog closes go nowhere.
        @Override
        public void onCarOptionsDialogDismissed(@Nonnull List<String> list) {}

        @Override
        public void onCustomFieldsDialogUpdated(Map<Integer, String> map) {}

        @Override
        public void onCustomFieldsDialogCanceled() {}

        @Override
        public void onDateTimeDialogTimeSelected(DateTime dateTime, BookingTimeType bookingTimeType) {}

        @Override
        public void onDateTimeDialogCanceled() {}

        @Override
        public void onDateTimeDialogDismissed() {}

        @Override
        public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {}

        @Override
        public void onEditTravellerDialogUserSignedIn(ContactInfo contactInfo) {}

        @Override
        public void onEditTravellerDialogCancelled() {}

        @Override
        public void onEmailReceiptDialogSendButtonClicked(String string) {}

        @Override
        public void onFlightNumberDialogUpdated(String string) {}

        @Override
        public void onFlightNumberDialogCanceled() {}

        @Override
        public void onMessageToDriverMessageChanged(String string) {}

        @Override
        public void onNoQuotaDialogTimeSelected(DateTime dateTime) {}

        @Override
        public void onNoQuotaDialogCancel() {}

        @Override
        public void onActiveTripDialogTripSelected(@Nonnull TripId tripId) {}

        @Override
        public void onActiveTripDialogCancelled() {}

        @Override
        public void startSelectPaymentForVoucher(String voucherCode) {
        }

        @Override
        public void startAddPaymentForVoucher(String voucherCode) {
        }

        @Override
        public void paymentAndVoucherSelected(String string, Payment payment) {
        }

        @Override
        public void onOrderAttributeSelected(OrderAttributeV2 orderAttribute) {}

        @Override
        public void onOrderAttributeCancelled() {}

        @Override
        public void onPassengerOptionSelected(PassengerOption passengerOption) {}

        @Override
        public void onPassengerOptionCancelled() {}

        @Override
        public void onPaymentDialogPaymentSelected(Payment payment) {}

        @Override
        public void onPaymentDialogDismissed() {}

        @Override
        public void onTimeRestrictionDialogTimeSelected(DateTime dateTime) {}

        @Override
        public void onTimeRestrictionDialogChangePickupTime(DateTime dateTime) {}

        @Override
        public void onTimeRestrictionDialogCancel() {}

        @Override
        public void onVerifyPhoneNumberDialogDismissed(boolean b, Phonenumber.PhoneNumber phoneNumber) {}

        @Override
        public void onVerifyPhoneNumberDialogCancelled() {}

        @Override
        public void onViaAddressDialogChangeClicked() {}

        @Override
        public void onViaAddressDialogRemovedClicked() {}

        @Override
        public void onViaAddressDialogCanceled() {}

        // Generic dialog clicks are dropped whatever their tag or button id, so a dialog shown
        // before a real presenter is installed gets no response to its buttons.
        @Override
        public void onGenericDialogButtonClicked(@Nonnull String string, @Nonnull View view, int i) {
        }

        @Override
        public void onGenericDialogCancelled(@Nonnull String string) {}

        @Override
        public void onGenericDialogDismissed(@Nonnull String string) {}

        @Override
        public void onAddCampaignCodeClicked() {}

        @Override
        public void onDiscountActivated(@Nonnull Discount discount) {}

        @Override
        public void onFeedbackSent(String string, boolean b) {}

        @Override
        public void presenterDidBecomeActive() {}

        @Override
        public void didClickActiveTripsButton(List<PartialBooking> activeBookings) {}

        @Override
        public void didClickHappyHourButton() {}

        // Booking outcome callbacks below are no-ops here, so a result that arrives while the
        // fallback is installed is neither shown nor stored.
        @Override
        public void onBookingValidated() {
        }

        @Override
        public void onSuccessfulBooking(TripIdModel tripIdModel) {}

        @Override
        public void onSuccessfulUpdateBooking() {}

        @Override
        public void onCreateBookingInvalidContactInfo() {}

        @Override
        public void onCreateBookingNeedsPhoneNumberVerification() {}

        @Override
        public void onCreateBookingNoPaymentSelected() {}

        @Override
        public void onCreateBookingInvalidInvoiceData(String invoiceType) {
        }

        @Override
        public void onCreateBookingInvalidFlightNumber() {}

        @Override
        public void onCreateBookingInvalidPassengerOptions() {
        }

        @Override
        public void onCreateBookingWarningExisting() {
        }

        // The throwable is swallowed without logging, so a booking failure reported before
        // setPresenter leaves no trace.
        @Override
        public void onPerformBookingError(Throwable error) {}

        @Override
        public void onBookingCardPeekHeightUpdated(int newPeekHeight) {
        }

        @Override
        public void onAddressFieldClicked() {}

        @Override
        public void onSearchIconClicked() {}

        @Override
        public void onPrebookLocationClicked() {}

        @Override
        public void onPickLocationClicked() {}

        @Override
        public void onPickAddressViewHeightUpdated(int newBottomPadding) {
        }

        @Override
        public void onCloseToLocationRequestSuccess(StreetLocation mapAddress) {
        }

        @Override
        public void onCloseToLocationRequestError(Throwable error) {
        }

        @Override
        public void onVehicleCloseByRequestSuccess(VehiclesResponseModel model) {
        }

        @Override
        public void onVehicleCloseByRequestError(Throwable error) {
        }

        @Override
        public void onMapViewCameraIdle() {}

        @Override
        public void onMapViewCameraMoveStarted() {}

        @Override
        public void onMapViewCameraMoveUpdate() {}

        @Override
        public void onZoomChanged() {}

        // Returning null is what the proxy's getView passes back when no real presenter has been
        // set, so code reading the view through the proxy must handle null.
        @Override
        public BookingFlowView getView() {
            return null;
        }

        // The view is discarded rather than held for later; a view set through the proxy before
        // setPresenter is not seen by the delegate installed afterwards.
        @Override
        public void setView(BookingFlowView view) {}

        @Override
        public void fetchAndNavigateToActiveBooking(TripId tripId) {}

        @Override
        public void fetchAvailablePayments() {}

        @Override
        public void fetchAvailableVouchers() {}

        // An activity result delivered here is lost, since there is nowhere to keep it for a
        // delegate installed later.
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {}

        @Override
        public void onActivityStarted() {}

        @Override
        public void onActivityResumed() {}

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

        @Override
        public void invalidate() {}

        // False is passed back unchanged by the proxy, so the caller treats the back press as not
        // handled while the fallback is current.
        @Override
        public boolean handleBackPress() {
            return false;
        }

        @Override
        public void onMapReady(@Nonnull MapViewHolder mapViewHolder) {}

        @Override
        public void onActivityEnteredBackground() {}

        // The fallback starts no work, so it has nothing to dispose of.
        @Override
        public void disposeOfDisposables() {}

        @Override
        public void didClickTopLeftButton() {}

        @Override
        public void didClickTopRightButton() {}

        @Override
        public void didClickAddTripToCalendar() {}

        @Override
        public void onEditActiveBookingClicked() {}

        @Override
        public void onActiveOrderIdReceived(String orderId) {}

        @Override
        public void onInitialTripReceived(TripRoute tripRoute, BookingTime bookingTime) {
        }

        @Override
        public void onGetTimeZoneSuccess(GetTimeZoneResponseModel model) {}

        @Override
        public void onGetTimeZoneError(Throwable e) {}

        @Override
        public void onFetchBookingTripSuccess(Pair<Booking, GetBookingDirectionsResponseModel> pair) {
        }

        @Override
        public void onFetchBookingTripError(Throwable error) {}

        @Override
        public void onConnectivityStatusChange(ConnectivityHelper.ConnectivityStatus connectivityStatus) {
        }

        @Override
        public void onClickFeedbackPush() {}

        @Override
        public void onPresetBookingDataReceived(PresetBookingData model) {}

        @Override
        public void onVoucherCodeReceived(String voucherCode) {
        }

        @Override
        public void didPressRateTripStatus(Booking booking) {
        }

        @Override
        public void onRegionDataRequestSuccess(GetRegionDataResponseModel response) {
        }

        @Override
        public void onRegionDataRequestError(Throwable throwable) {
        }

        @Override
        public void onBookReturnTripClicked(PartialBooking trip) {
        }

        @Override
        public void onHappyHourDialogDismiss() {
        }

        @Override
        public void onUseVoucherAccepted(String voucherCode) {
        }

        @Override
        public void onVoucherSelected(Voucher voucher) {
        }

        @Override
        public void onVoucherSelectedAndPaymentNotAdded(String code) {
        }

        @Override
        public void onVoucherSelectedAndMultiplePaymentsAvailable(String code) {
        }

        @Override
        public void onVoucherSelectedAndValidPaymentSelected(String code, Payment selectedPayment) {
        }

        // Last callback of the fallback; like the rest it does nothing and returns.
        @Override
        public void onLocationUnavailablePickAddressClicked() {

        }

    };

    @Nonnull
    private BookingFlowPresenter presenter = EMPTY_PRESENTER;

    /**
     * Before the first setPresenter call this returns the fallback rather than null. The fallback
     * is private, so code outside this class cannot recognise it by identity.
     */
    public BookingFlowPresenter getCurrentPresenter() {
        return presenter;
    }

    /**
     * Replaces the delegate outright and makes no call on either the old or the new one. Anything
     * the old delegate must stop, such as work released by disposeOfDisposables, has to be handled
     * by the caller before the swap. Setup such as setView or presenterDidBecomeActive must be
     * sent through the proxy afterwards for the new delegate to receive it.
     */
    public void setPresenter(@Nonnull BookingFlowPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Dialog callbacks from here on go to whichever delegate is current when they arrive. Argument
     * objects cross as the same references, so a delegate that changes a ContactInfo changes the
     * caller's object too.
     */
    @Override
    public void selectTravellerDialogProfileSelected(ContactInfo contactInfo) {
        presenter.selectTravellerDialogProfileSelected(contactInfo);
    }

    @Override
    public void selectTravellerDialogOtherTravellerSelected(ContactInfo contactInfo) {
        presenter.selectTravellerDialogOtherTravellerSelected(contactInfo);
    }

    @Override
    public void selectTravellerDialogCancelled() {
        presenter.selectTravellerDialogCancelled();
    }

    @Override
    public void onBookTripDialogNextClicked(TripRoute tripRoute) {
        presenter.onBookTripDialogNextClicked(tripRoute);
    }

    @Override
    public void onCarOptionsDialogDismissed(@Nonnull List<String> preSelectedIds) {
        presenter.onCarOptionsDialogDismissed(preSelectedIds);
    }

    /**
     * The map reference is passed as is, so edits the delegate makes to it are visible to whoever
     * built it.
     */
    @Override
    public void onCustomFieldsDialogUpdated(Map<Integer, String> customFields) {
        presenter.onCustomFieldsDialogUpdated(customFields);
    }

    @Override
    public void onCustomFieldsDialogCanceled() {
        presenter.onCustomFieldsDialogCanceled();
    }

    /**
     * Both values go over in the same order; a null dateTime or type is not caught here and
     * reaches the delegate as null.
     */
    @Override
    public void onDateTimeDialogTimeSelected(DateTime dateTime, BookingTimeType bookingTimeType) {
        presenter.onDateTimeDialogTimeSelected(dateTime, bookingTimeType);
    }

    @Override
    public void onDateTimeDialogCanceled() {
        presenter.onDateTimeDialogCanceled();
    }

    @Override
    public void onDateTimeDialogDismissed() {
        presenter.onDateTimeDialogDismissed();
    }

    @Override
    public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {
        presenter.onEditTravellerDialogInfoChanged(contactInfo);
    }

    @Override
    public void onEditTravellerDialogUserSignedIn(ContactInfo contactInfo) {
        presenter.onEditTravellerDialogUserSignedIn(contactInfo);
    }

    @Override
    public void onEditTravellerDialogCancelled() {
        presenter.onEditTravellerDialogCancelled();
    }

    /**
     * The address string is passed unchecked; an empty or malformed value is left for the delegate
     * to judge.
     */
    @Override
    public void onEmailReceiptDialogSendButtonClicked(String email) {
        presenter.onEmailReceiptDialogSendButtonClicked(email);
    }

    @Override
    public void onFlightNumberDialogUpdated(String flightNumber) {
        presenter.onFlightNumberDialogUpdated(flightNumber);
    }

    @Override
    public void onFlightNumberDialogCanceled() {
        presenter.onFlightNumberDialogCanceled();
    }

    @Override
    public void onMessageToDriverMessageChanged(String messageToDriver) {
        presenter.onMessageToDriverMessageChanged(messageToDriver);
    }

    /**
     * With the fallback installed, the chosen time is dropped and the dialog's choice has no
     * effect.
     */
    @Override
    public void onNoQuotaDialogTimeSelected(DateTime desiredTime) {
        presenter.onNoQuotaDialogTimeSelected(desiredTime);
    }

    @Override
    public void onNoQuotaDialogCancel() {
        presenter.onNoQuotaDialogCancel();
    }

    /**
     * The trip id reaches the current delegate, which may differ from the one that opened the
     * dialog if a swap happened while it was shown.
     */
    @Override
    public void onActiveTripDialogTripSelected(@Nonnull TripId tripId) {
        presenter.onActiveTripDialogTripSelected(tripId);
    }

    @Override
    public void onActiveTripDialogCancelled() {
        presenter.onActiveTripDialogCancelled();
    }

    @Override
    public void startSelectPaymentForVoucher(String voucherCode) {
    }

    @Override
    public void startAddPaymentForVoucher(String voucherCode) {
    }

    @Override
    public void paymentAndVoucherSelected(String voucherCode, Payment payment) {
    }

    /**
     * Order attribute and passenger option choices follow the same rule: the proxy neither filters
     * nor remembers them.
     */
    @Override
    public void onOrderAttributeSelected(OrderAttributeV2 orderAttribute) {
        presenter.onOrderAttributeSelected(orderAttribute);
    }

    @Override
    public void onOrderAttributeCancelled() {
        presenter.onOrderAttributeCancelled();
    }

    @Override
    public void onPassengerOptionSelected(PassengerOption passengerOption) {
        presenter.onPassengerOptionSelected(passengerOption);
    }

    @Override
    public void onPassengerOptionCancelled() {
        presenter.onPassengerOptionCancelled();
    }

    /**
     * The selected Payment reference is handed over as is; the delegate sees the dialog's own
     * object.
     */
    @Override
    public void onPaymentDialogPaymentSelected(Payment payment) {
        presenter.onPaymentDialogPaymentSelected(payment);
    }

    @Override
    public void onPaymentDialogDismissed() {
        presenter.onPaymentDialogDismissed();
    }

    /**
     * Both time restriction choices carry a DateTime that is forwarded untouched, with no range or
     * time zone adjustment here.
     */
    @Override
    public void onTimeRestrictionDialogTimeSelected(DateTime dateTime) {
        presenter.onTimeRestrictionDialogTimeSelected(dateTime);
    }

    @Override
    public void onTimeRestrictionDialogChangePickupTime(DateTime dateTime) {
        presenter.onTimeRestrictionDialogChangePickupTime(dateTime);
    }

    @Override
    public void onTimeRestrictionDialogCancel() {
        presenter.onTimeRestrictionDialogCancel();
    }

    /**
     * The flag and the parsed number are passed together in their declared order; the proxy does
     * not inspect either.
     */
    @Override
    public void onVerifyPhoneNumberDialogDismissed(boolean countryChanged, Phonenumber.PhoneNumber phoneNumber) {
        presenter.onVerifyPhoneNumberDialogDismissed(countryChanged, phoneNumber);
    }

    @Override
    public void onVerifyPhoneNumberDialogCancelled() {
        presenter.onVerifyPhoneNumberDialogCancelled();
    }

    @Override
    public void onViaAddressDialogChangeClicked() {
        presenter.onViaAddressDialogChangeClicked();
    }

    @Override
    public void onViaAddressDialogRemovedClicked() {
        presenter.onViaAddressDialogRemovedClicked();
    }

    @Override
    public void onViaAddressDialogCanceled() {
        presenter.onViaAddressDialogCanceled();
    }

    /**
     * The tag names which dialog fired. The proxy does not route on it; the delegate must tell
     * dialogs apart itself, and with the fallback installed every tag is ignored.
     */
    @Override
    public void onGenericDialogButtonClicked(@Nonnull String dialogTag, @Nonnull View view, int buttonId) {
        presenter.onGenericDialogButtonClicked(dialogTag, view, buttonId);
    }

    @Override
    public void onGenericDialogCancelled(@Nonnull String dialogTag) {
        presenter.onGenericDialogCancelled(dialogTag);
    }

    @Override
    public void onGenericDialogDismissed(@Nonnull String dialogTag) {
        presenter.onGenericDialogDismissed(dialogTag);
    }

    @Override
    public void onAddCampaignCodeClicked() {
        presenter.onAddCampaignCodeClicked();
    }

    @Override
    public void onDiscountActivated(@Nonnull Discount discount) {
        presenter.onDiscountActivated(discount);
    }

    /**
     * Both arguments go over unchanged; the boolean is not interpreted here.
     */
    @Override
    public void onFeedbackSent(String feedback, boolean isTaxiStation) {
        presenter.onFeedbackSent(feedback, isTaxiStation);
    }

    /**
     * Only reaches the delegate that is current at this moment; a delegate installed later does
     * not get this call unless the caller sends it again.
     */
    @Override
    public void presenterDidBecomeActive() {
        presenter.presenterDidBecomeActive();
    }

    /**
     * The list of active bookings is the caller's own instance, not a copy.
     */
    @Override
    public void didClickActiveTripsButton(List<PartialBooking> activeBookings) {
        presenter.didClickActiveTripsButton(activeBookings);
    }

    @Override
    public void didClickHappyHourButton() {
        presenter.didClickHappyHourButton();
    }

    /**
     * Outcome callbacks for creating or updating a booking. If the delegate is swapped between
     * sending a request and its result, the result goes to the new delegate, not the one that sent
     * the request.
     */
    @Override
    public void onBookingValidated() {
        presenter.onBookingValidated();
    }

    @Override
    public void onSuccessfulBooking(TripIdModel tripIdModel) {
        presenter.onSuccessfulBooking(tripIdModel);
    }

    @Override
    public void onSuccessfulUpdateBooking() {
        presenter.onSuccessfulUpdateBooking();
    }

    @Override
    public void onCreateBookingInvalidContactInfo() {
        presenter.onCreateBookingInvalidContactInfo();
    }

    @Override
    public void onCreateBookingNeedsPhoneNumberVerification() {
        presenter.onCreateBookingNeedsPhoneNumberVerification();
    }

    @Override
    public void onCreateBookingNoPaymentSelected() {
        presenter.onCreateBookingNoPaymentSelected();
    }

    /**
     * The invoice type string is forwarded unchanged so the delegate can tell which invoice data
     * failed.
     */
    @Override
    public void onCreateBookingInvalidInvoiceData(String invoiceType) {
        presenter.onCreateBookingInvalidInvoiceData(invoiceType);
    }

    @Override
    public void onCreateBookingInvalidFlightNumber() {
        presenter.onCreateBookingInvalidFlightNumber();
    }

    @Override
    public void onCreateBookingInvalidPassengerOptions() {
        presenter.onCreateBookingInvalidPassengerOptions();
    }

    @Override
    public void onCreateBookingWarningExisting() {
        presenter.onCreateBookingWarningExisting();
    }

    /**
     * The throwable is passed on as is; the proxy adds no logging or wrapping.
     */
    @Override
    public void onPerformBookingError(Throwable error) {
        presenter.onPerformBookingError(error);
    }

    /**
     * The height is forwarded without clamping, so zero or a negative value reaches the delegate
     * as given.
     */
    @Override
    public void onBookingCardPeekHeightUpdated(int newPeekHeight) {
        presenter.onBookingCardPeekHeightUpdated(newPeekHeight);
    }

    @Override
    public void onAddressFieldClicked() {
        presenter.onAddressFieldClicked();
    }

    @Override
    public void onSearchIconClicked() {
        presenter.onSearchIconClicked();
    }

    @Override
    public void onPrebookLocationClicked() {
        presenter.onPrebookLocationClicked();
    }

    @Override
    public void onPickLocationClicked() {
        presenter.onPickLocationClicked();
    }

    /**
     * Same as the peek height: the padding value goes over untouched, with no bounds check.
     */
    @Override
    public void onPickAddressViewHeightUpdated(int newBottomPadding) {
        presenter.onPickAddressViewHeightUpdated(newBottomPadding);
    }

    /**
     * Results of asynchronous location and vehicle lookups. Like the booking outcomes, they reach
     * the delegate current at delivery time, which may not be the one that started the request.
     */
    @Override
    public void onCloseToLocationRequestSuccess(StreetLocation mapAddress) {
        presenter.onCloseToLocationRequestSuccess(mapAddress);
    }

    @Override
    public void onCloseToLocationRequestError(Throwable error) {
        presenter.onCloseToLocationRequestError(error);
    }

    @Override
    public void onVehicleCloseByRequestSuccess(VehiclesResponseModel model) {
        presenter.onVehicleCloseByRequestSuccess(model);
    }

    @Override
    public void onVehicleCloseByRequestError(Throwable error) {
        presenter.onVehicleCloseByRequestError(error);
    }

    /**
     * Map camera events go straight through in the order the map reports them; the proxy neither
     * batches nor drops repeats.
     */
    @Override
    public void onMapViewCameraIdle() {
        presenter.onMapViewCameraIdle();

    }

    @Override
    public void onMapViewCameraMoveStarted() {
        presenter.onMapViewCameraMoveStarted();
    }

    @Override
    public void onMapViewCameraMoveUpdate() {
        presenter.onMapViewCameraMoveUpdate();
    }

    @Override
    public void onZoomChanged() {
        presenter.onZoomChanged();
    }

    /**
     * The view comes from the delegate, not from the proxy; with the fallback installed this is
     * null.
     */
    @Override
    public BookingFlowView getView() {
        return presenter.getView();
    }

    /**
     * Hands the view to the current delegate only. After setPresenter, call this again, or the new
     * delegate has no view.
     */
    @Override
    public void setView(BookingFlowView view) {
        presenter.setView(view);
    }

    /**
     * The fetch requests start on the current delegate; their results come back through the
     * success and error callbacks on this proxy.
     */
    @Override
    public void fetchAndNavigateToActiveBooking(TripId tripId) {
        presenter.fetchAndNavigateToActiveBooking(tripId);
    }

    @Override
    public void fetchAvailablePayments() {
        presenter.fetchAvailablePayments();
    }

    @Override
    public void fetchAvailableVouchers() {
        presenter.fetchAvailableVouchers();
    }

    /**
     * Request code, result code and intent reach the delegate unfiltered. A result delivered
     * before setPresenter is lost with the fallback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityStarted() {
        presenter.onActivityStarted();
    }

    @Override
    public void onActivityResumed() {
        presenter.onActivityResumed();
    }

    /**
     * The permission and grant arrays go over as the same references, so their matching indices
     * line up as the platform delivered them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The delegate alone decides whether the press is consumed; the proxy adds no handling of its
     * own.
     */
    @Override
    public boolean handleBackPress() {
        return presenter.handleBackPress();
    }

    /**
     * The holder is not stored here. A delegate installed after the map is ready does not get it
     * unless this is called again.
     */
    @Override
    public void onMapReady(@Nonnull MapViewHolder mapViewHolder) {
        presenter.onMapReady(mapViewHolder);
    }

    /**
     * Reaches only the current delegate; one replaced earlier is not invalidated through this
     * call.
     */
    @Override
    public void invalidate() {
        presenter.invalidate();
    }

    @Override
    public void onActivityEnteredBackground() {
        // Lifecycle notices are not queued, so a delegate installed after the activity went to the
        // background never learns of it from the proxy.
        presenter.onActivityEnteredBackground();
    }

    /**
     * Only the current delegate disposes; an earlier delegate keeps running whatever work it still
     * holds.
     */
    @Override
    public void disposeOfDisposables() {
        presenter.disposeOfDisposables();
    }

    /**
     * Toolbar and calendar clicks are forwarded as bare events with no payload.
     */
    @Override
    public void didClickTopLeftButton() {
        presenter.didClickTopLeftButton();
    }

    @Override
    public void didClickTopRightButton() {
        presenter.didClickTopRightButton();
    }

    @Override
    public void didClickAddTripToCalendar() {
        presenter.didClickAddTripToCalendar();
    }

    @Override
    public void onEditActiveBookingClicked() {
        presenter.onEditActiveBookingClicked();
    }

    /**
     * The order id string reaches the delegate unchecked; an empty or null id is passed through.
     */
    @Override
    public void onActiveOrderIdReceived(String orderId) {
        presenter.onActiveOrderIdReceived(orderId);
    }

    /**
     * Route and time are forwarded together; with the fallback installed both are dropped and not
     * kept for a later delegate.
     */
    @Override
    public void onInitialTripReceived(TripRoute tripRoute, BookingTime bookingTime) {
        presenter.onInitialTripReceived(tripRoute, bookingTime);
    }

    /**
     * Time zone and trip fetch results are handed to the delegate current at delivery, as with the
     * other request callbacks.
     */
    @Override
    public void onGetTimeZoneSuccess(GetTimeZoneResponseModel model) {
        presenter.onGetTimeZoneSuccess(model);
    }

    @Override
    public void onGetTimeZoneError(Throwable e) {
        presenter.onGetTimeZoneError(e);
    }

    /**
     * The Pair is forwarded whole; the proxy does not unpack or check the booking or the
     * directions inside it.
     */
    @Override
    public void onFetchBookingTripSuccess(Pair<Booking, GetBookingDirectionsResponseModel> pair) {
        presenter.onFetchBookingTripSuccess(pair);
    }

    @Override
    public void onFetchBookingTripError(Throwable error) {
        presenter.onFetchBookingTripError(error);
    }

    /**
     * Connectivity changes are not remembered, so a delegate installed later does not learn the
     * current status from the proxy.
     */
    @Override
    public void onConnectivityStatusChange(ConnectivityHelper.ConnectivityStatus connectivityStatus) {
        presenter.onConnectivityStatusChange(connectivityStatus);
    }

    @Override
    public void onClickFeedbackPush() {
        presenter.onClickFeedbackPush();
    }

    /**
     * Preset data and incoming voucher codes are delivered once; with the fallback installed they
     * are lost rather than replayed.
     */
    @Override
    public void onPresetBookingDataReceived(PresetBookingData model) {
        presenter.onPresetBookingDataReceived(model);
    }

    @Override
    public void onVoucherCodeReceived(String voucherCode) {
        presenter.onVoucherCodeReceived(voucherCode);
    }

    /**
     * The Booking reference reaches the delegate unchanged.
     */
    @Override
    public void didPressRateTripStatus(Booking booking) {
        presenter.didPressRateTripStatus(booking);
    }

    /**
     * Region data results follow the request rule: whichever delegate is current when they arrive
     * receives them.
     */
    @Override
    public void onRegionDataRequestSuccess(GetRegionDataResponseModel response) {
        presenter.onRegionDataRequestSuccess(response);
    }

    @Override
    public void onRegionDataRequestError(Throwable throwable) {
        presenter.onRegionDataRequestError(throwable);
    }

    /**
     * The trip goes over as the same PartialBooking instance, so the delegate sees the caller's
     * object.
     */
    @Override
    public void onBookReturnTripClicked(PartialBooking trip) {
        presenter.onBookReturnTripClicked(trip);
    }

    @Override
    public void onHappyHourDialogDismiss() {
        presenter.onHappyHourDialogDismiss();
    }

    /**
     * Voucher callbacks below pass the code, and where given the Voucher or Payment, straight
     * through without checking the code's format.
     */
    @Override
    public void onUseVoucherAccepted(String voucherCode) {
        presenter.onUseVoucherAccepted(voucherCode);
    }

    @Override
    public void onVoucherSelected(Voucher voucher) {
        presenter.onVoucherSelected(voucher);
    }

    @Override
    public void onVoucherSelectedAndPaymentNotAdded(String code) {
        presenter.onVoucherSelectedAndPaymentNotAdded(code);
    }

    @Override
    public void onVoucherSelectedAndMultiplePaymentsAvailable(String code) {
        presenter.onVoucherSelectedAndMultiplePaymentsAvailable(code);
    }

    /**
     * Code and payment are forwarded as a pair in that order; neither is checked against the other
     * here.
     */
    @Override
    public void onVoucherSelectedAndValidPaymentSelected(String code, Payment selectedPayment) {
        presenter.onVoucherSelectedAndValidPaymentSelected(code, selectedPayment);
    }

    /**
     * Last forwarding method; it passes the click on with no argument.
     */
    @Override
    public void onLocationUnavailablePickAddressClicked() {
        presenter.onLocationUnavailablePickAddressClicked();
    }
}
