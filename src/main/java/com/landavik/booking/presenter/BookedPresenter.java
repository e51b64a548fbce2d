/*
 * Drives the map screen while a booking is active: it draws the trip, keeps it current from server
 * updates and handles the actions on the booking card. On becoming active it reads the active trip
 * from the BookingFlow singleton and opens two subscriptions. One polls the booking on a fixed
 * interval. The other delivers each new booking to onTripUpdated, which stores it back in
 * BookingFlow, refreshes the status-driven UI, moves the car marker and camera, and rebuilds the
 * card. Several fields are shared across these paths: the camera follow flag
 * shouldSnapToActiveTrip, the list of points the camera frames, and a back-press lock held while a
 * cancel request runs. Going to the background disposes the subscriptions, and resuming opens them
 * again.
 */
package com.landavik.booking.presenter;

import android.content.DialogInterface;
import android.view.View;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingError;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.MessageData;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.trip.TripStatus;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.content.booking.details.list.item.BookedStateListItemFactory;
import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactoryImpl;
import com.landavik.content.booking.details.list.item.BookingDetailsListItemFactory;
import com.landavik.content.booking.dialog.BookTripDialog;
import com.landavik.content.booking.dialog.CallCustomerServiceDialog;
import com.landavik.content.booking.dialog.EmailReceiptDialog;
import com.landavik.content.booking.dialog.TripDetailsDialog;
import com.landavik.content.booking.map.viewholder.CarsOnMapController;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.content.location.LocationUseCase;
import com.landavik.error.Inform;
import com.landavik.location.Coordinate;
import com.landavik.location.LocationService;
import com.landavik.map.MapViewHolder;
import com.landavik.menu.history.RateTripDialog;
import com.landavik.models.address.StreetLocation;
import com.landavik.network.CoordinateModel;
import com.landavik.resource.StringKey;
import com.landavik.tools.LifeCycleAwareSource;
import com.landavik.util.MapsUtil;
import com.landavik.util.Translate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import timber.log.Timber;

import static com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys.ADD_TO_CALENDAR_TAP;
import static com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys.CANCEL;
import static com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys.CANCEL_TRIP_CANCEL;
import static com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys.CANCEL_TRIP_CANT_CANCEL;
import static com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys.CANCEL_TRIP_CONFIRM;
import static com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys.CANCEL_TRIP_OPEN;
import static com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys.CARD_TAP_CALL;
import static com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys.CARD_TAP_CANCEL;
import static com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys.CARD_TAP_DETAILS;
import static com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys.CARD_TAP_EDIT;
import static com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys.CARD_TAP_EMAIL_TRIP;
import static com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys.INTERACT_WITH_ORDER_PUSH;
import static com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys.VOUCHER_RECREATE_ORDER_ACCEPT;
import static com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys.VOUCHER_RECREATE_ORDER_OPEN;
import static com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys.VOUCHER_RECREATE_ORDER_REJECT;
import static com.landavik.content.dialog.BaseDialogFragment.DIALOG_CANCEL;
import static com.landavik.content.dialog.BaseDialogFragment.DIALOG_CLOSE;
import static com.landavik.content.dialog.BaseDialogFragment.DIALOG_CONTINUE;
import static com.landavik.content.dialog.BaseDialogFragment.DIALOG_NO;
import static com.landavik.content.dialog.BaseDialogFragment.DIALOG_OK;
import static com.landavik.content.dialog.BaseDialogFragment.DIALOG_YES;

public class BookedPresenter extends MapPresenterBase {

    /**
     * When a booking's public order id equals this value, refreshBookingCard leaves the
     * trip-details action off the card.
     */
    public static final String EMPTY_PUBLIC_ORDER_ID_STRING = "-1";
    // ms
    private static final long CANCEL_REQUEST_TIME_OUT = 25000;

    /**
     * Dialog tags like this one come back in onGenericDialogButtonClicked, where the switch uses
     * them to tell which modal a button click came from.
     */
    private static final String CANCEL_FAILED_DIALOG_TAG = "CANCEL_FAILED_DIALOG_TAG";
    private static final String CANCEL_TRIP_DIALOG_TAG = "CANCEL_TRIP_DIALOG_TAG";
    private static final String NOT_CANCELLABLE_DIALOG_TAG = "CANNOT_CANCEL_DIALOG_TAG";
    private static final String EDIT_TRIP_CONFIRM_DIALOG_TAG = "EDIT_TRIP_CONFIRM_DIALOG_TAG";
    private static final String EDIT_TRIP_WITH_VOUCHER_CONFIRM_DIALOG_TAG = "EDIT_TRIP_WITH_VOUCHER_CONFIRM_DIALOG_TAG";

    /**
     * isDeviceCloseToBookingArea uses a strict less-than against this value, so a device 999 m
     * from pickup counts as close and one at exactly 1000 m does not.
     */
    private static final float MAXIMUM_DISTANCE_TO_TRAVELLER_METERS = 1000;
    /**
     * Added to CANCEL_REQUEST_TIME_OUT only on the voucher edit path, giving 25000 + 5000 = 30000
     * ms before that cancel request times out.
     */
    public static final int ADDITIONAL_TIME_TO_CANCEL_BOOKING_WITH_VOUCHER = 5000;
    /**
     * Camera follow flag. It starts true and is set again by the top-right button. Any camera move
     * start or a tap on an address row clears it. While it is false, trip updates and peek-height
     * changes leave the camera where the user put it.
     */
    private boolean shouldSnapToActiveTrip;
    /**
     * Polling period handed to monitorBookingUntilInactive in startMonitoringActiveTrip.
     */
    private static final long TRIP_UPDATE_INTERVAL_MS = 5000;

    /**
     * Starts as an already-disposed placeholder, so disposeOfDisposables can dispose it before
     * startMonitoringActiveTrip has ever run, with no null check.
     */
    @Nonnull
    private Disposable bookingUpdatedDisposable = Disposables.disposed();
    /**
     * Disposed on its own before any cancel request, so polling stops while the booking stream
     * subscription stays open.
     */
    @Nonnull
    private Disposable monitorBookingDisposable = Disposables.disposed();

    /**
     * Stays Unknown until a booking arrives. After that it holds the latest status, which
     * validateShowDeviceLocation reads.
     */
    @Nonnull
    private TripStatus currentStatus = TripStatus.Unknown;
    /**
     * Points the camera frames. handleZoomToTripArea and resetTripCoordinateArea rebuild it, and
     * the top-right button reuses whatever it last held without recomputing.
     */
    @Nonnull
    private List<Coordinate> tripCoordinatesArea = new ArrayList<>();

    {
        // Instance initializer; it runs before the constructor body.
        shouldSnapToActiveTrip = true;
        visibilityBookingCard = AnimatableBookingComponent.State.SHOW;
    }
    /**
     * Set true when a cancel request starts. Only onCancelTripError clears it, so after a
     * successful cancel back presses stay blocked.
     */
    private boolean disableBackPress = false;

    /**
     * Fixes the top buttons to close and re-center, and lets the user pan and zoom the map.
     */
    public BookedPresenter() {
        topLeftButtonType = MapButton.Type.CLOSE;
        topRightButtonType = MapButton.Type.POSITION;
        mapInteractionEnabled = true;
    }

    /**
     * The car controller is reset before the active-trip check, so an old car marker is cleared
     * even when there is no trip to show. After the check, the current booking goes straight
     * through onTripUpdated so the card and map draw at once instead of waiting for the first
     * stream emission.
     */
    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();
        AnalyticsManager.track(AnalyticsEventKeys.OPEN);
        CarsOnMapController controller = view.getCarsOnMapController();
        controller.setAllowAnyMapZoomLevel();
        controller.reset();
        Booking activeBooking = BookingFlow.getInstance().getActiveTrip();
        if(activeBooking == null){
            Timber.w("Missing an active trip to show in BookedPresenter");
            return;
        }

        // The status is stored here, before the markers are drawn; onTripUpdated stores it again
        // from the same booking.
        currentStatus = activeBooking.status();
        showLocationMarkersFromActiveTrip(activeBooking);

        startMonitoringActiveTrip(activeBooking);
        setupAddTripToCalendar(activeBooking);
        view.getUseCases().getLocationUseCase().refreshLocation(LocationService.LocationPriority.HIGH);
        onTripUpdated(activeBooking);
    }

    /**
     * Opens monitoring again after onActivityEnteredBackground dropped it. Unlike
     * presenterDidBecomeActive it sends no analytics and does not redraw; the stream's next
     * emission refreshes the screen.
     */
    @Override
    public void onActivityResumed() {
        super.onActivityResumed();
        Booking activeBooking = BookingFlow.getInstance().getActiveTrip();
        if(activeBooking == null){
            Timber.w("Missing an active trip to show in BookedPresenter");
            return;
        }
        startMonitoringActiveTrip(activeBooking);
        view.getUseCases().getLocationUseCase().refreshLocation(LocationService.LocationPriority.HIGH);
    }

    /**
     * Fetches the booking named by the pushed public order id. The success and error handlers do
     * nothing here. The subscription goes into the shared disposables, so going to the background
     * cancels it.
     */
    @Override
    public void onActiveOrderIdReceived(String publicOrderId) {
        super.onActiveOrderIdReceived(publicOrderId);
        AnalyticsManager.track(INTERACT_WITH_ORDER_PUSH);
        Disposable fetchBookingDisposable = view.getUseCases().getTripUseCase()
                .fetchBookingTrip(TripId.create(publicOrderId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Inform::noOp, Inform::ignoreError);
        disposables.add(fetchBookingDisposable);
    }


    /**
     * Drops every subscription and invalidates the location use case; onActivityResumed restarts
     * monitoring.
     */
    @Override
    public void onActivityEnteredBackground() {
        super.onActivityEnteredBackground();
        disposeOfDisposables();
        locationUseCase.invalidate();
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    /**
     * Besides the base subscriptions, this tells the trip use case to stop polling the active
     * booking and disposes both monitoring subscriptions. The next startMonitoringActiveTrip
     * replaces those fields.
     */
    @Override
    public void disposeOfDisposables() {
        super.disposeOfDisposables();
        stopMonitoringActiveBooking();
        bookingUpdatedDisposable.dispose();
        monitorBookingDisposable.dispose();
    }

    /**
     * Leaves the booked screen. Monitoring is stopped first, while BookingFlow still holds the
     * active trip whose id it needs. Then the form is reset, the flow moves to FROM_MAP, and the
     * calendar button, route lines and shared route coordinates are cleared.
     */
    @Override
    public void didClickTopLeftButton() {
        super.didClickTopLeftButton();

        AnalyticsManager.track(CANCEL);

        stopMonitoringActiveBooking();
        resetFormToDefaultValues();

        BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);

        view.getAddTripToCalendarButton().hide(null);
        view.getMapViewHolder().clearRoutePolylines();
        FORM.routeCoordinates = null;
    }

    /**
     * Turns snapping back on and frames the last computed area right away; later trip updates keep
     * the camera following.
     */
    @Override
    public void didClickTopRightButton() {
        shouldSnapToActiveTrip = true;
        view.getMapViewHolder().zoomCameraToArea(tripCoordinatesArea);
    }

    /**
     * A booking with a voucher gets a continue/cancel modal; continuing cancels the trip and
     * rebuilds the form from it. A booking without one gets a modal whose positive button puts the
     * flow into edit mode on the confirm screen.
     */
    @Override
    public void onEditActiveBookingClicked() {
        super.onEditActiveBookingClicked();
        AnalyticsManager.track(CARD_TAP_EDIT);
        if(BookingFlow.getInstance().getActiveTrip().hasVoucher()){
            AnalyticsManager.track(VOUCHER_RECREATE_ORDER_OPEN);
            showGenericModalDialog(new MessageData(EDIT_TRIP_WITH_VOUCHER_CONFIRM_DIALOG_TAG, StringKey.fromId(R.string.edit_order_with_voucher_title),
                    StringKey.fromId(R.string.edit_order_with_voucher_message),
                    DIALOG_CONTINUE, DIALOG_CANCEL));
        } else{
            showGenericModalDialog(new MessageData(EDIT_TRIP_CONFIRM_DIALOG_TAG, StringKey.fromId(R.string.edit_order_modal_title),
                    StringKey.fromId(R.string.edit_order_modal_message),
                    StringKey.fromId(R.string.edit_order_modal_button), DIALOG_CANCEL));
        }

    }

    /**
     * Only pre-booked trips show the calendar button. Closing the screen or a successful cancel
     * hides it.
     */
    private void setupAddTripToCalendar(Booking booking) {
        if (booking.isPreBooked()) {
            view.getAddTripToCalendarButton().show(null);
        }
    }

    /**
     * Hands the active trip and the client config to the navigator, which opens the calendar.
     */
    @Override
    public void didClickAddTripToCalendar() {
        super.didClickAddTripToCalendar();
        AnalyticsManager.track(ADD_TO_CALENDAR_TAP);
        view.getUseCases()
                .getNavigator()
                .navigateToCalendar(
                        BookingFlow.getInstance().getActiveTrip(),
                        view.getUseCases().getClientConfigUseCase().getClientConfig()
                );
    }

    /**
     * The padding comparison is taken before the super call, so it reflects the padding as it was
     * when this call arrived. Example: padding 300 and peek height 300 gives no re-zoom. Peek
     * height 420 re-frames the route, but only with an active trip and snapping on.
     */
    @Override
    public void onBookingCardPeekHeightUpdated(int peekHeight) {
        boolean isBottomPaddingUpdated = view.getMapViewHolder().currentMapBottomPadding() != peekHeight;
        super.onBookingCardPeekHeightUpdated(peekHeight);
        if (BookingFlow.getInstance().getActiveTrip() != null && isBottomPaddingUpdated && shouldSnapToActiveTrip) {
            zoomToTripRoute();
        }
    }

    /**
     * Clearing the flag here means later trip updates stop moving the camera until the top-right
     * button is pressed.
     */
    @Override
    public void onMapViewCameraMoveStarted() {
        super.onMapViewCameraMoveStarted();
        shouldSnapToActiveTrip = false;
    }

    /**
     * Returns false, leaving the press unhandled, while a cancel request is running. Otherwise it
     * acts like the close button and reports the press as consumed.
     */
    @Override
    public boolean handleBackPress() {
        if(disableBackPress){
            return false;
        }
        didClickTopLeftButton();
        return true;
    }

    /**
     * Reads the updated booking and opens the rate dialog only if it still allows feedback.
     */
    @Override
    public void onClickFeedbackPush() {
        super.onClickFeedbackPush();
        Booking activeBooking = getUpdatedActiveBooking();
        if(activeBooking.canLeaveFeedback()){
            didPressRateTripStatus(activeBooking);
        }
    }

    /**
     * Draws the route polyline when the booking has route coordinates. In every case it then
     * rebuilds the framing area from the route and addresses and zooms to it.
     */
    private void zoomToTripRoute() {
        MapViewHolder mapViewHolder = view.getMapViewHolder();
        Booking activeBooking = BookingFlow.getInstance().getActiveTrip();

        List<CoordinateModel> tripRouteCoordinates = activeBooking.routeCoordinates();
        if (tripRouteCoordinates != null) {
            List<Coordinate> coordinates = MapsUtil.toCoordinates(MapsUtil.latLngs(tripRouteCoordinates));

            mapViewHolder.showTripRoute(coordinates, null);
        }

        resetTripCoordinateArea();
        mapViewHolder.zoomCameraToArea(tripCoordinatesArea);
    }

    /**
     * When route coordinates exist, the list is replaced by a fresh one built from them. Otherwise
     * the current list is kept. The from, via and to coordinates that are present are then
     * appended. Example: a 10-point route with pickup and destination gives 12 points.
     * handleZoomToTripArea calls this only after finding the list empty.
     */
    private void resetTripCoordinateArea() {
        Booking activeBooking = BookingFlow.getInstance().getActiveTrip();

        List<CoordinateModel> tripRouteCoordinates = activeBooking.routeCoordinates();
        if (tripRouteCoordinates != null) {
            tripCoordinatesArea = MapsUtil.toCoordinates(MapsUtil.latLngs(tripRouteCoordinates));
        }

        if (activeBooking.hasFromAddress()) {
            tripCoordinatesArea.add(activeBooking.fromAddress().getCoordinate());
        }
        if (activeBooking.hasViaAddress()) {
            tripCoordinatesArea.add(activeBooking.viaAddress().getCoordinate());
        }
        if (activeBooking.hasToAddress()) {
            tripCoordinatesArea.add(activeBooking.toAddress().getCoordinate());
        }
    }

    /**
     * Every booking emission and the initial snapshot pass through here. The booking is stored in
     * BookingFlow first, so helpers that read the active trip from there see the newest data.
     */
    private void onTripUpdated(@Nonnull Booking booking) {
        BookingFlow.getInstance().setActiveTrip(booking);
        this.currentStatus = booking.status();
        validateShowRateTrip(booking);
        validateShowDeviceLocation();
        handleCarMovementFor(booking);
        refreshBookingCard(booking);
        // The flag is cleared before the handler runs, so each feedback push request is acted on
        // once.
        if (BookingFlow.getInstance().hasRequestedFeedbackPush()){
            BookingFlow.getInstance().setRequestedFeedbackPush(false);
            this.onClickFeedbackPush();
        }
        // A pending cancel request from elsewhere is carried out here, then the flag is cleared so
        // the next update does not cancel again.
        if(BookingFlow.getInstance().hasRequestedCancelBooking()){
            cancelTrip();
            BookingFlow.getInstance().setHasRequestedCancelBooking(false);
        }
    }

    /**
     * Shows the rate-trip card whenever the booking allows feedback; nothing hides it on this
     * path.
     */
    private void validateShowRateTrip(@Nonnull Booking booking) {
        if (booking.canLeaveFeedback()) {
            showRateTripStatus(booking);
        }
    }

    /**
     * The device dot shows only when the current status allows it and the map is within its zoom
     * range. onZoomChanged runs this again.
     */
    private void validateShowDeviceLocation() {
        MapViewHolder mapViewHolder = view.getMapViewHolder();
        boolean shouldShowDeviceLocation = currentStatus.shouldShowDeviceLocation() && mapViewHolder.isWithinZoomLevel();
        mapViewHolder.setShowMyLocation(shouldShowDeviceLocation);
    }

    /**
     * Picks a position for the car marker: the vehicle position when valid, else the device's last
     * location, else null. WithCustomer animates to that position, which can be the device.
     * Underway animates only with a valid vehicle position. Statuses that hide the car stop the
     * marker. Framing runs after the animation ends, or right away when there is none.
     */
    private void handleCarMovementFor(@Nonnull Booking booking) {
        LocationUseCase locationUseCase = view.getUseCases().getLocationUseCase();

        Coordinate carCoordinate = booking.vehicleStatus().getVehiclePosition();
        TripStatus status = booking.status();

        // Despite its name, this holds the vehicle position whenever that is valid; the device
        // location is only a fallback.
        Coordinate latestDeviceLocation = carCoordinate.isValid()
                ? carCoordinate :
                locationUseCase.hasLocation()
                        ? locationUseCase.getLatestPosition()
                        : null;

        CarsOnMapController carsOnMapController = view.getCarsOnMapController();
        if((status == TripStatus.WithCustomer) && (latestDeviceLocation != null)){
            // Framing runs in the animation's completion callback, so the camera moves after the
            // marker has reached its new place.
            carsOnMapController.animateCarTo("0", 0, latestDeviceLocation, () -> handleZoomToTripArea(booking));
        }
        else if((status == TripStatus.Underway) && carCoordinate.isValid()){

            carsOnMapController.animateCarTo("0", 0, carCoordinate, () -> handleZoomToTripArea(booking));
        }else if (!status.shouldShowCarPosition()) {
            carsOnMapController.stop("0");
            handleZoomToTripArea(booking);
        }else {
            handleZoomToTripArea(booking);
        }
    }

    /**
     * Rebuilds the framing area from scratch for the current status. Statuses with no case here
     * leave it empty, and the fallback then fills it from the route and addresses. If snapping is
     * on, one point gets a fixed zoom and more points are fitted together.
     */
    private void handleZoomToTripArea(Booking booking) {
        tripCoordinatesArea.clear();

        Coordinate deviceCoordinate = locationUseCase.getLatestPosition();
        Coordinate carCoordinate = booking.vehicleStatus().getVehiclePosition();

        TripStatus status = booking.status();
        switch (status) {

            // While a car is being searched for, the area holds the pickup point. The device is
            // added only when it is within the 1000 m radius, so a traveller far from pickup does
            // not widen the view.
            case SearchingForCar:
            case SearchingNewCab:
                if (booking.hasFromAddress()) {
                    //Add device location position as traveler position only if they are close to booking addresses.
                    if(deviceCoordinate != null && isDeviceCloseToBookingArea(deviceCoordinate, booking.fromAddress().getCoordinate())){
                        tripCoordinatesArea.add(deviceCoordinate);
                    }
                    tripCoordinatesArea.add(booking.fromAddress().getCoordinate());
                }
                break;

            // The area holds the car when its position is valid, plus pickup and a nearby device.
            // Without a pickup address, the device is added at any distance.
            case Underway:
                //Add car position if car is on the way to booking traveler location. Or add device position if close to booking traveler location.
                if(carCoordinate.isValid()) {
                    tripCoordinatesArea.add(carCoordinate);
                }
                if (booking.hasFromAddress()) {
                    tripCoordinatesArea.add(booking.fromAddress().getCoordinate());
                    if(deviceCoordinate != null && isDeviceCloseToBookingArea(deviceCoordinate, booking.fromAddress().getCoordinate())){
                        tripCoordinatesArea.add(deviceCoordinate);
                    }
                }else {
                    if (deviceCoordinate != null) {
                        tripCoordinatesArea.add(deviceCoordinate);
                    }
                }
                break;

            // A non-empty vehicle position wins; otherwise the device, or failing that the pickup
            // point. Via and destination follow, so the camera spans the ride still ahead.
            case WithCustomer:
                //Add car or device position.
                if(!carCoordinate.equals(Coordinate.EMPTY)) {
                    tripCoordinatesArea.add(carCoordinate);
                } else {
                    if (deviceCoordinate != null) {
                        tripCoordinatesArea.add(deviceCoordinate);
                    } else if (booking.hasFromAddress()) {
                        tripCoordinatesArea.add(booking.fromAddress().getCoordinate());
                    }
                }
                //Add route destinations.
                if (booking.hasViaAddress()) {
                    tripCoordinatesArea.add(booking.viaAddress().getCoordinate());
                }
                if (booking.hasToAddress()) {
                    tripCoordinatesArea.add(booking.toAddress().getCoordinate());
                }
        }

        // Example: an Unknown status matches no case, so the area comes from the route and
        // addresses instead.
        if (tripCoordinatesArea.isEmpty()) {
            // Fallback.
            resetTripCoordinateArea();
        }

        if (shouldSnapToActiveTrip) {
            MapViewHolder mapViewHolder = view.getMapViewHolder();
            // A one-point area has no extent to fit, so the camera zooms to that point at level 17
            // instead.
            if (tripCoordinatesArea.size() == 1) {
                mapViewHolder.zoomToPosition(tripCoordinatesArea.get(0), 17.0F, null);
            } else {
                mapViewHolder.zoomCameraToArea(tripCoordinatesArea);
            }
        }
    }

    /**
     * Example: 850 m returns true, 1200 m returns false.
     */
    private boolean isDeviceCloseToBookingArea(Coordinate deviceLocation, Coordinate bookingLocation){
        return MapsUtil.distanceBetween(deviceLocation, bookingLocation) < MAXIMUM_DISTANCE_TO_TRAVELLER_METERS;
    }

    /**
     * Zooming can move the map in or out of the range where the device dot is allowed.
     */
    @Override
    public void onZoomChanged() {
        validateShowDeviceLocation();
    }


    /**
     * Rebuilds the whole card list from the given booking on every update. The details action
     * needs a real public order id, and editing needs canModify. The remaining actions are always
     * passed to the factory, and updateList replaces what the card showed before.
     */
    private void refreshBookingCard(@Nonnull Booking booking) {

        Translate translator = view.getUseCases().getTranslator();
        ClientConfigUseCase clientConfigUseCase = view.getUseCases().getClientConfigUseCase();

        BookingDetailsListItemFactory factory = BookedStateListItemFactory.with(
            new BookingCardDetailsListItemViewFactoryImpl(),
            booking
        );
        factory.addBookingStatus(translator);
        factory.addRouteDetails(
                view.getUseCases().getResourceFactory(),
                this::onFromAddressClicked,
                this::onToLocationClicked,
                this::onViaLocationClicked
        );
        factory.addOrderAttributeV2(translator);
        factory.addPrice(clientConfigUseCase.getClientConfig(), booking.voucher());

        if (!booking.publicOrderId().equals(EMPTY_PUBLIC_ORDER_ID_STRING)) {
            factory.addDetailsAction(this::onTripDetailsClicked);
        }
        if (booking.canModify()) {
            factory.addEditBookingAction(this::onEditActiveBookingClicked);
        }
        factory.addCancelTripAction(this::onCancelTripClicked);
        factory.addCallSupportAction(this::onCallSupportActionClicked);
        factory.addBookAgainAction(this::onBookAgainActionClicked);
        factory.addBookReturnAction(this::onBookReturnActionClicked);
        factory.addEmailTripDetailsAction(this::onEmailTripDetailsClicked);

        view.getBookingCard().updateList(factory.create());
    }

    /**
     * The stream subscription sends each booking to onTripUpdated on the main thread and ignores
     * errors. The monitor subscription triggers a fetch every TRIP_UPDATE_INTERVAL_MS until the
     * booking is no longer active, and shows a network error if that fails.
     */
    private void startMonitoringActiveTrip(@Nonnull Booking activeTrip) {
        // Notify view of updated booking so we can start showing car current position as observer of it.
        bookingUpdatedDisposable = view.getUseCases().getTripUseCase()
                .getBookingStream(activeTrip.id())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTripUpdated, Inform::ignoreError);

        // Starts monitoring active trip and fetches a new booking every <TRIP_UPDATE_INTERVAL_MS>.
        monitorBookingDisposable = view.getUseCases().getTripUseCase()
                .monitorBookingUntilInactive(activeTrip.id(), TRIP_UPDATE_INTERVAL_MS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Inform::noOp, e -> view.showGenericNetworkError());
    }

    /**
     * The form is reset before it is filled, so no addresses or values from the old booking leak
     * into the new trip.
     */
    @Override
    public void onBookTripDialogNextClicked(TripRoute tripRoute) {
        super.onBookTripDialogNextClicked(tripRoute);
        resetFormToDefaultValues();
        startTripCalculationFlow(tripRoute);
    }

    /**
     * The from address is always set; to and via are set only when the route has them. Switching
     * to TRIP_CALCULATION then moves the flow on with this form.
     */
    private void startTripCalculationFlow(TripRoute tripRoute) {

        FORM.builder.setFromAddress(BookingLocation.create(BookingLocation.Type.FROM, tripRoute.getFrom()));
        if (tripRoute.hasTo()) {
            FORM.builder.setToAddress(BookingLocation.create(BookingLocation.Type.TO, tripRoute.getTo()));
        }

        if (tripRoute.hasVia()) {
            FORM.builder.setViaAddress(BookingLocation.create(BookingLocation.Type.VIA, tripRoute.getVia()));
        }

        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    /**
     * Routes button clicks by dialog tag; unknown tags do nothing. In the not-cancellable dialog
     * any button starts the support call. In the cancel-failed dialog only the positive button
     * does. In the voucher edit dialog only positive and negative are handled.
     */
    @Override
    public void onGenericDialogButtonClicked(@Nonnull String dialogTag, @Nonnull View dialogView, int which) {
        super.onGenericDialogButtonClicked(dialogTag, dialogView, which);
        switch (dialogTag) {
            case CANCEL_TRIP_DIALOG_TAG:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    AnalyticsManager.track(CANCEL_TRIP_CONFIRM);
                    cancelTrip();
                }else {
                    AnalyticsManager.track(CANCEL_TRIP_CANCEL);
                }
                break;
            case EDIT_TRIP_CONFIRM_DIALOG_TAG:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The editing flag is set before the state switch, so whatever reacts to
                    // CONFIRM_BOOKING already sees edit mode.
                    BookingFlow.getInstance().setIsEditingActiveBooking(true);
                    BookingFlow.getInstance().setState(BookingFlow.State.CONFIRM_BOOKING);
                }
                break;
            case EDIT_TRIP_WITH_VOUCHER_CONFIRM_DIALOG_TAG:
                if(which == DialogInterface.BUTTON_POSITIVE){
                    AnalyticsManager.track(VOUCHER_RECREATE_ORDER_ACCEPT);
                    cancelTripAndPrepareBookingForm();
                }else if ((which == DialogInterface.BUTTON_NEGATIVE)){
                    AnalyticsManager.track(VOUCHER_RECREATE_ORDER_REJECT);
                }
                break;
            case NOT_CANCELLABLE_DIALOG_TAG:
                startCallCustomerSupportIntent();
                break;
            case CANCEL_FAILED_DIALOG_TAG:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    startCallCustomerSupportIntent();
                }
                break;

        }
    }

    /**
     * Stores the booking as the voucher booking, locks back presses and stops polling, then
     * cancels with the longer 30000 ms timeout. On success onVoucherTripCancelled refills the form
     * from the cancelled booking. On error onCancelTripError unlocks back presses and shows a
     * dialog. The loader shows its message until the request finishes.
     */
    private void cancelTripAndPrepareBookingForm() {
        Booking activeTrip = BookingFlow.getInstance().getActiveTrip();
        BookingFlow.getInstance().setBookingWithVoucher(activeTrip);
        disableBackPress = true;
        if (activeTrip != null) {
            monitorBookingDisposable.dispose();

            LifeCycleAwareSource lifeCycleAwareSource = addLifeCycleAwareSource(
                    view.getUseCases()
                            .getTripUseCase()
                            .cancelBooking(activeTrip.id())
                            .timeout(CANCEL_REQUEST_TIME_OUT + ADDITIONAL_TIME_TO_CANCEL_BOOKING_WITH_VOUCHER, TimeUnit.MILLISECONDS),
                    single -> single.doOnSuccess(ignored -> onVoucherTripCancelled(activeTrip))
                            .doOnError(this::onCancelTripError)
            );
            Translate translator = view.getUseCases().getTranslator();
            StringKey stringKey = StringKey.fromId(R.string.editing_booked_trip_with_voucher_loaded_message);
            view.getLoaderViewHolder().show(lifeCycleAwareSource.getFinishCompletable(), stringKey.toString(translator));
        }
    }

    /**
     * Same steps as the voucher path, but with a 25000 ms timeout and no message on the loader.
     * Success only hides the calendar button.
     */
    private void cancelTrip() {
        Booking activeTrip = BookingFlow.getInstance().getActiveTrip();
        disableBackPress = true;
        if (activeTrip != null) {
            monitorBookingDisposable.dispose();

            LifeCycleAwareSource lifeCycleAwareSource = addLifeCycleAwareSource(
                    view.getUseCases()
                    .getTripUseCase()
                    .cancelBooking(activeTrip.id())
                    .timeout(CANCEL_REQUEST_TIME_OUT, TimeUnit.MILLISECONDS),
                    single -> single.doOnSuccess(this::onCancelTripSuccess)
                    .doOnError(this::onCancelTripError)
            );
            view.getLoaderViewHolder().show(lifeCycleAwareSource.getFinishCompletable());
        }
    }

    /**
     * Copies the cancelled booking's pickup, its to and via addresses when they are not the EMPTY
     * instance, and its pickup time into the form. The flow then recalculates the trip.
     */
    private void onVoucherTripCancelled(Booking booking) {
        FORM.builder.setFromAddress(BookingLocation.create(BookingLocation.Type.FROM, booking.fromAddress()));
        if (booking.toAddress() != StreetLocation.EMPTY) {
            FORM.builder.setToAddress(BookingLocation.create(BookingLocation.Type.TO, booking.toAddress()));
        }
        if (booking.viaAddress() != StreetLocation.EMPTY) {
            FORM.builder.setViaAddress(BookingLocation.create(BookingLocation.Type.VIA, booking.viaAddress()));
        }
        FORM.builder.setPickupTime(booking.pickupTime());
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    /**
     * Asks the trip use case to send the booking confirmation to the entered address. A failure
     * shows the generic network error; the subscription is tracked in disposables.
     */
    @Override
    public void onEmailReceiptDialogSendButtonClicked(String email) {
        super.onEmailReceiptDialogSendButtonClicked(email);
        Booking activeTrip = BookingFlow.getInstance().getActiveTrip();
        if (activeTrip != null) {
            Disposable disposable = view.getUseCases()
                    .getTripUseCase()
                    .sendActiveBookingConfirmationTo(activeTrip.id(), email)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Inform::noOp, e -> view.showGenericNetworkError());
            disposables.add(disposable);
        }
    }

    /**
     * Opens the rate dialog for the given booking under that dialog's own tag.
     */
    @Override
    public void didPressRateTripStatus(Booking booking) {
        super.didPressRateTripStatus(booking);
        view.showDialog(RateTripDialog.newInstance(booking), RateTripDialog.DIALOG_TAG);
    }

    /**
     * This and the two handlers below zoom to the tapped address and turn snapping off, so the
     * next trip update does not pull the camera away again.
     */
    private void onFromAddressClicked() {
        Booking booking = BookingFlow.getInstance().getActiveTrip();
        if (booking.fromAddress() != null) {
            Coordinate fromCoordinate = booking.fromAddress().getCoordinate();
            zoomToCoordinate(fromCoordinate);
            shouldSnapToActiveTrip = false;
        }
    }

    private void onToLocationClicked() {
        Booking booking = BookingFlow.getInstance().getActiveTrip();
        if (booking.toAddress() != null) {
            Coordinate toCoordinate = booking.toAddress().getCoordinate();
            zoomToCoordinate(toCoordinate);
            shouldSnapToActiveTrip = false;
        }
    }

    private void onViaLocationClicked() {
        Booking booking = BookingFlow.getInstance().getActiveTrip();
        if (booking.viaAddress() != null) {
            Coordinate viaCoordinate = booking.viaAddress().getCoordinate();
            zoomToCoordinate(viaCoordinate);
            shouldSnapToActiveTrip = false;
        }
    }

    /**
     * The details dialog is keyed by the booking's internal id, not its public order id.
     */
    private void onTripDetailsClicked() {
        AnalyticsManager.track(CARD_TAP_DETAILS);
        Booking booking = BookingFlow.getInstance().getActiveTrip();
        if (booking != null) {
            view.showDialog(TripDetailsDialog.newInstance(booking.id()));
        }
    }

    /**
     * Re-reads the booking so the check uses its current state. A cancellable booking gets a
     * yes/no modal; a positive answer calls cancelTrip. Otherwise a dialog offers customer
     * service, and any button there starts the support call.
     */
    private void onCancelTripClicked() {
        AnalyticsManager.track(CARD_TAP_CANCEL);
        Booking activeBooking = getUpdatedActiveBooking();
        if(activeBooking == null){
            return;
        }
        if (activeBooking.canCancel()) {
            AnalyticsManager.track(CANCEL_TRIP_OPEN);
            showGenericModalDialog(new MessageData(CANCEL_TRIP_DIALOG_TAG, StringKey.fromId(R.string.booking_cancel_title),
                    StringKey.fromId(R.string.booking_cancel_confirmation),
                    DIALOG_YES, DIALOG_NO));

        } else {
            AnalyticsManager.track(CANCEL_TRIP_CANT_CANCEL);
            showGenericStandardDialog(NOT_CANCELLABLE_DIALOG_TAG, new StandardDialogFragment.BundleBuilder()
                    .addHeader(StringKey.fromId(R.string.booking_underway_cancel_title))
                    .addSubHeader(StringKey.fromId(R.string.booking_underway_cancel_message))
                    .addPositiveButton(R.string.customer_service)
                    .build());
        }
    }

    /**
     * The support number comes from the updated booking; the dialog gets it together with the
     * booking's public order id.
     */
    private void onCallSupportActionClicked() {
        AnalyticsManager.track(CARD_TAP_CALL);
        if (BookingFlow.getInstance().getActiveTrip() != null) {
            Booking booking = getUpdatedActiveBooking();
            String supportPhoneNumber = getSupportNumber(booking);

            if(booking != null){
                view.showDialog(CallCustomerServiceDialog.newInstance(
                        supportPhoneNumber,
                        booking.publicOrderId())
                );
            }
        }
    }

    /**
     * The dialog is keyed by the booking id. Its next button leads to onBookTripDialogNextClicked.
     */
    private void onBookAgainActionClicked() {
        Booking booking = BookingFlow.getInstance().getActiveTrip();
        if (booking != null) {
            view.showDialog(BookTripDialog.newInstanceBookTripAgain(booking.id()));
        }
    }

    /**
     * Same as book-again, but opens the return-trip variant of the dialog.
     */
    private void onBookReturnActionClicked() {
        Booking booking = BookingFlow.getInstance().getActiveTrip();
        if (booking != null) {
            view.showDialog(BookTripDialog.newInstanceBookReturnTrip(booking.id()));
        }
    }

    /**
     * Prefills the dialog with the logged-in user's email address, or an empty string when no one
     * is logged in.
     */
    private void onEmailTripDetailsClicked() {
        AnalyticsManager.track(CARD_TAP_EMAIL_TRIP);
        if (BookingFlow.getInstance().getActiveTrip() != null) {
            String activeUserEmail = "";
            if (getView().getUseCases().getUserUseCase().isLoggedIn()) {
                activeUserEmail = getView().getUseCases().getUserUseCase().getActiveUser().getEmailAddress();
            }
            view.showDialog(EmailReceiptDialog.newInstance(activeUserEmail));
        }
    }

    /**
     * The Boolean result is ignored; any success counts as cancelled.
     */
    private void onCancelTripSuccess(Boolean tripCanceled) {
        view.getAddTripToCalendarButton().hide(null);
    }

    /**
     * Unlocks back presses. A not-cancellable error gets a dialog whose customer service button
     * starts a support call. Any other failure gets a generic error with only an OK button.
     */
    private void onCancelTripError(Throwable throwable) {
        disableBackPress = false;
        if (throwable instanceof BookingError && ((BookingError)throwable).getType() == BookingError.Type.ErrorNotCancelable) {
            showGenericErrorDialog(new MessageData(CANCEL_FAILED_DIALOG_TAG,
                    StringKey.fromId(R.string.error_dialog_not_cancelable_title),
                    StringKey.fromId(R.string.error_dialog_not_cancelable_message),
                    StringKey.fromId(R.string.customer_service),
                    DIALOG_CLOSE));
        } else {
            showGenericErrorDialog(new MessageData(null, StringKey.fromId(R.string.error_title),
                    StringKey.fromId(R.string.error_api_cancel_order_network_fail),
                    DIALOG_OK, null));
        }
    }

    /**
     * Tells the trip use case to stop polling this booking id; nothing happens without an active
     * trip.
     */
    private void stopMonitoringActiveBooking() {
        Booking activeTrip = BookingFlow.getInstance().getActiveTrip();
        if (activeTrip != null) {
            view.getUseCases().getTripUseCase().stopMonitoringBooking(activeTrip.id());
        }
    }

    /**
     * The rate-trip view is filled with the booking before it is shown.
     */
    private void showRateTripStatus(Booking booking) {
        Translate translator = view.getUseCases().getTranslator();
        view.getRateTripViewHolder().update(booking, translator);
        view.getRateTripViewHolder().show(null);
    }
}
