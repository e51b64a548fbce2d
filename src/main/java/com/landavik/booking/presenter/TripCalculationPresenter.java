/*
 * Drives the booking step that prices a trip before confirmation: it fetches order attributes for
 * the pickup coordinate, then runs the trip calculation and dispatches its typed outcome to a
 * success path or to one of several error dialogs. On success it writes addresses, booking time,
 * price and filtered attributes into the shared static FORM, then requests driving directions and
 * moves BookingFlow to CONFIRM_BOOKING whether or not a route arrives. Dialog callbacks either
 * rerun the whole attributes-then-calculation chain with an updated booking time or send the flow
 * back to the map or the previous state. Preset booking data takes priority over FORM for one
 * calculation only.
 */
package com.landavik.booking.presenter;

import android.content.DialogInterface;
import android.view.View;

import com.landavik.OrderAttributesV2.OrderAttributesV2List;
import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent.AnalyticsEventKeys;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingTime;
import com.landavik.booking.BookingTimeType;
import com.landavik.booking.MessageData;
import com.landavik.booking.PresetBookingData;
import com.landavik.booking.TripCalculation;
import com.landavik.booking.TripCalculationEvent;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.form.FORM;
import com.landavik.booking.models.BookingHelpers;
import com.landavik.content.booking.BookingDirectionsTravelMode;
import com.landavik.content.booking.dialog.DateTimePickerDialog;
import com.landavik.content.booking.dialog.NoQuotaErrorDialog;
import com.landavik.content.booking.dialog.TimeRestrictionErrorDialog;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.error.Inform;
import com.landavik.location.Coordinate;
import com.landavik.network.address.transformer.StreetLocationTransformer;
import com.landavik.network.booking.model.GetBookingDirectionsResponseModel;
import com.landavik.resource.StringKey;
import com.landavik.tools.LifeCycleAwareSource;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import static com.landavik.resource.StringKey.fromId;
import static com.landavik.resource.StringKey.fromValue;

/**
 * Presenter for the trip calculation state; it shows every location marker on a map the user
 * cannot interact with, and leaves BookingFlow through CONFIRM_BOOKING, FROM_MAP or the previous
 * state.
 */
public class TripCalculationPresenter extends MapPresenterBase {

	private static final String DIALOG_TAG_TOO_LONG = "DIALOG_TAG_TOO_LONG";
	private static final String DIALOG_TAG_NO_ROUTE = "DIALOG_TAG_NO_ROUTE";
	private static final String DIALOG_TAG_NO_DISTANCE = "DIALOG_TAG_NO_DISTANCE";
	private static final String DIALOG_TAG_NO_NETWORK = "DIALOG_TAG_NO_NETWORK";
	private static final String DIALOG_TAG_TRAVEL_ACCOUNT_UNSUPPORTED_ERROR = "DIALOG_TAG_TRAVEL_ACCOUNT_UNSUPPORTED_ERROR";
	private static final String DIALOG_TAG_NO_FLEET_ERROR = "DIALOG_TAG_NO_FLEET_ERROR";
	private static final String DIALOG_TAG_UNKNOWN_ERROR = "DIALOG_TAG_UNKNOWN_ERROR";
	private static final String DIALOG_TAG_PRE_BOOK_TOO_CLOSE = "DIALOG_TAG_PRE_BOOK_TOO_CLOSE";

	/**
	 * Both subscriptions start as already-disposed Disposables so invalidate() can dispose them
	 * even if no request was ever made.
	 */
	private Disposable tripCalculationDisposable = Disposables.disposed();
	private Disposable tripRouteDisposable = Disposables.disposed();
	/**
	 * Unfiltered attribute list cached by performTripCalculation and later filtered by price in
	 * onTripCalculationSuccess.
	 */
	private OrderAttributesV2List orderAttributesList;

	public TripCalculationPresenter() {
		visibleLocationMarkers = BookingLocation.Type.getAllTypes();
		mapInteractionEnabled = false;
	}

	@Override
	@SuppressWarnings("JavaDoc")
	public void presenterDidBecomeActive() {
		super.presenterDidBecomeActive();

		AnalyticsManager.track(AnalyticsEventKeys.OPEN);

		// Clears any route from an earlier pass so a failed directions request cannot leave a
		// stale polyline source.
		FORM.routeCoordinates = null;

		view.getMapViewHolder().clearRoutePolylines();
		view.getMapViewHolder().hideHappyHourZone();

		// Preset data, when present, decides both the zoom here and the coordinates used for the
		// calculation below.
		if (BookingFlow.getInstance().getPresetBookingData() != null) {
			zoomToBookingPresetData();
		} else {
			zoomToBookingArea();
		}

		getOrderAttributesAndPerformTrip();
	}

	@Override
	public void invalidate() {
		super.invalidate();

		// Stops both the calculation chain and the directions request so their callbacks cannot
		// touch FORM or change flow state after invalidation.
		tripCalculationDisposable.dispose();
		tripRouteDisposable.dispose();
	}

	/**
	 * Entry point for every (re)calculation: it is called on activation and again after each time
	 * or dialog choice that changes FORM's booking time.
	 */
	private void getOrderAttributesAndPerformTrip() {
		Coordinate coord;

		if (BookingFlow.getInstance().getPresetBookingData() != null) {
			coord = BookingFlow.getInstance().getPresetBookingData().from();
		} else {
			if (FORM.instance().getFromAddress() != null) {
				coord = FORM.instance().getFromAddress().getLocation().getCoordinate();
			} else {
				// Without a preset and without a from address there is no coordinate to query
				// attributes for, so it shows the unknown-error dialog; dismissing it routes
				// through onGenericDialogDismissed.
				showGenericErrorDialog(new MessageData(DIALOG_TAG_UNKNOWN_ERROR, fromId(R.string.error_title),
						fromId(R.string.error_api_other), BaseDialogFragment.DIALOG_OK, null));
				return;
			}
		}

		// doOnError only observes the attributes failure; the error still travels on through
		// flatMap to the downstream error handler.
		Single<OrderAttributesV2List> orderAttributesV2Single = view
				.getUseCases()
				.getOrderAttributesV2UseCase()
				.getOrderAttributesV2(coord)
				.doOnError(this::onOrderAttributesV2Error);

		// Attributes feed straight into the calculation via flatMap, so the calculation never
		// starts unless attributes arrived, and the success and error handlers are attached to the
		// combined chain.
		LifeCycleAwareSource lifeCycleAwareSource = addLifeCycleAwareSource(
				orderAttributesV2Single.flatMap(this::performTripCalculation), (option) -> {
					return option
							.doOnSuccess(this::onReceivedTripCalculation)
							.doOnError(this::onTripCalculationError);
				});

		// The loader stays tied to the chain's finish completable, so it closes on success and on
		// error alike.
		view.getLoaderViewHolder().show(lifeCycleAwareSource.getFinishCompletable(), Duration.standardSeconds(1));

		// Kept so invalidate() can dispose it; each rerun replaces the stored reference.
		tripCalculationDisposable = lifeCycleAwareSource;
	}

	/**
	 * Caching the list here is what lets onTripCalculationSuccess filter it later; the default
	 * attribute is selected before pricing, then replaced by the filtered default once a price is
	 * known.
	 */
	private Single<TripCalculationEvent> performTripCalculation(OrderAttributesV2List orderAttributesList) {
		this.orderAttributesList = orderAttributesList;
		FORM.builder.setSelectedOrderAttributeV2(orderAttributesList.getDefaultAttribute());

		PresetBookingData presetBookingData = BookingFlow.getInstance().getPresetBookingData();
		if (presetBookingData != null) {
			// A preset only supplies from and to coordinates, while the non-preset path hands the
			// whole FORM to the repository.
			return view.getUseCases().getApiTripCalculationRepository().performTripCalculation(
					presetBookingData.from(), presetBookingData.to());
		} else {
			return view.getUseCases().getApiTripCalculationRepository().performTripCalculation(FORM.instance());
		}
	}

	private void onOrderAttributesV2Error(Throwable e) {
		showGenericErrorDialog(new MessageData(DIALOG_TAG_UNKNOWN_ERROR, fromId(R.string.error_title),
				fromId(R.string.error_api_other), BaseDialogFragment.DIALOG_OK, null));
	}

	private void onTripCalculationError(Throwable e) {
		AnalyticsManager.track(AnalyticsEventKeys.TRIP_CALCULATION_FAIL);

		Inform.assertNeverError(e);
	}

	/**
	 * Visits the event so exactly one handler runs per outcome; afterwards preset data is cleared
	 * whatever the outcome, so a retry after an error dialog reads FORM instead of the preset.
	 */
	private void onReceivedTripCalculation(TripCalculationEvent event) {
		event.accept(new TripCalculationEvent.Handler() {
			@Override
			public void onResult(@Nonnull TripCalculation data) {
				AnalyticsManager.track(AnalyticsEventKeys.TRIP_CALCULATION_SUCCESS);

				onTripCalculationSuccess(data);
			}

			@Override
			public void onTimeRestriction(@Nullable DateTime proposedPickupTime) {
				// The analytics key depends only on whether the backend proposed a pickup time;
				// the dialog receives the same nullable time.
				AnalyticsManager.track(proposedPickupTime == null
						? AnalyticsEventKeys.TIME_RESTRICTION_WITHOUT_TIME
						: AnalyticsEventKeys.TIME_RESTRICTION_WITH_TIME);

				view.showDialog(
						TimeRestrictionErrorDialog.newInstance(proposedPickupTime),
						TimeRestrictionErrorDialog.DIALOG_TAG);
			}

			@Override
			public void onNoQuota(@Nullable DateTime proposedPickupTime) {
				AnalyticsManager.track(proposedPickupTime == null
						? AnalyticsEventKeys.NO_QUOTA_WITHOUT_TIME
						: AnalyticsEventKeys.NO_QUOTA_WITH_TIME);

				view.showDialog(
						NoQuotaErrorDialog.newInstance(proposedPickupTime),
						NoQuotaErrorDialog.DIALOG_TAG);
			}

			@Override
			public void onOrderTooLong() {
				AnalyticsManager.track(AnalyticsEventKeys.ORDER_TOO_LONG);

				showGenericErrorDialog(new MessageData(DIALOG_TAG_TOO_LONG,
						fromId(R.string.error_dialog_no_cars_title),
						fromId(R.string.error_dialog_order_too_long_message), BaseDialogFragment.DIALOG_OK, null));
			}

			@Override
			public void onNoRoute() {
				AnalyticsManager.track(AnalyticsEventKeys.NO_ROUTE);

				showGenericErrorDialog(new MessageData(DIALOG_TAG_NO_ROUTE,
						fromId(R.string.error_dialog_something_went_wrong),
						fromId(R.string.error_dialog_no_route_message), BaseDialogFragment.DIALOG_OK, null));
			}

			@Override
			public void onNoDistance() {
				AnalyticsManager.track(AnalyticsEventKeys.NO_DISTANCE);

				showGenericErrorDialog(
						new MessageData(DIALOG_TAG_NO_DISTANCE,
								fromId(R.string.error_dialog_no_distance_title),
								fromId(R.string.error_dialog_no_distance_message), BaseDialogFragment.DIALOG_OK, null));
			}

			@Override
			public void onNoNetwork() {
				showGenericErrorDialog(new MessageData(DIALOG_TAG_NO_NETWORK, fromId(R.string.error_title),
						fromId(R.string.error_api_no_connection), BaseDialogFragment.DIALOG_OK, null));
			}

			@Override
			public void onTravelAccountUnsupported() {
				showGenericErrorDialog(new MessageData(DIALOG_TAG_TRAVEL_ACCOUNT_UNSUPPORTED_ERROR,
						fromId(R.string.error_dialog_travel_account_unsupported_title),
						fromId(R.string.error_dialog_travel_account_unsupported_message), BaseDialogFragment.DIALOG_OK, null));
			}

			@Override
			public void onNoFleetAvailable() {
				// The brand string from the client configuration is inserted into the no-fleet
				// message.
				StringKey message = fromId(R.string.dialog_location_unavailable_message,
						fromValue(view.getUseCases().getClientConfigUseCase().getClientConfig().getBrand()));

				showGenericErrorDialog(
						new MessageData(DIALOG_TAG_NO_FLEET_ERROR,
								fromId(R.string.error_dialog_location_unavailable_title), message, BaseDialogFragment.DIALOG_OK, null));
			}

			@Override
			public void onPreBookTooCloseToNow() {
				// The two button labels offer travelling now or choosing a new time; the choice
				// comes back through onGenericDialogButtonClicked under
				// DIALOG_TAG_PRE_BOOK_TOO_CLOSE.
				showGenericModalDialog(
						new MessageData(DIALOG_TAG_PRE_BOOK_TOO_CLOSE,
								fromId(R.string.error_dialog_prebooking_too_early_title_travel_now),
								fromId(R.string.error_dialog_prebooking_too_early_msg_travel_now),
								fromId(R.string.error_dialog_prebooking_too_early_travel_now),
								fromId(R.string.error_dialog_prebooking_too_early_set_new_time)
						),
						false
				);
			}

			@Override
			public void onUnknownError() {
				showGenericErrorDialog(new MessageData(DIALOG_TAG_UNKNOWN_ERROR, fromId(R.string.error_title),
						fromId(R.string.error_api_other), BaseDialogFragment.DIALOG_OK, null));
			}
		});

		// reset preset data so next trip calculations will use whats in FORM.
		BookingFlow.getInstance().setPresetBookingData(null);
	}

	// - TimeRestrictionDialog

	@Override
	public void onTimeRestrictionDialogTimeSelected(DateTime timeSelected) {
		super.onTimeRestrictionDialogTimeSelected(timeSelected);

		// A null time means the restriction dialog offered no concrete time, so the picker opens
		// with no preset value instead of recalculating.
		if (timeSelected != null) {
			// Setting currentBookingTime before rerunning makes the next calculation use the
			// chosen pickup time; onTripCalculationSuccess clears it again once the form builder
			// holds the result.
			FORM.currentBookingTime = BookingTime.create(BookingTimeType.Pickup, timeSelected);
			getOrderAttributesAndPerformTrip();
		} else {
			// no time given: let the user pick one in the date picker
			view.showDialog(DateTimePickerDialog.newInstance());
		}
	}

	@Override
	public void onTimeRestrictionDialogChangePickupTime(DateTime timeSelected) {
		// The picker opens at the chosen time with travel time derived from the current FORM,
		// letting the user adjust it before recalculating.
		view.showDialog(DateTimePickerDialog.newInstance(timeSelected,
				true, BookingHelpers.calculateTravelTime(FORM.instance())));
	}

	@Override
	public void onTimeRestrictionDialogCancel() {
		super.onTimeRestrictionDialogCancel();

		BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
	}

	// - NoQuotaDialog

	@Override
	public void onNoQuotaDialogTimeSelected(DateTime timeSelected) {
		super.onNoQuotaDialogTimeSelected(timeSelected);

		// Delegating also calls the time-restriction super handler, so both base hooks run for a
		// no-quota choice.
		onTimeRestrictionDialogTimeSelected(timeSelected);
	}

	@Override
	public void onNoQuotaDialogCancel() {
		super.onNoQuotaDialogCancel();

		onTimeRestrictionDialogCancel();
	}

	// - DateTimePickerDialog

	@SuppressWarnings("JavaDoc")
	@Override
	public void onDateTimeDialogTimeSelected(DateTime timeSelected, BookingTimeType bookingTimeType) {
		super.onDateTimeDialogTimeSelected(timeSelected, bookingTimeType);

		// Choosing Now clears explicit pickup and arrival times, which keeps an earlier pre-booked
		// time from being resent with an immediate booking.
		FORM.currentBookingTime = BookingTime.create(bookingTimeType, timeSelected);
		if (bookingTimeType == BookingTimeType.Now) {
			FORM.builder.setPickupTime(null);
			FORM.builder.setArrivalTime(null);
		}
		getOrderAttributesAndPerformTrip();
	}

	@SuppressWarnings("JavaDoc")
	@Override
	public void onDateTimeDialogCanceled() {
		super.onDateTimeDialogCanceled();

		BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
	}

	// - Generic dialog

	@SuppressWarnings("JavaDoc")
	@Override
	public void onGenericDialogButtonClicked(@Nonnull String tag, @Nonnull View view, int position) {
		super.onGenericDialogButtonClicked(tag, view, position);

		// Only the pre-book-too-close dialog has buttons handled here; other tags and button
		// positions fall through without action.
		switch (tag) {
			case DIALOG_TAG_PRE_BOOK_TOO_CLOSE:
			    if (position == DialogInterface.BUTTON_POSITIVE) {
			        // Switching to an immediate booking mirrors onDateTimeDialogTimeSelected with
			        // Now: the time becomes NOW, both times are cleared, and the whole chain
			        // reruns.
			        FORM.currentBookingTime = BookingTime.NOW;
                    FORM.builder.setPickupTime(null);
                    FORM.builder.setArrivalTime(null);
                    getOrderAttributesAndPerformTrip();
                } else if (position == DialogInterface.BUTTON_NEGATIVE) {
					// this.view is needed because the method parameter named view shadows the
					// presenter's view field.
					this.view.showDialog(DateTimePickerDialog.newInstance(
							FORM.instance().getPickupTime(), BookingHelpers.calculateTravelTime(FORM.instance())));
                }
				break;
		}
	}

	@Override
	public void onGenericDialogDismissed(@Nonnull String tag) {
		super.onGenericDialogDismissed(tag);

		// The dialog tag decides the next flow state. Route and distance errors return to the map.
		// Network, unknown, no-fleet and travel account errors go back to the previous state.
		switch (tag) {
			case DIALOG_TAG_TOO_LONG:
			case DIALOG_TAG_NO_ROUTE:
			case DIALOG_TAG_NO_DISTANCE:
				BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
				break;

			case DIALOG_TAG_NO_NETWORK:
			case DIALOG_TAG_UNKNOWN_ERROR:
			case DIALOG_TAG_NO_FLEET_ERROR:
			case DIALOG_TAG_TRAVEL_ACCOUNT_UNSUPPORTED_ERROR:
				// there is no state to return to from INITIAL, so fall back to the map
				if (BookingFlow.getInstance().getPreviousState() == BookingFlow.State.INITIAL) {
					BookingFlow.getInstance().setState(BookingFlow.State.FROM_MAP);
				} else {
					BookingFlow.getInstance().setPreviousState();
				}
				break;
		}
	}

	private void onTripCalculationSuccess(@Nonnull TripCalculation data) {
		// NO_TYPE is the fallback when no location is being edited, and it selects the branch that
		// takes all addresses from the calculation.
		BookingLocation.Type currentLocationAddressType = BookingLocation.Type.NO_TYPE;

		if (FORM.currentBookingLocation != null) {
			currentLocationAddressType = FORM.currentBookingLocation.getType();
		}

		// keep a location chosen by the user, otherwise take the addresses from the calculation
		if (currentLocationAddressType == BookingLocation.Type.FROM) {
			FORM.builder.setFromAddress(FORM.currentBookingLocation);
		} else if (currentLocationAddressType == BookingLocation.Type.TO) {
			FORM.builder.setToAddress(FORM.currentBookingLocation);
		} else if (currentLocationAddressType == BookingLocation.Type.VIA) {
			FORM.builder.setViaAddress(FORM.currentBookingLocation);
		} else {
			// For example, with no location being edited and a result lacking a via address, from
			// and to are replaced while any via already in the builder is left unchanged.
			FORM.builder.setFromAddress(BookingLocation.create(BookingLocation.Type.FROM,
					StreetLocationTransformer.asStreetLocation(data.getFromAddress())));
			FORM.builder.setToAddress(BookingLocation.create(BookingLocation.Type.TO,
					StreetLocationTransformer.asStreetLocation(data.getToAddress())));
			if (data.getViaAddress() != null) {
				FORM.builder.setViaAddress(BookingLocation.create(BookingLocation.Type.VIA,
						StreetLocationTransformer.asStreetLocation(data.getViaAddress())));
			}
		}

		final DateTime pickupTime = data.getPickupTime();
		// The booking type stored below follows this check, but the pickup time from the result is
		// kept in both cases.
		final boolean isPrebooked = BookingHelpers.isPrebooked(pickupTime, false);
        if (isPrebooked) {
            FORM.builder.setBookingTime(BookingTime.create(BookingTimeType.Pickup, pickupTime));
        } else {
            FORM.builder.setBookingTime(BookingTime.create(BookingTimeType.Now, pickupTime));
        }

        FORM.builder.setPreBooking(isPrebooked);

		// we must reset currentBookingTime
		// it is now set on the form builder
		FORM.currentBookingTime = null;
		// always reset current location
		FORM.currentBookingLocation = null;

		// Filters the cached list by the base price excluding product, so the attributes offered
		// depend on this trip's price; orderAttributesList is always set here because flatMap ran
		// performTripCalculation first.
		OrderAttributesV2List updatedOrderAttributesList = view
				.getUseCases()
				.getOrderAttributesV2UseCase()
				.filterOrderAttributes(data.getBookingPrice().getBaseExcludingProduct(), orderAttributesList);

		// Both the possible list and the selected default are replaced, overriding the default
		// chosen before pricing.
		FORM.possibleOrderAttributesV2 = updatedOrderAttributesList.getList();
		FORM.builder.setSelectedOrderAttributeV2(updatedOrderAttributesList.getDefaultAttribute());

		// Times, price, available attributes and promotions come straight from the calculation
		// result and overwrite earlier values.
		FORM.builder
				.setPickupTime(data.getPickupTime())
				.setArrivalTime(data.getArrivalTime())
				.setBookingPrice(data.getBookingPrice())
				.setAvailableOrderAttributes(data.getOrderAttributes())
				.setPromotions(data.getPromotions());

		FORM.setCampaignRegionFromTripCalculation(data.getCampaignRegionArea());

		// The car options use case receives the same attribute set that was stored on the form
		// builder.
		view.getUseCases().getCarOptionsUseCase().setAvailableAttributes(data.getOrderAttributes());

		// Must run after the form is updated, because the directions request reads the current
		// locations from FORM.
		fetchBookingTrip();
	}

	private void fetchBookingTrip() {
		// Any of the three locations may be absent; each is passed on as null rather than skipped.
		final BookingLocation from = FORM.getCurrentFromLocation();
		final BookingLocation to = FORM.getCurrentToLocation();
		final BookingLocation via = FORM.getCurrentViaLocation();
		final Single<GetBookingDirectionsResponseModel> single = view.getUseCases().getClientApi()
				.getBookingDirections(BookingDirectionsTravelMode.Driving,
						from == null ? null : from.getLocation(),
						to == null ? null : to.getLocation(),
						via == null ? null : via.getLocation());

		// Observed on the main thread because the callbacks change flow state; this request is not
		// part of the lifecycle-aware source and is only stopped by invalidate().
		tripRouteDisposable = single.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onFetchTripRouteSuccess, this::onFetchTripRouteError);
	}

	private void onFetchTripRouteSuccess(@Nonnull GetBookingDirectionsResponseModel data) {
		// Route coordinates are stored on FORM for the confirmation step before the state change.
		FORM.routeCoordinates = data.coordinateModels;
		startConfirmBooking();
	}

	/**
	 * A directions failure does not block booking: the flow still goes to confirmation, with
	 * routeCoordinates left null from the reset at activation.
	 */
	private void onFetchTripRouteError(@Nonnull Throwable e) {
		startConfirmBooking();
	}

	private void startConfirmBooking() {
		BookingFlow.getInstance().setState(BookingFlow.State.CONFIRM_BOOKING);
	}
}
