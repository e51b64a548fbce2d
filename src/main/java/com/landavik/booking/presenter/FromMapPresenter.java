/*
 * Drives the pickup-selection map screen of the booking flow. It resolves a pickup address from
 * the map position, the device location or a nearby saved address, writes it into the shared FORM
 * builder, and moves BookingFlow to the next state when the user confirms. Rx subscriptions kept
 * in Disposable fields keep active trips, the active user and payments in sync. They are
 * re-created on resume and when connectivity returns, and disposed when the activity enters the
 * background. Region data decides whether the fleet serves the spot and whether a fleet message
 * blocks booking now. evaluateStatus chooses what the status area shows among active trips, happy
 * hour and rate-trip, and a separate check may offer a return trip.
 */
package com.landavik.booking.presenter;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.api.entity.Address;
import com.landavik.api.entity.region.Message;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingOrder;
import com.landavik.booking.BookingTime;
import com.landavik.booking.BookingTimeType;
import com.landavik.booking.BookingTrip;
import com.landavik.booking.ContactInfo;
import com.landavik.booking.CustomField;
import com.landavik.booking.MessageData;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripRoute;
import com.landavik.booking.trip.TripStatus;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.content.booking.dialog.BookTripDialog;
import com.landavik.content.booking.dialog.DateTimePickerDialog;
import com.landavik.content.booking.dialog.SelectActiveTripDialog;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.content.dialog.GenericErrorModalDialog;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.error.Inform;
import com.landavik.location.Coordinate;
import com.landavik.location.LocationService;
import com.landavik.map.CarClusterItem;
import com.landavik.map.MapViewHolder;
import com.landavik.menu.history.RateTripDialog;
import com.landavik.models.address.StreetLocation;
import com.landavik.models.address.StreetLocationAddress;
import com.landavik.network.FavoriteAddress;
import com.landavik.network.booking.model.GetBookingDirectionsResponseModel;
import com.landavik.network.booking.model.GetRegionDataResponseModel;
import com.landavik.network.booking.model.VehicleModel;
import com.landavik.network.booking.model.VehiclesResponseModel;
import com.landavik.network.timezone.models.GetTimeZoneResponseModel;
import com.landavik.payment.Payment;
import com.landavik.resource.StringKey;
import com.landavik.user.CampainRegion;
import com.landavik.user.ClientConfigEntity;
import com.landavik.user.UserEntity;
import com.landavik.user.UserUseCase;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.util.ConnectivityHelper;
import com.landavik.util.DateUtil;
import com.landavik.util.MapsUtil;
import com.landavik.util.Pair;
import com.landavik.util.Translate;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.Hours;

/**
 * Builds on MapPresenterBase by overriding its callbacks (close-to-location, vehicles close by,
 * region data, time zone, date picker) to record results in its own fields before updating the
 * view. Most overrides call super first. didClickHappyHourButton calls no super at all.
 */
public class FromMapPresenter extends MapPresenterBase {
    /**
     * Update frequency (milliseconds) while a trip is active.
     */
    private static final long ACTIVE_STATUS_UPDATE_FREQUENCY = 5000;

    /**
     * Assigned to the base class's selection pin type in the constructor, so every coordinate
     * picked on this screen marks the pickup end of a trip.
     */
    private static final BookingLocation.Type PIN_TYPE = BookingLocation.Type.FROM;

    /**
     * The maximum distance (meters) from a favorite address to the user's location
     * to trigger the "close to favorite address" logic.
     */
    private static final int CLOSE_TO_FAVORITE_DISTANCE_METERS = 50;

    /**
     * The maximum distance (meters) from the destination of a recently completed trip to the user's location
     * to suggest booking a return trip
     */
    private static final int CLOSE_TO_COMPLETED_TRIP_DISTANCE_METERS = 120;
    /**
     * onActivityResumed compares this against the background timestamp. A longer absence
     * re-acquires the device location; a shorter one only refreshes the ETA for the current
     * pickup.
     */
    private static final int MINUTES_REFRESH_DEVICE_LOCATION = 15;

    /**
     * Each subscription field starts as an already-disposed Disposable. dispose() is then a no-op
     * before the first subscription, and the isDisposed() guards in zoomToClosestBookingLocation
     * and validateShowBookReturnTripMessage let the first lookup start.
     */
    private Disposable activeUserDisposable = Disposables.disposed();
    private Disposable activePaymentsDisposable = Disposables.disposed();
    private Disposable activeTripsDisposable = Disposables.disposed();
    private Disposable connectivityChangedDisposable = Disposables.disposed();
    private Disposable onFetchCompletedBookingDisposable = Disposables.disposed();

    /**
     * These two are created together for a single active trip. The first delivers booking changes
     * to onTripUpdated; the second only keeps the trip polled until it is no longer active.
     */
    private Disposable bookingUpdatedDisposable = Disposables.disposed();
    private Disposable monitorBookingDisposable = Disposables.disposed();
    /**
     * While this return-trip check is still running, validateShowBookReturnTripMessage will not
     * start another.
     */
    private Disposable recentTripDisposable = Disposables.disposed();
    /**
     * Prevents overlapping closest-address lookups. A new one starts only after the previous one
     * has finished or been disposed.
     */
    private Disposable zoomToClosestBookingLocationDisposable = Disposables.disposed();

    /**
     * Used to show ETA and close by cars for *this* fleet
     */
    @Nullable
    private VehiclesResponseModel vehiclesResponseModel;

    /**
     * Used to show if the fleet is temporarily closed for *this* fleet
     */
    @Nullable
    private Message fleetMessage;

    /**
     * Used to check the fleet availability at the selected location
     */
    @Nullable
    private GetRegionDataResponseModel regionDataResponseModel;

    /**
     * The booking offered for rating. It is changed only through setFeedbackBooking so that the
     * status area is re-evaluated, and a non-null value makes the rate-trip status eligible.
     */
    @Nullable
    private Booking feedbackBooking;

    /**
     * Active trips currently known to the presenter
     */
    @Nullable
    private List<PartialBooking> activeTrips;

    /**
     * Automatically show that we are in a happy hour zone and that we can book here for cheaper.
     * This boolean is set to false once the happy hour state has been started, so that it is not
     * shown again on every close-to request
     */
    private boolean isFirstCloseToRequest = true;
    /**
     * Set when a camera move starts and cleared by the position button. With an empty fleet it
     * decides between quietly clearing fleet info (panned) and showing the blocking
     * location-unavailable view (not panned).
     */
    private boolean userHasPannedOnMap;

    /**
     * Sets the base-class presentation fields: menu button top-left, position button top-right,
     * pick address view shown, and markers for every BookingLocation type.
     */
    public FromMapPresenter() {
        super();

        mapCoordinateSelectionPinType = PIN_TYPE;
        topLeftButtonType = MapButton.Type.MENU;
        topRightButtonType = MapButton.Type.POSITION;
        visibilityPickAddressView = AnimatableBookingComponent.State.SHOW;
        visibleLocationMarkers = BookingLocation.Type.list();
    }

    @Override
    public void presenterDidBecomeActive() {
        super.presenterDidBecomeActive();

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.OPEN);

        // Progress buttons stay disabled until a street address resolves.
        // onCloseToLocationRequestSuccess re-enables them, and the error path leaves them off.
        view.getPickAddressView().disableProgressButtons();
        fetchActiveTrips();


        MapViewHolder mapViewHolder = view.getMapViewHolder();

        setupPreBooking();

        // Zooms only when the map's bottom padding already equals the pick view's height and is
        // positive. onPickAddressViewHeightUpdated also zooms whenever that height changes.
        if (mapViewHolder.currentMapBottomPadding() == view.getPickAddressView().getHeight() && mapViewHolder.currentMapBottomPadding() > 0) {
            // With a known device position, a nearby favorite or recently visited address is tried
            // first. Without one, zoomToLocation uses the form's pickup or requests a fresh fix.
            if (locationUseCase.hasLocation()) {
                zoomToClosestBookingLocation();
            } else {
                zoomToLocation();
            }
        }

        registerActiveUserUpdatedDisposable();
        registerActivePaymentsDisposable();

        fetchAvailablePayments();
        fetchAvailableVouchers();

        validateHasAcceptUserTerms();

        drawCampaignRegions();
    }


    /**
     * The book-later button is shown only when the client config enables time selection. Nothing
     * here hides it when the setting is off.
     */
    public void setupPreBooking(){
        if(view.getUseCases().getClientConfigUseCase().getClientConfig().isTimeSelectionEnabled()) {
            view.getPickAddressView().showPreBookButton();
        }
    }

    @Override
    public void onActivityResumed() {
        super.onActivityResumed();

        view.topLeftButton().setEnabled(true);

        // Re-registered because onActivityEnteredBackground disposed every subscription. Each
        // register method disposes its previous subscription first, so calling it again does not
        // duplicate listeners.
        registerActiveUserUpdatedDisposable();
        registerActivePaymentsDisposable();

        fetchActiveTrips();
        fetchAvailablePayments();
        fetchAvailableVouchers();

        validateHasAcceptUserTerms();

        long timestamp = view.getUseCases().getAppRepository().getBookingFlowEnteredBackgroundTimestamp();

        // A negative timestamp skips the location refresh. Example: after 20 minutes in background
        // the 15-minute check passes, so the address view shows searching and a new device fix
        // drives the zoom. After 5 minutes only the ETA for the current pickup is refetched, if
        // there is one.
        if (timestamp >= 0 && DateUtil.systemTimeDurationHasPassed(timestamp, Duration.standardMinutes(
                MINUTES_REFRESH_DEVICE_LOCATION))) {

            view.getPickAddressView().setSearchingForAddress();
            refreshAndZoomToDeviceLocation();
        } else if (FORM.getCurrentFromLocation() != null) {
            //Refresh the ETA for the current pickup location
            fetchETAToLocation(FORM.getCurrentFromLocation().getLocation());
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();

        // Clears car markers and re-enables map interaction by hiding the location-unavailable
        // overlay.
        view.getMapViewHolder().resetCarCluster();
        hideLocationUnavailable();
    }

    @Override
    public void onActivityEnteredBackground() {
        super.onActivityEnteredBackground();

        // Besides the subscriptions, pending vehicle and close-to-location requests are cancelled
        // so their results are not awaited while the screen is in the background.
        disposeOfDisposables();
        locationUseCase.cancelVehiclesCloseByRequest();
        locationUseCase.cancelCloseToLocationRequest();
    }

    @Override
    public void disposeOfDisposables() {
        super.disposeOfDisposables();

        // Runs while activeTrips still names the monitored trip. It asks the trip use case to stop
        // polling that trip, which disposing the local subscription alone would not do.
        stopMonitoringActiveBooking();

        activeUserDisposable.dispose();
        activePaymentsDisposable.dispose();
        activeTripsDisposable.dispose();
        connectivityChangedDisposable.dispose();
        onFetchCompletedBookingDisposable.dispose();

        bookingUpdatedDisposable.dispose();
        monitorBookingDisposable.dispose();
        recentTripDisposable.dispose();
        zoomToClosestBookingLocationDisposable.dispose();
    }

    @Override
    public void onInitialTripReceived(TripRoute trip, BookingTime bookingTime) {
        super.onInitialTripReceived(trip, bookingTime);

        // The form is reset first so leftovers from an earlier booking don't mix with the incoming
        // route. A null time defaults to NOW, and only the route parts present are copied before
        // jumping straight to trip calculation.
        resetFormToDefaultValues();

        FORM.builder.setBookingTime(bookingTime == null ? BookingTime.NOW : bookingTime);

        if (trip.hasFrom()) {
            FORM.builder.setFromAddress(BookingLocation.create(BookingLocation.Type.FROM, trip.getFrom()));
        }

        if (trip.hasVia()) {
            FORM.builder.setViaAddress(BookingLocation.create(BookingLocation.Type.VIA, trip.getVia()));
        }

        if (trip.hasTo()) {
            FORM.builder.setToAddress(BookingLocation.create(BookingLocation.Type.TO, trip.getTo()));
        }

        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    @Override
    public void onPickAddressViewHeightUpdated(int height) {
        super.onPickAddressViewHeightUpdated(height);
        // Re-zooms after each height change, to the form's pickup if set, otherwise to the device
        // location.
        zoomToLocation();
    }

    @Override
    public void onActiveOrderIdReceived(String orderId) {
        super.onActiveOrderIdReceived(orderId);

        //Clear the initial order id so that it is only handled once
        BookingFlow.getInstance().setInitialActiveOrderId(null);

        // The raw order id is wrapped as a TripId before the booking is fetched.
        fetchAndNavigateToActiveBooking(TripId.create(orderId));
    }

    @Override
    public void didClickTopLeftButton() {
        super.didClickTopLeftButton();

        // Disabled so repeated taps can't open the menu twice. onActivityResumed enables it again.
        view.topLeftButton().setEnabled(false);

        // Polling of the single active trip and any pending vehicle request stop before the menu
        // opens.
        stopMonitoringActiveBooking();
        locationUseCase.cancelVehiclesCloseByRequest();

        view.openMenu();
    }

    @Override
    public void didClickTopRightButton() {
        super.didClickTopRightButton();
        // Clearing the pan flag means a later empty-fleet result shows the location-unavailable
        // overlay again instead of only clearing fleet info.
        userHasPannedOnMap = false;
    }

    @Override
    public void onAddressFieldClicked() {
        super.onAddressFieldClicked();

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CONFIRM);

        BookingLocation fromAddress = FORM.instance().getFromAddress();
        if (fromAddress != null) {
            // The current pickup street name is prefilled as the search query. Delegating to
            // onSearchIconClicked tracks CONFIRM a second time there.
            FORM.prefilledSearchQuery = fromAddress.getStreetName();
        }
        onSearchIconClicked();
    }

    @Override
    public void onSearchIconClicked() {
        super.onSearchIconClicked();

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CONFIRM);

        BookingFlow.getInstance().setState(BookingFlow.State.FROM_SEARCH);
    }

    @Override
    public void onPrebookLocationClicked() {
        super.onPrebookLocationClicked();

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.BOOK_LATER_TAP);

        // A panned-to spot the fleet doesn't serve blocks pre-booking. Otherwise
        // onGetTimeZoneSuccess and onGetTimeZoneError below each open the date-time picker.
        if(hasUserPannedOnMapAndLocationUnavailable()){
            showLocationUnavailable();
            return;
        }

        fetchTimeZone();
    }

    @Override
    public void onPickLocationClicked() {
        super.onPickLocationClicked();

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.BOOK_NOW_TAP);
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CONFIRM);

        if(hasUserPannedOnMapAndLocationUnavailable()){
            showLocationUnavailable();
            return;
        }

        // A fleet message blocks booking now. Its title and body go into an error dialog and the
        // flow does not advance.
        if (fleetMessage != null) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.MESSAGE_TRY_LATER);

            ModalDialogFragment.BundleBuilder builder = new ModalDialogFragment.BundleBuilder();

            builder.addHeader(StringKey.fromValue(fleetMessage.title))
                    .addSubHeader(StringKey.fromValue(fleetMessage.body))
                    .addPrimaryButton(BaseDialogFragment.DIALOG_OK);
            view.showDialog(GenericErrorModalDialog.newInstance(builder.build()));
        } else {
            BookingOrder order = FORM.instance();
            // The pickup marker is pinned at the form's pickup coordinate before the flow moves on
            // to destination search.
            if (order.getFromAddress() != null) {
                view.getMapViewHolder()
                        .setLocationMarker(
                                BookingLocation.Type.FROM,
                                order.getFromAddress().getLocation().getCoordinate());
            }

            BookingFlow.getInstance().setState(BookingFlow.State.TO_SEARCH);
        }

    }

    /**
     * True only when all three hold: the config requires fleet availability (a null setting counts
     * as false), the last region response had no fleets, and the user has panned. Before any
     * region response arrives, it returns false.
     */
    public boolean hasUserPannedOnMapAndLocationUnavailable() {
        ClientConfigEntity clientConfig = view.getUseCases().getClientConfigUseCase().getClientConfig();
        if (clientConfig.getRequireFleetAvailability() != null && clientConfig.getRequireFleetAvailability()) {
            if (regionDataResponseModel != null && regionDataResponseModel.fleets.isEmpty()) {
                if (userHasPannedOnMap)
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onCloseToLocationRequestSuccess(@Nonnull StreetLocation streetLocation) {
        super.onCloseToLocationRequestSuccess(streetLocation);

        // A street has resolved. It is marked on the map, named in the pick view, and stored as
        // the form's pickup. The ETA and then region data are then requested for it, and the
        // region fetch also evaluates happy-hour regions.
        view.getMapViewHolder()
                .setSelectedCoordinateMarker(BookingLocation.Type.FROM, streetLocation.getCoordinate(), true);

        view.getPickAddressView().setStreetName(streetLocation.getTitle());
        view.getPickAddressView().enableProgressButtons();

        FORM.builder.setFromAddress(BookingLocation.create(BookingLocation.Type.FROM, streetLocation));

        fetchETAToLocation(streetLocation);

        fetchRegionData(streetLocation.getCoordinate());
    }

    private void handleCampaignRegions(@Nonnull Coordinate coordinate) {
        // Overwrites the form's campaign region on every call, so moving out of a zone sets it
        // back to null.
        FORM.happyHourCampaignRegion = evaluateWhetherUserLocationWithinHappyHour(coordinate);

        // Happy hour starts automatically at most once per presenter instance because the flag is
        // cleared here. Every other call only refreshes the status area.
        if (shouldShowHappyHourState(FORM.happyHourCampaignRegion)) {
            isFirstCloseToRequest = false;
            startHappyHourState();
        } else {
            evaluateStatus();
        }
    }

    private boolean shouldShowHappyHourState(@Nullable CampainRegion campainRegion) {
        // All four must hold, including that the flow's previous state was INITIAL.
        return campainRegion != null
                && locationUseCase.hasLocation()
                && isFirstCloseToRequest
                && BookingFlow.getInstance().getPreviousState() == BookingFlow.State.INITIAL;
    }

    @Nullable
    private CampainRegion evaluateWhetherUserLocationWithinHappyHour(Coordinate userCoordinate) {
        ClientConfigEntity config = view.getUseCases().getClientConfigUseCase().getClientConfig();

        if (config.getCampainRegions() != null) {

            // The first region in config order that is both active now and contains the coordinate
            // wins, so list order decides overlapping zones.
            for (CampainRegion campainRegion : config.getCampainRegions()) {
                if (isHappyHourCampaignActive(campainRegion)
                        && isCloseToLocationWithinCampainArea(campainRegion, userCoordinate)) {
                    return campainRegion;
                }
            }
        }

        return null;
    }

    private boolean isCloseToLocationWithinCampainArea(CampainRegion campainRegion, Coordinate coordinate) {
        List<LatLng> latLngList = campainRegion.getLatLonList();
        LatLng latLng = new LatLng(coordinate.latitude(), coordinate.longitude());

        // geodesic is false, so polygon edges are treated as rhumb lines rather than great-circle
        // arcs.
        return PolyUtil.containsLocation(latLng, latLngList, false);
    }

    private boolean isHappyHourCampaignActive(CampainRegion campainRegion) {
        boolean isHappyHourActive = false;

        // Hours are read in the region's own time zone. The end hour is exclusive.
        DateTime now = DateUtil.now(campainRegion.getTimeZone());

        // A start before the end is a same-day window. Example: 17 to 19 is active at 17 and 18
        // but not at 19. Otherwise the window wraps midnight: 22 to 2 is active at 23 and 1 but
        // not at 12. Equal start and end fall into the wrapping branch and are active every hour.
        if (campainRegion.getStartTime() < campainRegion.getEndTime()) {
            if (now.getHourOfDay() >= campainRegion.getStartTime()
                    && now.getHourOfDay() < campainRegion.getEndTime()) {
                isHappyHourActive = true;
            }
        } else {
            if (now.getHourOfDay() >= campainRegion.getStartTime()
                    || now.getHourOfDay() < campainRegion.getEndTime()) {
                isHappyHourActive = true;
            }
        }

        return isHappyHourActive;
    }

    private void startHappyHourState() {
        BookingFlow.getInstance().setState(BookingFlow.State.HAPPY_HOUR);
    }

    @Override
    public void onCloseToLocationRequestError(@Nonnull Throwable throwable) {
        super.onCloseToLocationRequestError(throwable);

        view.getPickAddressView().setUnableToFindFromAddressAtLocation();

        // Even without a street address, region availability is still checked at the map centre
        // unless that position is EMPTY. This lets the unavailable overlay appear for an
        // unresolvable spot. The progress buttons remain disabled.
        Coordinate coordinate = view.getMapViewHolder().currentPosition();

        if (coordinate == Coordinate.EMPTY) {
            return;
        }
        fetchRegionData(coordinate);
    }

    @Override
    protected void fetchETAToLocation(StreetLocation streetLocation) {
        // Cleared before the request so the previous location's vehicles can't be shown while
        // waiting. validateShowETA only runs once a new model has been stored.
        vehiclesResponseModel = null;

        super.fetchETAToLocation(streetLocation);
    }

    @Override
    public void onVehicleCloseByRequestSuccess(VehiclesResponseModel vehiclesResponseModel) {
        super.onVehicleCloseByRequestSuccess(vehiclesResponseModel);

        // Stored before validateShowETA, which reads the field and assumes it is non-null.
        this.vehiclesResponseModel = vehiclesResponseModel;
        validateShowETA();
    }

    @Override
    public void onVehicleCloseByRequestError(Throwable throwable) {
        super.onVehicleCloseByRequestError(throwable);

        // Only the car markers are cleared on error. The pin's ETA text is not touched here.
        view.getMapViewHolder().resetCarCluster();
    }

    @Override
    public void onDateTimeDialogTimeSelected(DateTime time, BookingTimeType timeType) {
        super.onDateTimeDialogTimeSelected(time, timeType);

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CONFIRM);

        // The chosen time is stored on FORM.currentBookingTime, not through the builder. The steps
        // that follow match onPickLocationClicked, without the fleet-message check.
        FORM.currentBookingTime = BookingTime.create(timeType, time);

        BookingOrder order = FORM.instance();
        if (order.getFromAddress() != null) {
            view.getMapViewHolder()
                    .setLocationMarker(
                            BookingLocation.Type.FROM,
                            order.getFromAddress().getLocation().getCoordinate());
        }

        BookingFlow.getInstance().setState(BookingFlow.State.TO_SEARCH);
    }

    @Override
    public void didClickActiveTripsButton(List<PartialBooking> activeTrips) {
        super.didClickActiveTripsButton(activeTrips);

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.ACTIVE_TRIP_TAP);

        // An empty list does nothing, a single trip opens directly, and two or more open a
        // selection dialog.
        if (activeTrips.isEmpty()) {
            return;
        }

        if (activeTrips.size() == 1) {
            fetchAndNavigateToActiveBooking(activeTrips.get(0).id());
        } else {
            view.showDialog(SelectActiveTripDialog.newInstance());
        }
    }

    @Override
    public void onActiveTripDialogTripSelected(@Nonnull TripId tripId) {
        super.onActiveTripDialogTripSelected(tripId);
        fetchAndNavigateToActiveBooking(tripId);
    }

    @Override
    public void onGetTimeZoneSuccess(GetTimeZoneResponseModel response) {
        super.onGetTimeZoneSuccess(response);


        // With a fleet message, its end time is parsed without a zone and passed to the picker
        // along with the zone from the response. Without one, only the zone is passed.
        if (fleetMessage != null) {
            DateTime endTime = DateUtil.createFromApiWithoutTimeZone(fleetMessage.endTime);
            view.showDialog(DateTimePickerDialog.newInstance(endTime, DateTimeZone.forID(response.timeZoneId), true));
        } else {
            view.showDialog(DateTimePickerDialog.newInstance(DateTimeZone.forID(response.timeZoneId)));
        }

    }

    @Override
    public void onGetTimeZoneError(Throwable throwable) {
        super.onGetTimeZoneError(throwable);

        // Without a time zone, the picker opens with its defaults instead of failing.
        view.showDialog(DateTimePickerDialog.newInstance());
    }

    private void handleCloseByVehicles(List<VehicleModel> vehicleModels) {
        // Each vehicle becomes one cluster item at its coordinate. The item list replaces the
        // previous one, and the cluster is then redrawn.
        List<CarClusterItem> clusterItems = new ArrayList<>(vehicleModels.size());
        for (VehicleModel vehicleModel : vehicleModels) {
            Coordinate coordinate = Coordinate.create(vehicleModel.latitude.doubleValue(), vehicleModel.longitude.doubleValue());
            clusterItems.add(new CarClusterItem(coordinate));
        }
        view.getMapViewHolder().setCarsClusterItems(clusterItems);
        view.getMapViewHolder().updateCarsCluster();
    }

    private void zoomToLocation() {
        // The form's pickup takes priority over the device location.
        BookingLocation fromLocation = FORM.instance().getFromAddress();

        if (fromLocation != null) {
            zoomToBookingLocation(fromLocation);
            return;
        }

        zoomToDeviceLocation();
    }

    @Override
    public void onZoomChanged() {
        super.onZoomChanged();
        // Clustering depends on zoom level, so the cluster is recomputed after each zoom change.
        view.getMapViewHolder().updateCarsCluster();
    }

    private void zoomToDeviceLocation() {
        if (locationUseCase.hasLocation()) {
            zoomToCoordinate(locationUseCase.getLatestPosition());
            return;
        }

        // With no fix yet, the address view shows searching, a new fix is requested, and the pin
        // is set idle.
        view.getPickAddressView().setSearchingForAddress();
        refreshAndZoomToDeviceLocation();
        view.getPinViewHolder().setStateIdle();
    }

    private void refreshAndZoomToDeviceLocation() {
        // The listener is set before refreshing so the new fix reaches it. Each fix turns on the
        // my-location layer, zooms, and re-checks the return-trip suggestion, which depends on
        // distance to the device.
        locationUseCase.setDeviceLocationUpdateListener(coordinate -> {
            view.getMapViewHolder().setShowMyLocation(true);
            zoomToCoordinate(coordinate);
            validateShowBookReturnTripMessage();
        });

        locationUseCase.refreshLocation(LocationService.LocationPriority.BALANCED);
    }

    private void fetchActiveTrips() {
        activeTripsDisposable.dispose();
        // Uses only the first emission and keeps trips whose status is active now. Example: [A
        // active, B completed] delivers [A]. Errors are ignored, leaving the previously known
        // trips in place.
        activeTripsDisposable =
                view.getUseCases()
                        .getTripUseCase()
                        .fetchActiveTrips()
                        .toFlowable()
                        .take(1)
                        .flatMapIterable(list -> list)
                        .filter(trip -> trip.status().isActiveNowApi())
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onActiveTripsReceived, Inform::ignoreError);
    }

    private void registerActiveUserUpdatedDisposable() {
        // Any earlier subscription is dropped so one listener remains. onActiveUserUpdated then
        // runs on the main thread for every emitted user.
        activeUserDisposable.dispose();

        if (activeUserDisposable.isDisposed()) {
            activeUserDisposable = view.getUseCases().getUserUseCase()
                    .getActiveUserStream()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onActiveUserUpdated, Inform::ignoreError);
        }
    }

    private void registerActivePaymentsDisposable() {
        // Each emitted payment list leads onPaymentsUpdated to reset the form's payment to the
        // provider's default.
        activePaymentsDisposable.dispose();

        activePaymentsDisposable = view.getUseCases().getPaymentsUseCase().getPaymentListStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPaymentsUpdated, Inform::ignoreError);
    }

    private void registerActiveTripUpdatesDisposable(TripId tripId) {
        // Both are disposed first so only one trip is followed at a time. The monitor's emitted
        // items are ignored because its job is only to keep polling every 5000 ms until the trip
        // is inactive.
        bookingUpdatedDisposable.dispose();
        monitorBookingDisposable.dispose();
        bookingUpdatedDisposable =
                view.getUseCases()
                        .getTripUseCase()
                        .getBookingStream(tripId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onTripUpdated, Inform::ignoreError);

        monitorBookingDisposable =
                view.getUseCases()
                        .getTripUseCase()
                        .monitorBookingUntilInactive(tripId, ACTIVE_STATUS_UPDATE_FREQUENCY)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Inform::noOp, Inform::ignoreError);
    }

    private void onTripUpdated(Booking trip) {
        Translate translator = view.getUseCases().getTranslator();

        // A completed trip becomes the rating candidate only if it allows feedback. A completed
        // trip without feedback changes nothing, and any other status updates the active-trip
        // status text.
        if (trip.status().isCompleted()) {
                if (trip.canLeaveFeedback()) {
                    setFeedbackBooking(trip);
                }
            } else {
            view.getActiveTripsViewHolder().updateActiveTripStatus(trip, translator);
        }
    }

    private void showRateTripStatus(Booking trip) {
        Translate translator = view.getUseCases().getTranslator();

        // The view is filled with the trip before it is shown.
        view.getRateTripViewHolder().update(trip, translator);
        view.getRateTripViewHolder().show(null);
    }

    /**
     * User clicked on the rate trip status, shows the rate trip dialog for the booking
     */
    @Override
    public void didPressRateTripStatus(Booking trip) {
        super.didPressRateTripStatus(trip);

        // RateTripDialog.DIALOG_TAG is passed as the dialog's tag.
        view.showDialog(RateTripDialog.newInstance(trip), RateTripDialog.DIALOG_TAG);
    }

    private void onActiveTripsReceived(List<PartialBooking> activeTrips) {
        // The view gets the list before the branches. With no trips, a rateable completed trip is
        // looked up and active trips are cleared. A single trip is followed live; several trips
        // get no per-trip updates.
        view.getActiveTripsViewHolder().updateActiveTrips(activeTrips);

        if (activeTrips.isEmpty()) {
            validateHasRateableTrips();
            setActiveTrips(null);
            return;
        }

        if (activeTrips.size() == 1) {
            registerActiveTripUpdatesDisposable(activeTrips.get(0).id());
        }

        setActiveTrips(activeTrips);
        // The return-trip check runs only when at least one active trip exists.
        // refreshAndZoomToDeviceLocation also triggers it.
        validateShowBookReturnTripMessage();
    }

    private void validateHasRateableTrips() {
        //Check if the latest completed trip can get feedback
        onFetchCompletedBookingDisposable =
                view.getUseCases()
                        .getTripUseCase()
                        .getTripsStream()
                        .flatMapIterable(list -> list)
                        .filter(trip -> trip.status() == TripStatus.Completed)
                        .take(1)
                        .flatMapSingle(trip -> view.getUseCases().getTripUseCase().fetchBookingTrip(trip.id()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onFetchCompletedBookingSuccess, this::onFetchCompletedBookingError);
    }

    private void onFetchCompletedBookingSuccess(Booking trip) {
        // A completed booking that no longer accepts feedback leaves the current candidate
        // unchanged.
        if (trip.canLeaveFeedback()) {
            setFeedbackBooking(trip);
        }
    }

    private void onFetchCompletedBookingError(Throwable throwable) {
        setFeedbackBooking(null);
    }

    @Override
    public void onConnectivityStatusChange(@Nonnull ConnectivityHelper.ConnectivityStatus connectivityStatus) {
        super.onConnectivityStatusChange(connectivityStatus);

        // When the connection returns, address, trips, payments and terms are fetched again and
        // the interface is enabled. Any other status disables the interface.
        if (connectivityStatus == ConnectivityHelper.ConnectivityStatus.AVAILABLE) {
            fetchCloseToLocation();
            fetchActiveTrips();
            fetchAvailablePayments();
            validateHasAcceptUserTerms();
            view.getPickAddressView().enableInterface();
        } else {
            view.getPickAddressView().disableInterface();
        }
    }

    @Override
    public void onFetchBookingTripSuccess(Pair<Booking, GetBookingDirectionsResponseModel> response) {
        super.onFetchBookingTripSuccess(response);

        // Route coordinates are attached only when directions came back. The booked state then
        // receives the built trip.
        BookingTrip.Builder trip = BookingTrip.fromBooking(response.first);

        if (response.second != null) {
            trip.setRouteCoordinates(response.second.coordinateModels);
        }

        BookingFlow.getInstance().setBookedState(trip.build());
    }

    private void onActiveUserUpdated(UserEntity userEntity) {
        UserUseCase userUseCase = view.getUseCases().getUserUseCase();

        ContactInfo contactInfo = userUseCase.getContactInfo();

        // Contact info and custom fields are copied into the form on every emission, authorized or
        // not.
        FORM.builder.setContactInfo(contactInfo);


        Map<Integer, String> requiredPaymentsInfo = new HashMap<>();

        // Keyed by field id, so a duplicate id keeps the last field's data.
        for (CustomField field : userEntity.getCustomFields()) {
            requiredPaymentsInfo.put(field.getId(), field.getData());
        }

        FORM.builder.setRequiredPaymentInfo(requiredPaymentsInfo);


        if (userEntity.isAuthorized()) {
            return;
        }

        // An unauthorized user who is still logged in is logged out and told so. They are sent to
        // the splash screen only when anonymous accounts are disabled. A user who is not logged in
        // gets an anonymous account, and a network error shows if creating it fails.
        if (userUseCase.isLoggedIn()) {
            userUseCase.logoutUser();

            showGenericModalDialog(
                    new MessageData(
                            null,
                            StringKey.fromId(R.string.user_logged_out_title),
                            StringKey.fromId(R.string.user_logged_out_message),
                            BaseDialogFragment.DIALOG_OK,
                            null));

            if (!view.getUseCases().getClientConfigUseCase().getClientConfig().isAnonymousAccountsEnabled()) {
                view.showSplashScreenActivity();
            }
        } else {
            if (!userUseCase.createAnonymousUser()) {
                view.showGenericNetworkError();
            }
        }
    }

    private void stopMonitoringActiveBooking() {
        // Matches onActiveTripsReceived, which only starts monitoring when exactly one active trip
        // exists.
        if (activeTrips != null && activeTrips.size() == 1) {
            view.getUseCases()
                    .getTripUseCase()
                    .stopMonitoringBooking(activeTrips.get(0).id());
        }
    }

    private void onPaymentsUpdated(List<Payment> payments) {
        // The emitted list itself is unused. The provider's default payment is always what gets
        // selected.
        Payment defaultPayment = view.getUseCases().getPaymentsProvider().getDefaultPayment();
        FORM.builder.setSelectedPayment(defaultPayment);
    }

    /**
     * Zooms to the nearest known location from the user's favorites and recently visited
     * addresses. If none is found, falls back to the regular zoom to location
     */
    private void zoomToClosestBookingLocation() {
        // The first favorites emission is zipped with the last visited addresses. The distance
        // mapping runs before switching to the main thread, and any error falls back to
        // zoomToLocation.
        if (this.zoomToClosestBookingLocationDisposable.isDisposed()) {
            this.zoomToClosestBookingLocationDisposable = view.getUseCases().getSearchUseCase()
                    .favoriteAddressesStream()
                    .take(1)
                    .singleOrError()
                    .zipWith(
                            view.getUseCases().getTripUseCase().getLastVisitedAddresses(),
                            Pair::new
                    )
                    .map(this::getClosestPopularAddress)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::zoomToClosestLocation,
                            throwable -> zoomToLocation()
                    );
        }
    }

    private void zoomToClosestLocation(BookingLocation bookingLocation) {
        //The flowable will return NONE if there is no location found that is close enough
        if (bookingLocation == null || bookingLocation.equals(BookingLocation.NONE)) {
            zoomToLocation();
            return;
        }

        // A match becomes the form's pickup before zooming, so later callbacks read it from the
        // form.
        FORM.builder.setFromAddress(bookingLocation);

        zoomToBookingLocation(bookingLocation);

        view.getPinViewHolder().setStateIdle();
    }

    /**
     * Looks through the user's favorite addresses and recently visited addresses for one close to
     * the latest device position
     *
     * @return a known close location to GPS coordinates, or NONE
     */
    @Nonnull
    private BookingLocation getClosestPopularAddress(Pair<List<FavoriteAddress>, List<Address>> favAndPopularAddresses) {
        // Without a device position nothing can be compared, so NONE is returned.
        if (locationUseCase.getLatestPosition() == null) {
            return BookingLocation.NONE;
        }

        Coordinate latestCords = locationUseCase.getLatestPosition();
        // -1 marks that no favorite within range has been found yet.
        float closestFavoriteDistanceMeters = -1;
        FavoriteAddress topFavoriteAddressMatch = null;

        for (FavoriteAddress favAddress : favAndPopularAddresses.first) {
            float distance = MapsUtil.distanceBetween(latestCords, favAddress.location());
            //If this favorite is closer than the rest, we set this as the most prominent user favorite location
            if (distance <= CLOSE_TO_FAVORITE_DISTANCE_METERS) {
                // Among favorites within 50 m, the nearest wins. Example: favorites at 30 m and 45
                // m pick the 30 m one, and one at 60 m is ignored.
                if (closestFavoriteDistanceMeters < 0 || distance < closestFavoriteDistanceMeters) {
                    topFavoriteAddressMatch = favAddress;
                    closestFavoriteDistanceMeters = distance;
                }
            }
        }
        if (topFavoriteAddressMatch != null) {
            return BookingLocation.create(BookingLocation.Type.FROM, StreetLocationAddress.create(topFavoriteAddressMatch.toAddress()));
        }

        // Reached only when no favorite matched. The same 50 m limit applies, but the first
        // address in list order within range is taken, not the nearest.
        for (Address address : favAndPopularAddresses.second) {
            float distance = MapsUtil.distanceBetween(latestCords,
                    Coordinate.create(address.getLatitude().doubleValue(), address.getLongitude().doubleValue()));
            if (distance <= CLOSE_TO_FAVORITE_DISTANCE_METERS) {
                return BookingLocation.create(BookingLocation.Type.FROM, StreetLocationAddress.create(address));
            }
        }

        return BookingLocation.NONE;
    }

    @Override
    protected void fetchRegionData(Coordinate coordinate) {
        // The fleet message is cleared and any pending region request cancelled so only the newest
        // response applies. Campaign regions are evaluated at once from the coordinate, without
        // waiting for the response.
        fleetMessage = null;
        locationUseCase.cancelRegionDataRequest();

        super.fetchRegionData(coordinate);
        handleCampaignRegions(coordinate);
    }

    @Override
    public void onRegionDataRequestSuccess(GetRegionDataResponseModel response) {
        super.onRegionDataRequestSuccess(response);

        regionDataResponseModel = response;
        fleetMessage = response.message;

        // A fleet message removes cars and ETA from the map.
        if ((fleetMessage != null)) {
            removeFleetInformationFromMap();
        }

        // With an empty fleet that the config requires, a user who panned there only loses fleet
        // info, while a user placed there automatically gets the blocking overlay. A served
        // location hides the overlay.
        if(userHasLocationAndFleetIsEmpty(response)){
            if(userHasPannedOnMap){
                removeFleetInformationFromMap();
            }else{
                showLocationUnavailable();
            }

        } else {
            hideLocationUnavailable();
        }
    }

    public void removeFleetInformationFromMap() {
        view.getMapViewHolder().resetCarCluster();
        view.getPinViewHolder().setEta(null);
        // The pending vehicle request is cancelled so a late response can't redraw cars after they
        // were removed.
        locationUseCase.cancelVehiclesCloseByRequest();
    }

    public boolean userHasLocationAndFleetIsEmpty(GetRegionDataResponseModel response) {
        ClientConfigEntity config = view.getUseCases().getClientConfigUseCase().getClientConfig();
        // A null availability setting counts as false. The fleet check only matters when the
        // device location is known.
        return config.getRequireFleetAvailability() != null
                && config.getRequireFleetAvailability()
                && response.fleets.isEmpty()
                && locationUseCase.hasLocation();


    }

    public void hideLocationUnavailable() {
        view.getMapViewHolder().setEnableUserInteraction(true);
        view.getLocationUnavailableViewHolder().hide(null);
    }

    public void showLocationUnavailable() {
        if(FORM.instance().getFromAddress() != null){
            // The pickup's city is added to the event when a pickup exists.
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.OPEN_LOCATION_UNAVAILABLE, FORM.instance().getFromAddress().getCity());
        }else {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.OPEN_LOCATION_UNAVAILABLE);
        }
        removeFleetInformationFromMap();

        // Hides the three status views and disables map interaction until hideLocationUnavailable
        // restores it. The message is a translated template with the app's translated name
        // inserted.
        view.getRateTripViewHolder().hide(null);
        view.getHappyHourViewHolder().hide(null);
        view.getActiveTripsViewHolder().hide(null);

        Translate translate = view.getUseCases().getTranslator();
        String message = translate.fromId(R.string.dialog_location_unavailable_message, translate.fromId(R.string.app_name));
        view.getLocationUnavailableViewHolder().setLocationMessage(message);
        view.getMapViewHolder().setEnableUserInteraction(false);
        view.getLocationUnavailableViewHolder().show(null);
    }

    @Override
    public void onLocationUnavailablePickAddressClicked() {
        super.onLocationUnavailablePickAddressClicked();

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.LOCATION_UNAVAILABLE_ADDRESS_TAP);
        // Picking an address by search is the way out of the overlay, since map interaction is
        // disabled.
        BookingFlow.getInstance().setState(BookingFlow.State.FROM_SEARCH);
    }

    public void drawCampaignRegions() {
        ClientConfigEntity clientConfig = view.getUseCases().getClientConfigUseCase().getClientConfig();
        if (clientConfig.getCampainRegions() == null) return;

        // Called from presenterDidBecomeActive, so whether a zone is active is judged at that
        // moment. A zone whose window opens later is not drawn until the next activation.
        for (CampainRegion campainRegion : clientConfig.getCampainRegions()) {
            if (isHappyHourCampaignActive(campainRegion)) {
                view.getMapViewHolder().showHappyHourZone(campainRegion.getCoordinates());
            }
        }
    }

    @Override
    public void onMapViewCameraMoveStarted() {
        super.onMapViewCameraMoveStarted();
        // Only moves the user starts, by gesture or the map's own controls, reach here; the
        // presenter's own zooms do not.
        userHasPannedOnMap = true;
    }

    @Override
    public void onRegionDataRequestError(Throwable t) {
        // No extra handling. regionDataResponseModel keeps the previous response, and fleetMessage
        // stays null because fetchRegionData cleared it.
        super.onRegionDataRequestError(t);

    }

    private void validateShowETA() {
        // Null or -1 leaves the pin's ETA unchanged. Minutes are rounded up: 125 s is 2.08 min and
        // shows "3", 600 s shows "10", and 601 s is above 10 and shows "10+".
        if (vehiclesResponseModel.estimatedPickupInSeconds != null
                && vehiclesResponseModel.estimatedPickupInSeconds != -1) {
            float etaInMinutes =
                    (float) vehiclesResponseModel.estimatedPickupInSeconds / 60;
            String eta = String.valueOf((int) Math.ceil(etaInMinutes));
            if (etaInMinutes > 10) {
                eta = "10+";
            }
            view.getPinViewHolder().setEta(eta);
        }

        List<VehicleModel> vehicles = vehiclesResponseModel.vehicles;
        // A null or empty vehicle list leaves the existing car markers in place.
        if (vehicles != null && !vehicles.isEmpty()) {
            handleCloseByVehicles(vehicles);
        }
    }


    private void validateShowBookReturnTripMessage(){
        if(recentTripDisposable.isDisposed()){
            // Checks the first active-trips emission. The loop stops at the first trip that is
            // with the customer or whose pickup is fewer than 4 whole hours from now (past pickups
            // give negative hours), and hides the suggestion. Example: 3 h 59 m ahead gives 3 and
            // hides, while 5 h continues to the next trip.
            recentTripDisposable =
                    view.getUseCases().getTripUseCase().getActiveTripsStream()
                            .take(1)
                            .flatMapCompletable(trips -> {
                                for(PartialBooking booking : trips){
                                    if(booking.status() == TripStatus.WithCustomer){
                                        view.getReturnTripViewHolder().hide(null);
                                        return Completable.complete();
                                    }
                                    int hours = Hours.hoursBetween(DateUtil.now(), booking.pickupTime()).getHours();
                                    if(hours < 4){
                                        view.getReturnTripViewHolder().hide(null);
                                        return Completable.complete();
                                    }
                                }
                                // When no trip blocks, the latest completed trip is judged on the
                                // main thread. A valid one is shown, and none hides the view. Any
                                // error also hides it.
                                return getLastCompletedBooking()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .filter(this::haveValidReturnTripSuggestion)
                                        .singleElement()
                                        .doOnSuccess(this::onReturnTripSuggestion)
                                        .doOnComplete(() -> view.getReturnTripViewHolder().hide(null))
                                        .ignoreElement();
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Inform::noOp, throwable -> view.getReturnTripViewHolder().hide(null));
        }
    }

    private Flowable<PartialBooking> getLastCompletedBooking() {
        // Returns the first Completed trip across the trips stream, or completes empty if none
        // arrives.
        return view.getUseCases().getTripUseCase().getTripsStream()
                .flatMapIterable(list -> list)
                .filter(trip -> trip.status() == TripStatus.Completed)
                .take(1);
    }

    private boolean haveValidReturnTripSuggestion(PartialBooking lastCompletedBooking) {
        // The window is a pickup between 4 h and 1 h ago, plus a device within 120 m of that
        // trip's destination (route "to"). Example: a pickup 2 h ago at 80 m qualifies, and one 30
        // min ago does not.
        boolean pickedUpOverAnHourAgo = lastCompletedBooking.pickupTime().isBefore(DateUtil.now().minusHours(1));
        boolean tripNotOlderThanTypicallyRelevant = lastCompletedBooking.pickupTime().isAfter(DateUtil.now().minusHours(4));

        boolean permissionGranted = locationUseCase.hasLocation();
        boolean pickupLocationIsCloseEnoughToUser = permissionGranted
                && MapsUtil.distanceBetween(lastCompletedBooking.route().getTo().getCoordinate(), locationUseCase.getLatestPosition()) <= CLOSE_TO_COMPLETED_TRIP_DISTANCE_METERS;

        return pickedUpOverAnHourAgo && tripNotOlderThanTypicallyRelevant && pickupLocationIsCloseEnoughToUser;
    }

    private void onReturnTripSuggestion(PartialBooking trip) {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.PRESENT_RETURN_TRIP);
        view.getReturnTripViewHolder().setBooking(trip);
        view.getReturnTripViewHolder().show(null);
    }

    @Override
    public void onBookReturnTripClicked(@Nullable PartialBooking booking) {
        super.onBookReturnTripClicked(booking);

        // A null booking is ignored. Otherwise the dialog is opened with the booking's id.
        if (booking == null) {
            return;
        }

        view.showDialog(BookTripDialog.newInstanceBookReturnTrip(booking.id()));
    }

    @Override
    public void onBookTripDialogNextClicked(TripRoute route) {
        super.onBookTripDialogNextClicked(route);

        // The form is reset first, then the pickup is always set and destination and via only when
        // present, before jumping to trip calculation.
        resetFormToDefaultValues();
        view.getReturnTripViewHolder().hide(null);

        FORM.builder.setFromAddress(BookingLocation.create(BookingLocation.Type.FROM, route.getFrom()));
        if (route.hasTo()) {
            FORM.builder.setToAddress(BookingLocation.create(BookingLocation.Type.TO, route.getTo()));
        }
        if (route.hasVia()) {
            FORM.builder.setViaAddress(BookingLocation.create(BookingLocation.Type.VIA, route.getVia()));
        }
        BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);
    }

    /**
     * Sets the text and visibility of the status button for happy hour
     */
    private void showHappyHourStatus(boolean visible) {
        if (visible) {
            // Requires FORM.happyHourCampaignRegion to be non-null. evaluateStatus only passes
            // true when canShowHappyHourStatus confirms that. The region's amount and currency are
            // formatted with the config's default currency and inserted into the translated button
            // text.
            String amount
                    = BookingPriceFormatter.formatPrice(
                    FORM.happyHourCampaignRegion.getAmount(),
                    FORM.happyHourCampaignRegion.getCurrency(),
                    view.getUseCases().getClientConfigUseCase().getClientConfig().getDefaultCurrency(),
                    false
            );

            String buttonText = view.getUseCases().getTranslator()
                    .fromId(R.string.happy_hour_status_button_text, amount);

            view.getHappyHourViewHolder().setStatusButtonText(buttonText);
            view.getHappyHourViewHolder().show(null);
        } else {
            view.getHappyHourViewHolder().hide(null);
        }
    }

    /**
     * User clicked on happy hour button, starting happy hour state
     */
    @Override
    public void didClickHappyHourButton() {
        // Starts happy hour regardless of isFirstCloseToRequest. This is the manual route once the
        // automatic start has been used up.
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.HAPPY_HOUR_TAP);
        startHappyHourState();
    }

    /**
     * We can only show the active trip status button if we have at least one active trip
     */
    private boolean canShowActiveTripStatus() {
        return activeTrips != null && !activeTrips.isEmpty();
    }

    /**
     * We can only show the happy hour status as long as we have a non null happy hour campaign region
     */
    private boolean canShowHappyHourStatus() {
        return FORM.happyHourCampaignRegion != null;
    }

    /**
     * We can only show the rate trip status button if we have access to non null booking
     *
     * @return true if we have a non null booking for which we can leave feedback
     */
    private boolean canShowRateTripStatus() {
        return feedbackBooking != null;
    }

    /**
     * Set new active trips retrieved from the network
     */
    private void setActiveTrips(@Nullable List<PartialBooking> activeTrips) {
        // Both null is a no-op, and so is a new non-null list with the same ids. Every other
        // change re-runs evaluateStatus.
        if (this.activeTrips == null && activeTrips == null) {
            return;
        } else if (this.activeTrips == null) {
            //normal case, no value, has value now
            this.activeTrips = activeTrips;
        } else if (activeTrips != null) {
            //check if the two lists differ, comparing the trip ids one by one
            boolean sameItems = this.activeTrips.size() == activeTrips.size();

            // Ids are compared by position, so [A, B] against [B, A] counts as a change. Identical
            // ids with changed statuses do not.
            for (int i = 0; sameItems && i < this.activeTrips.size(); i++) {
                if (!this.activeTrips.get(i).id().equals(activeTrips.get(i).id())) {
                    sameItems = false;
                }
            }

            if (sameItems) {
                return;
            }
            this.activeTrips = activeTrips;
        } else {
            // A null list clears the stored trips, which hides the active-trip status.
            this.activeTrips = null;
        }


        evaluateStatus();
    }

    private void setFeedbackBooking(@Nullable Booking trip) {
        // Compared by reference, so a newly fetched copy of the same booking still replaces the
        // stored one and re-runs evaluateStatus.
        if (this.feedbackBooking == trip) {
            return;
        }

        this.feedbackBooking = trip;
        evaluateStatus();
    }

    private void evaluateStatus() {
        //One can only show happy hour status if there are no active trips
        boolean showHappyHourStatus = !canShowActiveTripStatus() && canShowHappyHourStatus();
        //We only want to show one at a time. Priority is given to happy hour
        boolean showRateTripStatus = !showHappyHourStatus && canShowRateTripStatus();

        // Active trips are shown independently of the other two. Example: active trips plus a
        // rateable booking and no happy hour show both active and rate-trip. With a happy-hour
        // region as well, only active trips show. With no active trips, happy hour wins over
        // rate-trip.
        if (canShowActiveTripStatus()) {
            view.getActiveTripsViewHolder().show(null);
        } else {
            view.getActiveTripsViewHolder().hide(null);
        }

        showHappyHourStatus(showHappyHourStatus);

        if (showRateTripStatus) {
            showRateTripStatus(feedbackBooking);
        } else {
            view.getRateTripViewHolder().hide(null);
        }
    }
}
