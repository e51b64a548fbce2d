/*
 * Base presenter for the booking flow screen that reacts to view, map, dialog and network events,
 * with most callbacks left empty for subclasses to override. Subclasses set the protected layout
 * fields (top button types, pin type, map interaction, button text, component visibilities), and
 * setView pushes them onto the view through presenterDidBecomeActive. Rx subscriptions live either
 * in the disposables composite, which disposeOfDisposables swaps for a fresh one, or in a
 * LifeCycleAwareContainer that follows the activity through onActivityStarted,
 * onActivityEnteredBackground and invalidate. Shared helpers build dialogs, reset the booking
 * FORM, dial customer support, and fetch a trip with directions or a time zone behind the loader.
 * setView must come before any other call, since almost every method reads the view.
 */
package com.landavik.booking.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.landavik.AcceptTermsAndConditionsDialog;
import com.landavik.OrderAttributesV2.OrderAttributeV2;
import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.api.config.PassengerOption;
import com.landavik.api.entity.Discount;
import com.landavik.application.AppRepository;
import com.landavik.application.UserCredentials;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingTime;
import com.landavik.booking.BookingTimeType;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.CustomField;
import com.landavik.booking.MessageData;
import com.landavik.booking.PresetBookingData;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.interfaces.BookingFlowPresenter;
import com.landavik.booking.interfaces.BookingFlowView;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.models.TripIdModel;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.content.booking.BookingDirectionsTravelMode;
import com.landavik.content.booking.dialog.PlayStoreRatingDialog;
import com.landavik.content.booking.map.viewholder.CarsOnMapController;
import com.landavik.content.booking.pick.PickAddressView;
import com.landavik.content.dialog.GenericActionModalDialog;
import com.landavik.content.dialog.GenericErrorModalDialog;
import com.landavik.content.dialog.GenericStandardDialog;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.content.location.LocationUseCase;
import com.landavik.customviews.LandavikStatusButton;
import com.landavik.error.Inform;
import com.landavik.map.MapViewHolder;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.booking.model.GetBookingDirectionsResponseModel;
import com.landavik.network.booking.model.GetRegionDataResponseModel;
import com.landavik.network.booking.model.VehiclesResponseModel;
import com.landavik.network.models.GetTermsAndConditionsResponseModel;
import com.landavik.network.timezone.models.GetTimeZoneResponseModel;
import com.landavik.payment.Payment;
import com.landavik.payment.PaymentsProvider;
import com.landavik.tools.LifeCycleAwareContainer;
import com.landavik.tools.LifeCycleAwareSource;
import com.landavik.user.ClientConfigEntity;
import com.landavik.user.UserEntity;
import com.landavik.user.UserUseCase;
import com.landavik.util.ConnectivityHelper;
import com.landavik.util.Pair;
import com.landavik.vouchers.Voucher;
import com.google.i18n.phonenumbers.Phonenumber;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Default implementation of every presenter callback, so each flow state subclass overrides only
 * the events it handles, while the non-empty methods hold the setup, teardown and helper logic
 * those subclasses share.
 */
public class PresenterBase implements BookingFlowPresenter {

    /**
     * Null until setView runs, yet nearly every method dereferences it without a check, so setView
     * has to be the first call made on a presenter.
     */
    protected BookingFlowView view;
    /**
     * The two map button types are read only in presenterDidBecomeActive, so a subclass has to set
     * them before setView for them to take effect.
     */
    protected MapButton.Type topLeftButtonType = MapButton.Type.NONE;
    protected MapButton.Type topRightButtonType = MapButton.Type.NONE;
    /**
     * Applied to the pin view holder on activation; invalidate puts the pin back to NO_TYPE
     * whatever this value is.
     */
    protected BookingLocation.Type mapCoordinateSelectionPinType = BookingLocation.Type.NO_TYPE;
    /**
     * Applied both in presenterDidBecomeActive and in onMapReady, so a map that becomes ready
     * after activation still gets the same interaction setting.
     */
    protected boolean mapInteractionEnabled = false;
    /**
     * String resource handed to the booking card button on activation.
     */
    protected int bookingButtonStringResId = R.string.booking_confirm_booktrip;
    /**
     * Each visibility goes through animateToState, which acts only on SHOW or HIDE and leaves the
     * component as it is for any other state.
     */
    protected AnimatableBookingComponent.State visibilityPickAddressView = AnimatableBookingComponent.State.HIDE;
    protected AnimatableBookingComponent.State visibilityActiveBookingsButton = AnimatableBookingComponent.State.HIDE;
    protected AnimatableBookingComponent.State visibilityRateTripStatus = AnimatableBookingComponent.State.HIDE;
    protected AnimatableBookingComponent.State visibilityAddToCalendarButton = AnimatableBookingComponent.State.HIDE;
    protected AnimatableBookingComponent.State visibilityBookReturnTripButton = AnimatableBookingComponent.State.HIDE;
    protected AnimatableBookingComponent.State visibilityConnectivityIssuesLabel = AnimatableBookingComponent.State.HIDE;
    protected AnimatableBookingComponent.State visibilityBookTripButton = AnimatableBookingComponent.State.HIDE;
    protected AnimatableBookingComponent.State visibilityBookingCard = AnimatableBookingComponent.State.HIDE;

    /**
     * Not final because disposeOfDisposables replaces it; an RxJava CompositeDisposable that has
     * been disposed also disposes anything added to it later.
     */
    @Nonnull
    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starts out already disposed, so the isDisposed check in fetchTimeZone lets the first time
     * zone request through; disposeOfDisposables disposes it again.
     */
    @Nonnull
    private Disposable getTimeZoneDisposable = Disposables.disposed();

    /**
     * Holds the loader-backed sources from addLifeCycleAwareSource; it is told about view creation
     * on activation and start, about view destruction on backgrounding, and is cleared in
     * invalidate.
     */
    private final LifeCycleAwareContainer lifeCycleAwareContainer = new LifeCycleAwareContainer();

    /**
     * Registers a Single with the shared container; the subscriber gets the source itself and
     * attaches its own callbacks, as fetchAndNavigateToActiveBooking and fetchTimeZone do with
     * doOnSuccess and doOnError.
     */
    protected <T> LifeCycleAwareSource<T> addLifeCycleAwareSource(@Nonnull Single<T> singleSource,
                                                                  @Nonnull LifeCycleAwareSource.SingleSubscriber<T> singleSubscriber) {
        return LifeCycleAwareSource.create(lifeCycleAwareContainer, singleSource, singleSubscriber);
    }

    /**
     * Completable counterpart of the method above, registered in the same container.
     */
    protected LifeCycleAwareSource<Integer> addLifeCycleAwareSource(@Nonnull Completable completableSource,
                                                                    @Nonnull LifeCycleAwareSource.CompletableSubscriber completableSubscriber) {
        return LifeCycleAwareSource.create(lifeCycleAwareContainer, completableSource, completableSubscriber);
    }

    /**
     * Accepts a null component so callers can pass optional view holders straight in; show and
     * hide get a null argument.
     */
    private static void animateToState(AnimatableBookingComponent.State state, AnimatableBookingComponent component) {

        if (component == null) return;

        if (state == AnimatableBookingComponent.State.SHOW)
            component.show(null);
        else if (state == AnimatableBookingComponent.State.HIDE)
            component.hide(null);
    }

    @Override public BookingFlowView getView() {
        return view;
    }

    /**
     * Attaching a view applies the presenter state at once, so the view must already return its
     * top buttons and pin view holder, which presenterDidBecomeActive uses without null checks.
     */
    @Override public void setView(BookingFlowView view) {

        this.view = view;
        this.presenterDidBecomeActive();
    }

    /**
     * Checks inForeground first so onViewCreated is not sent again when presenterDidBecomeActive
     * has already sent it.
     */
    @Override public void onActivityStarted() {

        if (!lifeCycleAwareContainer.inForeground())
            lifeCycleAwareContainer.onViewCreated();
    }

    @Override public void onActivityResumed() {

    }

    /**
     If user goes to another app/screen these are the cleanups we can perform.
     */
    @Override public void onActivityEnteredBackground() {

        // Records the background timestamp in the app repository, stops the device location stream
        // if a location use case exists, then marks the container's view as destroyed;
        // onActivityStarted revives it later.
        this.updateBookingFlowEnteredBackgroundTimestamp();

        LocationUseCase locationUseCase = this.getView().getUseCases().getLocationUseCase();
        if (locationUseCase != null)
            locationUseCase.cancelDeviceLocationStream();

        lifeCycleAwareContainer.onViewDestroyed();
    }

    /**
     * Called when this presenter is no longer needed. Disposes all subscriptions and resets
     * the view properties that this presenter changed.
     */
    @Override public void invalidate() {

        // Disposes the Rx subscriptions before touching the views, so no pending callback runs
        // against components that are being reset.
        this.disposeOfDisposables();

        LocationUseCase locationUseCase = this.getView().getUseCases().getLocationUseCase();
        if (locationUseCase != null)
            locationUseCase.invalidate();

        // Clears both pin type and ETA, leaving the pin blank for whichever presenter is attached
        // next.
        if (view.getPinViewHolder() != null) {

            view.getPinViewHolder().setPinType(BookingLocation.Type.NO_TYPE);
            view.getPinViewHolder().setEta(null);
        }

        if (view.getBookingCard() != null)
            view.getBookingCard().invalidate();

        // Last step drops every lifecycle-aware source, including those behind the loader in
        // fetchAndNavigateToActiveBooking and fetchTimeZone.
        lifeCycleAwareContainer.disposeAll();
    }

    /**
     * Disposes and then replaces the composite so later add calls still subscribe, and also
     * disposes the pending time zone handle.
     */
    @Override public void disposeOfDisposables() {

        this.disposables.dispose();
        this.disposables = new CompositeDisposable();

        this.getTimeZoneDisposable.dispose();
    }

    /**
     * The cars controller is used without a null check, takes its marker factory and current zoom
     * from the map, and gets an empty focus callback, so focus requests from it do nothing here.
     */
    @Override public void onMapReady(@Nonnull MapViewHolder mapViewHolder) {

        mapViewHolder.setEnableUserInteraction(mapInteractionEnabled);

        CarsOnMapController controller = this.view.getCarsOnMapController();

        controller.onMapZoomLevelUpdated(mapViewHolder.getMapZoomLevel());
        controller.setFactory(mapViewHolder.getMarkerFactory());
        controller.setFocusController(coordinate -> {
        });
    }

    /**
     * Booking card and pick address view both set the same map bottom padding, so whichever
     * reports its height last sets the padding.
     */
    @Override public void onBookingCardPeekHeightUpdated(int height) {
        setMapBottomPadding(height);
    }

    @Override public void onPickAddressViewHeightUpdated(int height) {
        setMapBottomPadding(height);
    }

    @Override public void onMapViewCameraIdle() {

    }

    @Override public void onMapViewCameraMoveStarted() {

    }

    @Override public void onMapViewCameraMoveUpdate() {

    }

    @Override public void onZoomChanged() {

    }

    /**
     * Applies the stored layout state to the view. Top buttons and pin view holder are required;
     * the other components are used only if the view returns them. The book button is always
     * re-enabled and the happy hour holder always hidden on activation. The connectivity
     * subscription goes into disposables, and the container is marked created only after all
     * components are wired.
     */
    @Override public void presenterDidBecomeActive() {

        this.view.topLeftButton().setType(topLeftButtonType, false);
        this.view.topRightButton().setType(topRightButtonType, false);
        this.view.getPinViewHolder().setPinType(mapCoordinateSelectionPinType);

        animateToState(this.visibilityActiveBookingsButton , this.view.getActiveTripsViewHolder());
        animateToState(this.visibilityRateTripStatus, this.view.getRateTripViewHolder());

        if (this.view.getAddTripToCalendarButton() != null) {

            LandavikStatusButton statusButton = this.view.getAddTripToCalendarButton();
            animateToState(this.visibilityAddToCalendarButton, statusButton);
        }

        if (this.view.getReturnTripViewHolder() != null)
            animateToState(this.visibilityBookReturnTripButton, this.view.getReturnTripViewHolder());

        if (this.view.getMapViewHolder() != null) {

            MapViewHolder mapViewHolder = this.view.getMapViewHolder();
            mapViewHolder.setEnableUserInteraction(mapInteractionEnabled);
            // The presenter listens to camera moves and handles pick address and create booking
            // events as their delegate, so the empty map and booking callbacks below are the hooks
            // subclasses override.
            mapViewHolder.registerMoveListener(this);
        }

        if (this.view.getPickAddressView() != null) {

            PickAddressView pickAddressView = this.view.getPickAddressView();
            pickAddressView.setDelegate(this);
            animateToState(this.visibilityPickAddressView, pickAddressView);
        }

        if (this.view.getUseCases().getCreateBookingUseCase() != null)
            this.view.getUseCases().getCreateBookingUseCase().setDelegate(this);

        if (this.view.getBookingCard() != null) {

            this.view.getBookingCard().setBookButtonVisibility(this.visibilityBookTripButton);
            this.view.getBookingCard().setBookButtonEnabled(true);
            this.view.getBookingCard().setOnPeekHeightUpdateListener(this);
            this.view.getBookingCard().setBookingButtonText(this.bookingButtonStringResId);
            animateToState(this.visibilityBookingCard, this.view.getBookingCard());
        }

        if (this.view.getHappyHourViewHolder() != null)
            this.view.getHappyHourViewHolder().hide(null);

        if (this.view.getLocationUnavailableViewHolder() != null)
            this.view.getLocationUnavailableViewHolder().setDelegate(this);

        registerConnectivityStreamDisposable();

        // Marks the container's view as created; onActivityStarted checks this flag before doing
        // the same.
        lifeCycleAwareContainer.onViewCreated();
    }

    @Override public void didClickTopLeftButton() {

    }

    @Override public void didClickTopRightButton() {

    }

    @Override public void selectTravellerDialogCancelled() {

    }

    @Override public void selectTravellerDialogProfileSelected(ContactInfo selectedContactInfo) {

    }

    @Override public void selectTravellerDialogOtherTravellerSelected(ContactInfo contactInfo) {

    }

    @Override public void onPickLocationClicked() {

    }

    @Override public void onSearchIconClicked() {

    }

    @Override public void onAddressFieldClicked() {

    }

    @Override public void onPrebookLocationClicked() {

    }

    @Override public void onInitialTripReceived(TripRoute tripRoute, BookingTime bookingTime) {

    }

    @Override public void onBookTripDialogNextClicked(TripRoute tripRoute) {

    }

    @Override public void onBookReturnTripClicked(PartialBooking returnTrip) {

    }

    @Override public void onHappyHourDialogDismiss() {

    }

    @Override public void didClickHappyHourButton() {

    }

    @Override public void didClickActiveTripsButton(List<PartialBooking> activeTrips) {

    }

    @Override public void onActiveTripDialogTripSelected(@Nonnull TripId tripId) {

    }

    @Override public void onActiveTripDialogCancelled() {

    }

    @Override public void didPressRateTripStatus(Booking booking) {

    }

    @Override public void onClickFeedbackPush() {

    }

    /**
     * The dialog or toast appears at once, whatever the trip fetch returns. The rate trip holder
     * is hidden only after the booking comes back on the main thread, and fetch errors are
     * dropped. A positive rating opens the Play Store rating dialog; a negative one shows a short
     * thank-you toast.
     */
    @Override public void onFeedbackSent(String tripIdValue, boolean isPositiveFeedback) {

        TripId tripId = TripId.create(tripIdValue);
        disposables.add(
                view.getUseCases().getTripUseCase().fetchBookingTrip(tripId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(booking -> {

                            view.getRateTripViewHolder().hide(null);
                        }, Inform::ignoreError));

        if (isPositiveFeedback)
            this.view.showDialog(PlayStoreRatingDialog.newInstance(), PlayStoreRatingDialog.DIALOG_TAG);
        else
            this.view.showToast(R.string.feedback_thank_you_header, Toast.LENGTH_SHORT);
    }

    @Override public void didClickAddTripToCalendar() {

    }

    @Override public void onBookingValidated() {

    }

    @Override public void onOrderAttributeSelected(OrderAttributeV2 selectedItem) {

    }

    @Override public void onOrderAttributeCancelled() {

    }

    @Override public void onPassengerOptionSelected(PassengerOption selectedOption) {

    }

    @Override public void onPassengerOptionCancelled() {

    }

    @Override public void onEditTravellerDialogCancelled() {

    }

    @Override public void onEditTravellerDialogInfoChanged(ContactInfo contactInfo) {

    }

    @Override public void onEditTravellerDialogUserSignedIn(ContactInfo selectedContactInfo) {

    }

    @Override public void onCreateBookingInvalidInvoiceData(String invoiceData) {

    }

    @Override public void onDiscountActivated(@Nonnull Discount discount) {

    }

    @Override public void onVoucherSelected(Voucher voucher) {

    }

    @Override public void onAddCampaignCodeClicked() {

    }

    @Override public void onVoucherSelectedAndMultiplePaymentsAvailable(String voucherCode) {

    }

    @Override public void onVoucherSelectedAndValidPaymentSelected(String voucherCode, Payment payment) {

    }

    @Override public void onVoucherSelectedAndPaymentNotAdded(String voucherCode) {

    }

    @Override public void startAddPaymentForVoucher(String voucherCode) {

    }

    @Override public void onCreateBookingWarningExisting() {

    }

    @Override public void onSuccessfulBooking(TripIdModel model) {

    }

    @Override public void onCustomFieldsDialogUpdated(Map<Integer, String> customFields) {

    }

    @Override public void onCustomFieldsDialogCanceled() {

    }

    @Override public void onCarOptionsDialogDismissed(List<String> selectedOptionTitles) {

    }

    @Override public void onEmailReceiptDialogSendButtonClicked(String emailReceipt) {

    }

    @Override public void onDateTimeDialogCanceled() {

    }

    @Override public void onDateTimeDialogDismissed() {

    }

    @Override public void onMessageToDriverMessageChanged(String message) {

    }

    /**
     * Only AVAILABLE and LOST change the label; any other status leaves it as it is. LOST also
     * sends the POOR_NET analytics event before showing the label.
     */
    @Override public void onConnectivityStatusChange(@Nonnull ConnectivityHelper.ConnectivityStatus connectivityStatus) {

        if (connectivityStatus == ConnectivityHelper.ConnectivityStatus.AVAILABLE)
            animateToState(AnimatableBookingComponent.State.HIDE, this.view.getConnectivityIssuesLabel());
        else if (connectivityStatus == ConnectivityHelper.ConnectivityStatus.LOST) {

            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.POOR_NET);
            animateToState(AnimatableBookingComponent.State.SHOW, this.view.getConnectivityIssuesLabel());
        }
    }

    @Override public void onDateTimeDialogTimeSelected(DateTime startDate, BookingTimeType bookingTimeType) {

    }

    @Override public void onNoQuotaDialogTimeSelected(DateTime dateTime) {

    }

    @Override public void onNoQuotaDialogCancel() {

    }

    @Override public void onGenericDialogButtonClicked(@Nonnull String s, @Nonnull View anchorView, int buttonId) {

    }

    @Override public void onGenericDialogDismissed(@Nonnull String tag) {
    }

    ;

    @Override public void onGenericDialogCancelled(@Nonnull String tag) {
    }

    ;

    @Override public void onEditActiveBookingClicked() {

    }

    @Override public void onCreateBookingNeedsPhoneNumberVerification() {

    }

    @Override public void onTimeRestrictionDialogTimeSelected(DateTime dateTime) {

    }

    @Override public void onTimeRestrictionDialogChangePickupTime(DateTime dateTime) {

    }

    @Override public void onTimeRestrictionDialogCancel() {

    }

    @Override public void onCreateBookingNoPaymentSelected() {

    }

    @Override public void onVerifyPhoneNumberDialogCancelled() {
    }

    @Override public void onVerifyPhoneNumberDialogDismissed(boolean shouldChangePayment, @Nonnull Phonenumber.PhoneNumber phoneNumber) {
    }

    @Override public void onUseVoucherAccepted(String voucherCode) {
    }

    @Override public void startSelectPaymentForVoucher(String voucherCode) {
    }

    @Override public void paymentAndVoucherSelected(String voucherCode, Payment payment) {
    }

    @Override public void onPaymentDialogPaymentSelected(Payment payment) {
    }

    @Override public void onPaymentDialogDismissed() {
    }

    @Override public void onCreateBookingInvalidContactInfo() {
    }

    @Override public void onCreateBookingInvalidFlightNumber() {
    }

    @Override public void onCreateBookingInvalidPassengerOptions() {
    }

    @Override public void onFlightNumberDialogUpdated(String flightNumber) {
    }

    @Override public void onFlightNumberDialogCanceled() {
    }

    @Override public void onPerformBookingError(Throwable t) {

    }

    @Override public void onSuccessfulUpdateBooking() {
    }

    @Override public void onViaAddressDialogRemovedClicked() {
    }

    @Override public void onViaAddressDialogChangeClicked() {
    }

    @Override public void onViaAddressDialogCanceled() {
    }

    @Override public void onLocationUnavailablePickAddressClicked() {
    }

    /**
     * Activity results go on to the location use case only when the view provides one.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

        LocationUseCase locationUseCase = this.getView().getUseCases().getLocationUseCase();
        if (locationUseCase != null)
            locationUseCase.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Permission results follow the same path to the location use case.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        LocationUseCase locationUseCase = this.getView().getUseCases().getLocationUseCase();
        if (locationUseCase != null)
            locationUseCase.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The preset data is not read here; the form goes back to its defaults and the shared
     * BookingFlow singleton moves to TRIP_CALCULATION, in that order.
     */
    @Override public void onPresetBookingDataReceived(PresetBookingData presetBookingData) {

        //reset the form to its default values
        resetFormToDefaultValues();

        //set flow state to TRIP_CALCULATION
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    @Override public void onActiveOrderIdReceived(String orderId) {

    }

    /**
     * Returning false reports the back press as not handled, so the default back behaviour applies
     * unless a subclass overrides this.
     */
    @Override public boolean handleBackPress() {
        return false;
    }

    @Override public void onRegionDataRequestSuccess(GetRegionDataResponseModel model) {

    }

    @Override public void onRegionDataRequestError(Throwable e) {

    }

    @Override public void onFetchBookingTripSuccess(Pair<Booking, GetBookingDirectionsResponseModel> bookingGetBookingDirectionsResponseModelPair) {

    }

    @Override public void onFetchBookingTripError(Throwable e) {

    }

    @Override public void onVehicleCloseByRequestSuccess(VehiclesResponseModel model) {

    }

    @Override public void onVehicleCloseByRequestError(Throwable t) {

    }

    /**
     * Logged-in users have the code added through the voucher use case, and success opens the
     * voucher success screen while failures are dropped. Users who are not logged in are sent to
     * the register flow carrying the code.
     */
    @Override public void onVoucherCodeReceived(String voucherCode) {
        if (view.getUseCases().getUserUseCase().isLoggedIn()) {
            disposables.add(view.getUseCases().getVoucherUseCase().addVoucherCode(voucherCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::voucherAddSuccess, Inform::ignoreError)
            );
        } else {
            view.getUseCases().getNavigator().navigateToRegisterFlow(voucherCode);
        }
    }

    private void voucherAddSuccess(Voucher voucher) {
        view.showVoucherSuccessScreen();
    }

    @Override public void onCloseToLocationRequestSuccess(StreetLocation streetLocation) {

    }

    @Override public void onCloseToLocationRequestError(Throwable t) {

    }

    /* Helper Methods */

    final void showGenericStandardDialog(String tag, Bundle dialogArgs) {

        // Dialog args go to GenericStandardDialog unchanged and the tag identifies the dialog in
        // the view.
        GenericStandardDialog dialog = GenericStandardDialog.newInstance(dialogArgs);
        this.view.showDialog(dialog, tag);
    }

    final void showGenericModalDialog(MessageData messageData) {
        showGenericModalDialog(messageData, false);
    }

    /**
     * Header, body and both button titles come from MessageData; the one-argument overload passes
     * false, so those dialogs cannot be cancelled.
     */
    final void showGenericModalDialog(MessageData messageData, boolean isCancelable) {

        ModalDialogFragment.BundleBuilder genericErrorBundleBuilder = new ModalDialogFragment.BundleBuilder();
        genericErrorBundleBuilder.addHeader(messageData.getHeader());
        genericErrorBundleBuilder.addSubHeader(messageData.getBody());
        genericErrorBundleBuilder.addPrimaryButton(messageData.getPrimaryButtonTitle());
        genericErrorBundleBuilder.addSecondaryButton(messageData.getSecondaryButtonTitle());
        GenericActionModalDialog dialog = GenericActionModalDialog.newInstance(genericErrorBundleBuilder.build());
        dialog.setCancelable(isCancelable);
        this.view.showDialog(dialog, messageData.getTag());
    }

    /**
     * Same bundle as the modal dialog but shown as an error dialog, and cancelable is left at the
     * dialog's own default.
     */
    final void showGenericErrorDialog(MessageData messageData) {

        ModalDialogFragment.BundleBuilder genericErrorBundleBuilder = new ModalDialogFragment.BundleBuilder();
        genericErrorBundleBuilder.addHeader(messageData.getHeader());
        genericErrorBundleBuilder.addSubHeader(messageData.getBody());
        genericErrorBundleBuilder.addPrimaryButton(messageData.getPrimaryButtonTitle());
        genericErrorBundleBuilder.addSecondaryButton(messageData.getSecondaryButtonTitle());
        GenericErrorModalDialog dialog = GenericErrorModalDialog.newInstance(genericErrorBundleBuilder.build());
        this.view.showDialog(dialog, messageData.getTag());
    }

    /**
     * The accepted flag is cached per user id as a string. Without a cached flag, the terms are
     * fetched with blockingGet, which blocks the calling thread until the response or an error
     * arrives. Accepted terms are cached; otherwise the accept dialog opens with the terms URL. On
     * a failed fetch nothing is cached, so the next call tries again.
     */
    final void validateHasAcceptUserTerms() {

        final UserEntity userEntity = this.view.getUseCases().getUserUseCase().getActiveUser();
        final AppRepository appRepository = this.view.getUseCases().getAppRepository();
        final UserCredentials userCredentials = appRepository.getUserCredentials();

        if (!appRepository.userCacheHasAcceptedUserTerms(String.valueOf(userEntity.getId()))) {

            GetTermsAndConditionsResponseModel model = null;

            try {
                model = this.view.getUseCases().getClientApi().getTermsAndConditions(userCredentials).blockingGet();
            } catch (Exception e) {
                // Log error if anything is wrong, but we have done as much as we can do.
                Timber.w(e, "Could not get Terms and Conditions for user");
            }

            if (model != null) {
                if (model.hasAccepted) {
                    appRepository.addUserCacheHasAcceptedUserTerms(String.valueOf(userEntity.getId()));
                } else {
                    this.view.showDialog(AcceptTermsAndConditionsDialog.newInstance(userCredentials, model.url, false));
                }
            }
        }
    }

    /**
     * Resets the booking form using the default payment, the user's contact info, the client config
     * and the active user's custom fields.
     */
    final void resetFormToDefaultValues() {

        // Uses the default payment, the user's contact info, the fixed-price and passenger-option
        // flags from client config, and the active user's custom fields.
        PaymentsProvider paymentsProvider = this.view.getUseCases().getPaymentsProvider();
        UserUseCase userUseCase = this.view.getUseCases().getUserUseCase();
        ClientConfigUseCase clientConfigUseCase = this.view.getUseCases().getClientConfigUseCase();

        Map<Integer, String> fieldsMap = new HashMap<>();

        List<CustomField> customFields = userUseCase.getActiveUser().getCustomFields();

        // Custom field ids become map keys, so when two fields share an id the later one's data
        // wins; an empty list gives an empty map.
        for (CustomField customField : customFields) {

            fieldsMap.put(customField.getId(), customField.getData());
        }
        ClientConfigEntity clientConfig = clientConfigUseCase.getClientConfig();

        // With passenger options enabled the passenger option argument is 4, otherwise null; for
        // example a config with options turned off resets the form with null for it.
        FORM.reset(
                paymentsProvider.getDefaultPayment(),
                userUseCase.getContactInfo(),
                clientConfig.isFixedPriceEnabled(),
                clientConfig.isPassengerOptionsEnabled(),
                clientConfig.isPassengerOptionsEnabled() ? 4 : null,
                fieldsMap
        );
    }

    /**
     * Tracks the confirm event, refreshes the active trip only if BookingFlow has one, and dials
     * the resulting number.
     */
    final void startCallCustomerSupportIntent() {

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CALL_CS_CONFIRM);
        String phoneNumber;
        Booking booking = null;

        if (BookingFlow.getInstance().getActiveTrip() != null)
            booking = this.getUpdatedActiveBooking();

        phoneNumber = this.getSupportNumber(booking);

        this.view.getUseCases().getNavigator().navigateToPhoneDialer(phoneNumber);
    }

    final void updateBookingFlowEnteredBackgroundTimestamp() {
        this.view.getUseCases().getAppRepository().updateBookingFlowEnteredBackgroundTimestamp();
    }

    /**
     * Looks up the stored booking by the id of BookingFlow's active trip; returns null when there
     * is no active trip.
     */
    protected Booking getUpdatedActiveBooking() {

        Booking booking = BookingFlow.getInstance().getActiveTrip();

        if (booking == null)
            return null;

        return this.view.getUseCases().getTripUseCase().getBooking(booking.id());
    }

    /**
     * The delivery company's phone number takes precedence. With a null booking, or a company
     * without a number, the client config contact phone is used instead.
     */
    final String getSupportNumber(Booking booking) {

        if (booking != null && booking.deliveryCompanyInformation().hasCompanyPhoneNumber())
            return booking.deliveryCompanyInformation().getCompanyPhoneNumber();

        return this.view.getUseCases().getClientConfigUseCase().getClientConfig().getContactPhone();
    }

    /**
     * Fetches the trip, then its directions, and hands the pair to the success hook or the error
     * to the error hook. The loader stays up until the source finishes, and the source lives in
     * the lifecycle container, so invalidate can cancel it.
     */
    @Override public final void fetchAndNavigateToActiveBooking(TripId tripId) {

        final LifeCycleAwareSource<Pair<Booking, GetBookingDirectionsResponseModel>> bookingSource = addLifeCycleAwareSource(
                this.view.getUseCases().getTripUseCase()
                        .fetchBookingTrip(tripId)
                        .flatMap(this::fetchBookingDirections),
                singleSource -> singleSource
                        .doOnSuccess(this::onFetchBookingTripSuccess)
                        .doOnError(this::onFetchBookingTripError));

        view.getLoaderViewHolder().show(bookingSource.getFinishCompletable());
    }

    /**
     * Bookings without a destination skip the directions call and pair with null. A failed
     * directions request also falls back to a null response, so only a failed trip fetch reaches
     * onFetchBookingTripError.
     */
    private Single<Pair<Booking, GetBookingDirectionsResponseModel>> fetchBookingDirections(final Booking booking) {

        if (booking.hasToAddress() == false)
            return Single.just(new Pair<>(booking, null));

        return this.view.getUseCases().getClientApi()
                .getBookingDirections(BookingDirectionsTravelMode.Driving, booking)
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> new Pair<>(booking, response))
                .onErrorResumeNext(t -> Single.just(new Pair<>(booking, null)));
    }

    /**
     * Subscribes only to start the payments fetch; the emitted value is discarded here and any
     * error is dropped.
     */
    @Override public final void fetchAvailablePayments() {

        this.disposables.add(
                this.view.getUseCases().getPaymentsUseCase()
                        .getPayments()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Inform::noOp, Inform::ignoreError));
    }

    /**
     * Same pattern for vouchers: the fetch runs, the result is discarded here and errors are
     * dropped.
     */
    @Override public void fetchAvailableVouchers() {
        disposables.add(view.getUseCases().getVoucherUseCase().fetchVouchers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Inform::noOp, Inform::ignoreError)
        );
    }

    /**
     * Map and pin view holder are each optional; the map gets the value both as map padding and as
     * show-area padding.
     */
    final void setMapBottomPadding(int mapBottomPadding) {

        if (view.getMapViewHolder() != null) {

            view.getMapViewHolder().setMapBottomPadding(mapBottomPadding);
            view.getMapViewHolder().setShowAreaMapBottomPadding(mapBottomPadding);
        }

        if (view.getPinViewHolder() != null) {

            view.getPinViewHolder().setMapBottomPadding(mapBottomPadding);
        }
    }

    /**
     * Shows the loader until the timezone of the current from location has been fetched.
     */
    protected void fetchTimeZone() {

        // A missing from location is reported through onGetTimeZoneError as an
        // IllegalStateException rather than thrown, and no request is made.
        BookingLocation fromLocation = FORM.getCurrentFromLocation();
        if (fromLocation == null) {
            onGetTimeZoneError(new IllegalStateException("From location was not set"));
            return;
        }

        double latitude = fromLocation.getLocation().getCoordinate().latitude();
        double longitude = fromLocation.getLocation().getCoordinate().longitude();

        // A new request starts only while getTimeZoneDisposable reports disposed; the loader is
        // shown with 300 as its second argument and hides when the source finishes.
        if (getTimeZoneDisposable.isDisposed()) {
            final LifeCycleAwareSource<GetTimeZoneResponseModel> timeZoneSource = addLifeCycleAwareSource(
                    view.getUseCases().getClientApi().getTimeZone(latitude, longitude),
                    singleSource -> singleSource
                            .doOnSuccess(this::onGetTimeZoneSuccess)
                            .doOnError(this::onGetTimeZoneError));

            view.getLoaderViewHolder().show(timeZoneSource.getFinishCompletable(), 300);
        }
    }

    /**
     * skip(1) drops the first status the stream emits, so only later connectivity changes reach
     * onConnectivityStatusChange on the main thread; stream errors are dropped.
     */
    protected void registerConnectivityStreamDisposable() {

        Disposable connectivityStatusDisposable = ConnectivityHelper.getInstance()
                .getConnectivityStatusStream()
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnectivityStatusChange, Inform::ignoreError);
        this.disposables.add(connectivityStatusDisposable);
    }

    /**
     * Success and error hooks for fetchTimeZone, empty here so subclasses decide what to do with
     * the result.
     */
    @Override public void onGetTimeZoneSuccess(GetTimeZoneResponseModel model) {

    }

    @Override public void onGetTimeZoneError(Throwable t) {

    }
}
