/*
 * Shared map behaviour for booking presenters that keeps the pin, the address panel and location
 * lookups in step with the map camera. Camera events run in order. Move started sets the pin
 * moving. Each move update clears coordinate markers and cancels the device-location listener and
 * any pending close-to, region and vehicle requests. Idle sets the pin idle and looks up the
 * address at the camera centre, passing this presenter as the listener. Other helpers draw FROM,
 * TO and VIA markers from the form or from an active booking, and frame the camera on them.
 */
package com.landavik.booking.presenter;

import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.PresetBookingData;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.models.Booking;
import com.landavik.booking.ui_components.MapButton;
import com.landavik.content.booking.map.viewholder.CarsOnMapController;
import com.landavik.content.booking.pick.PickAddressView;
import com.landavik.content.location.LocationUseCase;
import com.landavik.location.Coordinate;
import com.landavik.map.MapViewHolder;
import com.landavik.models.address.StreetLocation;
import com.landavik.util.CrashUtil;
import com.landavik.util.MapsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MapPresenterBase extends PresenterBase {

	/**
	 * Marker types drawn on activation. It defaults to every type, and subclasses may narrow it
	 * before presenterDidBecomeActive runs.
	 */
	protected BookingLocation.Type[] visibleLocationMarkers = BookingLocation.Type.list();

	protected LocationUseCase locationUseCase;

	/**
	 * Puts the position button in the top-right slot and lets the user drag the map.
	 */
	public MapPresenterBase() {
		topRightButtonType = MapButton.Type.POSITION;
		mapInteractionEnabled = true;
	}

	@Override
	public void presenterDidBecomeActive() {
		super.presenterDidBecomeActive();

		locationUseCase = view.getUseCases().getLocationUseCase();

		// Sets the zoom threshold the cars controller works with; onZoomChanged feeds it each new
		// zoom level afterwards.
		view.getCarsOnMapController().setMinAcceptedMapZoomLevel(CarsOnMapController.MIN_ZOOM_LEVEL_TO_SHOW_CARS);

		showLocationMarkersInBookingForm(visibleLocationMarkers);

		if (locationUseCase.hasLocation()) {
			view.getMapViewHolder().setShowMyLocation(true);
		}

		view.topLeftButton().setEnabled(true);
	}

	@Override
	public void invalidate() {
		super.invalidate();

		// Reset the cars on map controller
		view.getCarsOnMapController().reset();

		// Pending close-to and vehicle lookups are cancelled on leaving, alongside the cars reset.
		locationUseCase.cancelCloseToLocationRequest();
		locationUseCase.cancelVehiclesCloseByRequest();
	}

	@Override
	public void didClickTopRightButton() {
		AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.UPDATE_POSITION_TAP);

		super.didClickTopRightButton();

		// zoomToCoordinate calls onMapViewCameraMoveUpdate, which clears this listener again, so
		// later device updates don't keep moving the camera.
		locationUseCase.setDeviceLocationUpdateListener(coordinate -> {
			view.getMapViewHolder().setShowMyLocation(true);
			zoomToCoordinate(coordinate);
		});

		locationUseCase.requestDeviceLocation();
	}

	@Override
	public void onMapViewCameraIdle() {
		super.onMapViewCameraIdle();

		view.getPinViewHolder().setStateIdle();
		// Each time the camera comes to rest, a fresh address lookup runs for its centre.
		fetchCloseToLocation();
	}

	@Override
	public void onAddressFieldClicked() {
		super.onAddressFieldClicked();
		AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SEARCH_ADDRESS_TAP);
	}

	@Override
	public void onSearchIconClicked() {
		super.onSearchIconClicked();
		AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SEARCH_ICON_TAP);
	}

	@Override
	public void didPressRateTripStatus(Booking booking) {
		super.didPressRateTripStatus(booking);
		AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.RATE_TAP);
	}

	@Override
	public void onMapViewCameraMoveStarted() {
		super.onMapViewCameraMoveStarted();

		AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.MOVE_MAP);

		view.getPinViewHolder().setStateMoving();
	}

	@Override
	public void onMapViewCameraMoveUpdate() {
		super.onMapViewCameraMoveUpdate();

		// Runs repeatedly while the camera moves. Dropping the listener also stops a pending
		// position-button request from pulling the camera back while the user drags.
		view.getMapViewHolder().clearCoordinateMarkers();

		// Cancel possible ongoing operations
		locationUseCase.setDeviceLocationUpdateListener(null);
		locationUseCase.cancelCloseToLocationRequest();
		locationUseCase.cancelRegionDataRequest();
		locationUseCase.cancelVehiclesCloseByRequest();
	}

	@Override
	public void onZoomChanged() {
		view.getCarsOnMapController().onMapZoomLevelUpdated(view.getMapViewHolder().getMapZoomLevel());
	}

	@Override
	public void onCloseToLocationRequestSuccess(StreetLocation closeToLocation) {
		super.onCloseToLocationRequestSuccess(closeToLocation);
	}

	protected void fetchCloseToLocation() {
		PickAddressView pickAddressView = view.getPickAddressView();
		// Shows the fetching state and disables the progress buttons; the completion callback in
		// zoomToBookingLocation re-enables them.
		pickAddressView.setFetchingAddress();
		pickAddressView.disableProgressButtons();

		locationUseCase.fetchCloseToLocation(view.getMapViewHolder().currentPosition(), this);
	}

	protected void fetchETAToLocation(StreetLocation closeToLocation) {
		locationUseCase.fetchVehiclesCloseBy(closeToLocation, this);
	}

	protected void fetchRegionData(Coordinate coordinate) {
		// Cancelling first leaves only the latest coordinate's region request pending.
		locationUseCase.cancelRegionDataRequest();
		locationUseCase.fetchRegionData(coordinate, this);
	}

	protected void showAllLocationMarkersInBookingForm() {
		showLocationMarkersInBookingForm(BookingLocation.Type.FROM, BookingLocation.Type.TO, BookingLocation.Type.VIA);
	}

	/**
	 * Each of the three types is either drawn at the form's current location or removed. Example:
	 * passing only FROM keeps a FROM marker (if the form has one) and removes TO and VIA, while
	 * passing nothing removes all three.
	 */
	protected void showLocationMarkersInBookingForm(BookingLocation.Type... types) {
		List<BookingLocation.Type> typeList = Arrays.asList(types);

		addOrRemoveLocationMarker(BookingLocation.Type.FROM, typeList.contains(BookingLocation.Type.FROM), FORM.getCurrentFromLocation());
		addOrRemoveLocationMarker(BookingLocation.Type.TO, typeList.contains(BookingLocation.Type.TO), FORM.getCurrentToLocation());
		addOrRemoveLocationMarker(BookingLocation.Type.VIA, typeList.contains(BookingLocation.Type.VIA), FORM.getCurrentViaLocation());
	}

	public void addOrRemoveLocationMarker(BookingLocation.Type type, boolean showLocation, BookingLocation bookingLocation) {
		MapViewHolder mapViewHolder = view.getMapViewHolder();

		// A requested type with no location in the form is removed rather than left showing an old
		// marker.
		if (showLocation && bookingLocation != null) {
			mapViewHolder.setLocationMarker(type, bookingLocation.getLocation().getCoordinate());
		} else {
			mapViewHolder.removeMarkersOfType(type);
		}
	}

	protected void showLocationMarkersFromActiveTrip(Booking booking) {
		MapViewHolder mapViewHolder = view.getMapViewHolder();

		// A null booking leaves existing markers in place, but the camera still zooms to whichever
		// markers are shown.
		if (booking != null) {
			if (booking.fromAddress() != null) {
				mapViewHolder.setLocationMarker(BookingLocation.Type.FROM, booking.fromAddress().getCoordinate());
			} else {
				mapViewHolder.removeMarkersOfType(BookingLocation.Type.FROM);
			}

			if (booking.toAddress() != null) {
				mapViewHolder.setLocationMarker(BookingLocation.Type.TO, booking.toAddress().getCoordinate());
			} else {
				mapViewHolder.removeMarkersOfType(BookingLocation.Type.TO);
			}

			if (booking.viaAddress() != null) {
				mapViewHolder.setLocationMarker(BookingLocation.Type.VIA, booking.viaAddress().getCoordinate());
			} else {
				mapViewHolder.removeMarkersOfType(BookingLocation.Type.VIA);
			}
		}

		mapViewHolder.zoomToLocationMarkers(BookingLocation.Type.FROM, BookingLocation.Type.TO, BookingLocation.Type.VIA);
	}

	protected void jumpToCoordinate(Coordinate coordinate) {
		final MapViewHolder mapViewHolder = view.getMapViewHolder();

		// Moves without animation, then calls the idle handler directly so the address lookup runs
		// for the new centre.
		mapViewHolder.setToPosition(coordinate, 17.0F);

		onMapViewCameraIdle();
	}

	protected void zoomToCoordinate(Coordinate coordinate) {
		final MapViewHolder mapViewHolder = view.getMapViewHolder();

		// Called before starting the animation to clear markers and cancel lookups tied to the old
		// position; a camera already there calls back at once and fetches again.
		onMapViewCameraMoveUpdate();

		mapViewHolder.zoomToPosition(coordinate, 17.0F, onCameraMoveComplete -> onMapViewCameraIdle());
	}

	protected void zoomToBookingLocation(final BookingLocation bookingLocation) {
		final MapViewHolder mapViewHolder = view.getMapViewHolder();

		// On arrival, a FROM location also triggers ETA and region lookups, which read the form's
		// current from location rather than the argument. Any type re-enables the progress
		// buttons. The street name is shown at once, before the animation ends.
		mapViewHolder.zoomToPosition(bookingLocation.getLocation().getCoordinate(), 17.0F, onCameraMoveComplete -> {
			if (bookingLocation.getType() == BookingLocation.Type.FROM) {
				StreetLocation closeToLocation = FORM.getCurrentFromLocation().getLocation();

				fetchETAToLocation(closeToLocation);
				fetchRegionData(closeToLocation.getCoordinate());
			}

			view.getPickAddressView().enableProgressButtons();
		});

		view.getPickAddressView().setStreetName(bookingLocation.getStreetName());
	}

	protected void zoomToBookingPresetData() {
		PresetBookingData tripHint = BookingFlow.getInstance().getPresetBookingData();
		// Preset data must exist. Otherwise a bad state is reported through CrashUtil and the
		// camera is left where it is.
		if (tripHint == null) {
			CrashUtil.reportBadStateOrCrash("Not allowed to call this method when preset booking data is null");
			return;
		}

		List<Coordinate> coordinates = Arrays.asList(tripHint.from(), tripHint.to());
		view.getMapViewHolder().zoomCameraToArea(coordinates);
	}

	protected void zoomToBookingArea() {
		final MapViewHolder mapViewHolder = view.getMapViewHolder();
		final List<Coordinate> coordinates = new ArrayList<>();

		// Frames the route points plus at most one point per location type.
		if (FORM.routeCoordinates != null) {
			coordinates.addAll(MapsUtil.toCoordinates(MapsUtil.latLngs(FORM.routeCoordinates)));
		}

		Map<BookingLocation.Type, Coordinate> locations = new HashMap<>();

		if (FORM.instance().getFromAddress() != null) {
			locations.put(BookingLocation.Type.FROM, FORM.instance().getFromAddress().getLocation().getCoordinate());
		}

		if (FORM.instance().getToAddress() != null) {
			locations.put(BookingLocation.Type.TO, FORM.instance().getToAddress().getLocation().getCoordinate());
		}

		if (FORM.instance().getViaAddress() != null) {
			locations.put(BookingLocation.Type.VIA, FORM.instance().getViaAddress().getLocation().getCoordinate());
		}

		// The location being edited overrides the form's saved address of the same type. Example:
		// with the form's TO at A and the current booking location TO at B, the camera frames B,
		// not A.
		if (FORM.currentBookingLocation != null) {
			locations.remove(FORM.currentBookingLocation.getType());
			locations.put(FORM.currentBookingLocation.getType(), FORM.currentBookingLocation.getLocation().getCoordinate());
		}

		coordinates.addAll(locations.values());

		mapViewHolder.zoomCameraToArea(coordinates);
	}
}
