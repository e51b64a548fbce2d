/*
 * Drives app start-up. It reads the client config, frames the map, waits for a device position and
 * for the pick-address panel to be laid out, then moves the shared BookingFlow into its first
 * state and hides the splash screen. Two flags, pickAddressHeightUpdated and locationUpdated, gate
 * validateStartBookingFlow. That method is called from the panel callback, from the location
 * success or timeout path and from onInitialTripReceived, so whichever of these arrives last
 * starts the flow. The wait for a position is capped by a delayed runnable posted on a Handler,
 * and each path that no longer needs it cancels it.
 */
package com.landavik.booking.presenter;

import android.os.Handler;

import com.landavik.api.config.MapBoundingBox;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingTime;
import com.landavik.booking.BookingTrip;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripRoute;
import com.landavik.content.location.LocationUseCase;
import com.landavik.error.Inform;
import com.landavik.location.Coordinate;
import com.landavik.location.LocationService;
import com.landavik.map.MapViewHolder;
import com.landavik.network.booking.model.GetBookingDirectionsResponseModel;
import com.landavik.user.ClientConfigEntity;
import com.landavik.util.ConnectivityHelper;
import com.landavik.util.Pair;
import com.crashlytics.android.Crashlytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class InitialPresenter extends PresenterBase {

	/**
	 * After this many milliseconds without a fix, the location half of the gate is released
	 * anyway, so start-up goes on without a position.
	 */
	private static final long DELAY_ABORT_LOCATION_REQUEST_MILLIS = 1500;

	/**
	 * Set by onInitialTripReceived and read once both gate flags are true. A null route skips the
	 * set-trip branch, and a null time becomes BookingTime.NOW.
	 */
	@Nullable
	private BookingTime initialBookingTime;

	@Nullable
	private TripRoute initialTripRoute;

	/**
	 * The same instance is kept so the success, active-booking, set-trip and invalidate paths can
	 * each cancel it with removeCallbacks.
	 */
	@Nullable
	private Runnable abortLocationRequestRunnable;

	private Handler handler = new Handler();

	/**
	 * Both must be true before validateStartBookingFlow picks a flow. Neither is reset in this
	 * class.
	 */
	private boolean pickAddressHeightUpdated;
	private boolean locationUpdated;

	private LocationUseCase locationUseCase;
	private MapViewHolder mapViewHolder;
	private ClientConfigEntity clientConfigEntity;

	/**
	 * Starts as an already-disposed placeholder, so disposeOfDisposables works even when no
	 * subscription was ever registered.
	 */
	private Disposable connectivityChangedDisposable = Disposables.disposed();

	@Override
	public void presenterDidBecomeActive() {
		super.presenterDidBecomeActive();

		checkClientConfigExists();

		locationUseCase = view.getUseCases().getLocationUseCase();

		// With a cached position the location half of the gate is released at once. The map may
		// not exist yet, and in that case onDeviceLocationRequestSuccess skips the camera move.
		if (locationUseCase.hasLocation()) {
			onDeviceLocationRequestSuccess(locationUseCase.getLatestPosition());
		} else {
			// Otherwise it waits for a balanced-priority fix and arms the timeout. Connectivity
			// watching and the favourites refresh happen only in this branch.
			locationUseCase.setDeviceLocationUpdateListener(this::onDeviceLocationRequestSuccess);
			locationUseCase.refreshLocation(LocationService.LocationPriority.BALANCED);

			abortLocationRequestRunnable = this::onDeviceLocationRequestAborted;
			handler.postDelayed(abortLocationRequestRunnable, DELAY_ABORT_LOCATION_REQUEST_MILLIS);

			registerConnectivityStreamDisposable();

			updateFavorites();
		}
	}

	private void checkClientConfigExists() {
		clientConfigEntity = view.getUseCases().getClientConfigUseCase().getClientConfig();

		// Startup continues after this, and onMapReady falls back to a fixed area when
		// clientConfigEntity is null.
		if (clientConfigEntity == null) {
			Crashlytics.logException(new RuntimeException("Got unexpected null pointer exception in Initial presenter"));

			view.showSplashScreenActivity();
		}
	}

	@Override
	public void invalidate() {
		super.invalidate();

		// Stops a pending timeout from firing after the presenter is invalidated.
		handler.removeCallbacks(abortLocationRequestRunnable);
	}

	@Override
	public void disposeOfDisposables() {
		super.disposeOfDisposables();

		connectivityChangedDisposable.dispose();
	}

	@Override
	public void onMapReady(@Nonnull MapViewHolder mapViewHolder) {
		super.onMapReady(mapViewHolder);

		this.mapViewHolder = mapViewHolder;

		// Falls back to the fixed Sweden area when there is no config, no box or an invalid one.
		MapBoundingBox mapBoundingBox = clientConfigEntity != null ? clientConfigEntity.getMapBoundingBox() : null;
		if (mapBoundingBox != null && !mapBoundingBox.isNotValid()) {
			mapViewHolder.moveCameraToArea(mapBoundingBox.getSouthWestCoordinate(), mapBoundingBox.getNorthEastCoordinate());
		} else {
			mapViewHolder.moveCameraToArea(MapViewHolder.SWEDEN_SOUTHWEST, MapViewHolder.SWEDEN_NORTHEAST);
		}

		// The callback marks the panel as laid out, which releases the other half of the gate.
		view.getPickAddressView().show(() -> {
			pickAddressHeightUpdated = true;

			validateStartBookingFlow();
		});

		// The panel text depends on whether a position is already known at the moment the map is
		// ready.
		if (locationUseCase.hasLocation()) {
			view.getPickAddressView().setFetchingAddress();
		} else {
			view.getPickAddressView().setSearchingForAddress();
		}
	}

	@Override
	public void onInitialTripReceived(TripRoute tripRoute, @Nullable BookingTime bookingTime) {
		super.onInitialTripReceived(tripRoute, bookingTime);

		initialTripRoute = tripRoute;
		initialBookingTime = bookingTime;
		validateStartBookingFlow();
	}

	private void onDeviceLocationRequestSuccess(Coordinate coordinate) {
		// The timeout is cancelled and the listener dropped first, so neither a late abort nor
		// later updates re-enter the gate. If the map exists, the camera centres on the fix at
		// zoom 17.
		handler.removeCallbacks(abortLocationRequestRunnable);
		locationUseCase.setDeviceLocationUpdateListener(null);

		if (mapViewHolder != null) {
			mapViewHolder.setShowMyLocation(true);
			mapViewHolder.setToPosition(coordinate, 17.0F);
		}

		locationUpdated = true;
		validateStartBookingFlow();
	}

	private void onDeviceLocationRequestAborted() {
		// Timeout path: the flow starts without a position, and the listener is dropped so a fix
		// arriving later is ignored here.
		locationUseCase.setDeviceLocationUpdateListener(null);

		locationUpdated = true;
		validateStartBookingFlow();
	}

	/**
	 * Order of choice: preset booking data, then an initial active order id from BookingFlow, then
	 * the route from onInitialTripReceived, else a plain FROM_MAP flow. Example: with no preset
	 * data, a null order id and a route set, the set-trip branch runs.
	 */
	private void validateStartBookingFlow() {
		if (pickAddressHeightUpdated && locationUpdated) {
			// Preset booking data takes precedence over everything else
			if (BookingFlow.getInstance().getPresetBookingData() != null) {
				startBookingFlowForPresetBooking();
			} else {
				// Check if an active order is present before proceeding
				String initialActiveOrderId = BookingFlow.getInstance().getInitialActiveOrderId();

				if (initialActiveOrderId != null) {
					startBookingFlowForActiveBooking(initialActiveOrderId);
				} else {
					TripRoute tripRoute = initialTripRoute;

					if (tripRoute != null) {
						startBookingFlowForSetTrip(tripRoute, initialBookingTime);
					} else {
						// Else begin a normal booking flow
						startBookingFlow();
					}
				}
			}
		}
	}

	private void startBookingFlowForPresetBooking() {
		resetFormToDefaultValues();

		//proceed to calculate trip
		BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);

		view.hideSplashScreen();
	}

	private void startBookingFlow() {
		resetFormToDefaultValues();

		// Clears the initial order, time and route held by BookingFlow, so the plain flow starts
		// without leftovers from an earlier start.
		BookingFlow.getInstance().setInitialActiveOrderId(null);
		BookingFlow.getInstance().setInitialBookingTime(null);
		BookingFlow.getInstance().setInitialTripRoute(null);
		BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);

		view.hideSplashScreen();
	}

	private void startBookingFlowForSetTrip(@Nonnull TripRoute tripRoute, @Nullable BookingTime bookingTime) {
		handler.removeCallbacks(abortLocationRequestRunnable);

		resetFormToDefaultValues();

		// A trip without a time is booked for now. Each endpoint is copied into the form only if
		// the route has it, so a route with just from and to leaves via at its reset value.
		if (bookingTime == null) {
			bookingTime = BookingTime.NOW;
		}

		FORM.builder.setBookingTime(bookingTime);

		if (tripRoute.hasFrom()) {
			FORM.builder.setFromAddress(BookingLocation.create(BookingLocation.Type.FROM, tripRoute.getFrom()));
		}

		if (tripRoute.hasVia()) {
			FORM.builder.setViaAddress(BookingLocation.create(BookingLocation.Type.VIA, tripRoute.getVia()));
		}

		if (tripRoute.hasTo()) {
			FORM.builder.setToAddress(BookingLocation.create(BookingLocation.Type.TO, tripRoute.getTo()));
		}

		BookingFlow.getInstance().setState(BookingFlow.State.TRIP_CALCULATION);

		view.hideSplashScreen();
	}

	private void startBookingFlowForActiveBooking(String orderId) {
		handler.removeCallbacks(abortLocationRequestRunnable);

		resetFormToDefaultValues();

		fetchAndNavigateToActiveBooking(TripId.create(orderId));

		view.hideSplashScreen();
	}

	@Override
	public void onFetchBookingTripSuccess(Pair<Booking, GetBookingDirectionsResponseModel> fetchActiveBookingResult) {
		super.onFetchBookingTripSuccess(fetchActiveBookingResult);

		// first is the booking and second its directions. The built trip becomes the flow's booked
		// state.
		final BookingTrip.Builder builder = BookingTrip.fromBooking(fetchActiveBookingResult.first);

		// Route coordinates are only set when directions are available
		if (fetchActiveBookingResult.second != null) {
			builder.setRouteCoordinates(fetchActiveBookingResult.second.coordinateModels);
		}

		BookingFlow.getInstance().setBookedState(builder.build());
	}

	public void updateFavorites() {
		// Fire-and-forget: the favourites result is discarded and errors are swallowed, so a
		// failed fetch does not affect start-up.
		view.getUseCases().getSearchUseCase().fetchFavorites().subscribe(Inform::noOp, Inform::ignoreError);
	}

	@Override
	protected void registerConnectivityStreamDisposable() {
		// The label may be absent. It is hidden before subscribing, and status changes reach
		// onConnectivityStatusChange on the main thread.
		if (view.getConnectivityIssuesLabel() != null) {
			view.getConnectivityIssuesLabel().hide(null);
		}

		// Stored so that disposeOfDisposables ends this subscription.
		connectivityChangedDisposable = ConnectivityHelper.getInstance().getConnectivityStatusStream()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onConnectivityStatusChange, Inform::ignoreError);
	}
}
