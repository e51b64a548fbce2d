/*
 * Builds the trip history screen: a list of completed past trips and a strip of upcoming active
 * trips, both pushed to a HistoryListView as view models. onResume subscribes to the paginator's
 * booking stream, takes one snapshot of active trips with route coordinates added, and follows
 * connectivity; onStop disposes every subscription so the next onResume can subscribe again.
 * refreshTrips asks the paginator for pages, and its stream then feeds updateList, which rebuilds
 * the rows. Adapter and dialog callbacks open the booking screen or track one trip's status.
 * setView must run before onResume, because every callback writes to the view.
 */
package com.landavik.menu.history;

import android.content.DialogInterface;
import android.view.View;

import com.landavik.R;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.MessageData;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.models.TripPolyline;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripStatus;
import com.landavik.content.booking.BookingDirectionsTravelMode;
import com.landavik.content.dialog.BaseDialogFragment;
import com.landavik.error.Inform;
import com.landavik.navigation.Navigator;
import com.landavik.network.ClientApi;
import com.landavik.resource.StringKey;
import com.landavik.trips.PartialBookingsPaginator;
import com.landavik.trips.TripUseCase;
import com.landavik.util.BookingPriceFormatter;
import com.landavik.util.LandavikDateTimeFormatter;
import com.landavik.util.ConnectivityHelper;
import com.landavik.util.DateUtil;
import com.landavik.util.Translate;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.joda.time.DateTime;

public class HistoryListPresenter implements UpcomingTripsListAdapter.OnUpcomingTripsItemClickedListener, BaseDialogFragment.GenericDialogCallback {
	@Nonnull private final TripUseCase tripUseCase;
	@Nonnull private final Translate translate;
	@Nonnull private final ClientConfigUseCase clientConfigUseCase;
	@Inject Navigator intentNavigator;
	@Inject ClientApi clientApi;
	private List<PartialBooking> bookings;
	private HistoryListView view;
	private PartialBookingsPaginator paginator;
	/**
	 * Each subscription starts as an already disposed Disposable, so the isDisposed guards let the
	 * first subscribe through and onStop can dispose without null checks.
	 */
	private Disposable tripsStreamDisposable = Disposables.disposed();
	private Disposable upcomingTripsStreamDisposable = Disposables.disposed();
	private Disposable refreshTripsDisposable = Disposables.disposed();
	private Disposable connectivityStatusDisposable = Disposables.disposed();
	private Disposable monitorBookingDisposable = Disposables.disposed();
	private Disposable bookingUpdatedDisposable = Disposables.disposed();
	/**
	 * Copied into each history row's details flag when updateList runs; it stays false until an
	 * AVAILABLE status arrives.
	 */
	boolean isNetworkAvailable;
	/**
	 * Remembers which trip the cancel dialog was opened for, because the dialog answer arrives
	 * later with only its tag.
	 */
	private TripId cancelTripId;

	private static final String CANCEL_TRIP_DIALOG = "CANCEL_TRIP_DIALOG";
	private static final long ACTIVE_STATUS_UPDATE_FREQUENCY = 5_000;

	@Inject HistoryListPresenter(@Nonnull TripUseCase tripUseCase, @Nonnull Translate translate, @Nonnull ClientConfigUseCase clientConfigUseCase) {
		this.translate = translate;
		this.clientConfigUseCase = clientConfigUseCase;
		bookings = new ArrayList<>();
		this.tripUseCase = tripUseCase;
		// The paginator is fetched once, so its page state lasts across refreshes and resets until
		// reset() is called.
		paginator = tripUseCase.getPartialBookingPaginator();
	}

	public void setView(HistoryListView view) {
		this.view = view;
	}

	/**
	 * Disposing here makes every guard in the subscribe methods pass again on the next onResume.
	 */
	void onStop() {
		tripsStreamDisposable.dispose();
		refreshTripsDisposable.dispose();
		refreshTripsDisposable.dispose();
		upcomingTripsStreamDisposable.dispose();
		connectivityStatusDisposable.dispose();
		monitorBookingDisposable.dispose();
		bookingUpdatedDisposable.dispose();
	}

	public void onResume() {
		subscribeToTripsStream();
		subscribeToUpcomingTripsStream();
		subscribeToNetworkConnectivityStream();
	}

	/**
	 * take(1) keeps only the first list of active trips. Each booking becomes a view model, gets
	 * its coordinates, and the results are collected into one list for the adapter. Once that
	 * single list is delivered, the disposable reports disposed, so each onResume fetches a fresh
	 * snapshot. While a fetch is still running, repeat calls are skipped.
	 */
	private void subscribeToUpcomingTripsStream() {
		if (upcomingTripsStreamDisposable.isDisposed()) {
			upcomingTripsStreamDisposable = tripUseCase.getActiveTripsStream()
					.take(1)
					.flatMapIterable(bookings -> bookings)
					.map(this::getUpcomingTripsViewModel)
					.flatMap(this::fetchBookingDirections)
					.toList()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::updateUpcomingTrips, Inform::ignoreError);
		}
	}

	/**
	 * A cached polyline is used without a network call. Otherwise the directions request is made,
	 * and its coordinates are stored through setTripRouteCoordinates so the next pass hits the
	 * cache. On error the trip passes through without coordinates, so one failed request does not
	 * drop the whole upcoming list.
	 */
	private Flowable<UpcomingTripsViewModel> fetchBookingDirections(UpcomingTripsViewModel upcomingTrip) {
		TripPolyline polyline = tripUseCase.getTripPolyline(upcomingTrip.getBookingId());
		if (polyline != null) {
			upcomingTrip.setCoordinates(polyline.getRouteCoordinates());
			return Flowable.just(upcomingTrip);
		}
		return clientApi.getBookingDirections(BookingDirectionsTravelMode.Driving, upcomingTrip.getRoute().getFrom(), upcomingTrip.getRoute().getTo(),
				upcomingTrip.getRoute().getVia())
				.observeOn(AndroidSchedulers.mainThread())
				.map(model -> {
					tripUseCase.setTripRouteCoordinates(upcomingTrip.getBookingId(), model.coordinateModels);
					upcomingTrip.setCoordinates(model.coordinateModels);
					return upcomingTrip;
				})
				.onErrorReturnItem(upcomingTrip)
				.toFlowable();
	}

	private void subscribeToNetworkConnectivityStream() {
		// Unlike the other streams, this one is always torn down and replaced, so repeated resumes
		// never leave two connectivity subscriptions.
		connectivityStatusDisposable.dispose();
		connectivityStatusDisposable = ConnectivityHelper.getInstance().getConnectivityStatusStream()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onConnectivityStatusUpdate, Inform::ignoreError);
	}

	private void subscribeToTripsStream() {
		// The guard keeps a second onResume from adding a duplicate subscriber while the first is
		// alive.
		if (tripsStreamDisposable.isDisposed()) {
			tripsStreamDisposable = paginator.partialBookingStream()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::updateList, Inform::assertNeverError);
		}
	}

	/**
	 * While a page load is in flight, further calls do nothing, and a reset request made then is
	 * not applied. The success callback receives no data; the rows are redrawn only by updateList
	 * from the paginator's stream. On failure the bottom-scroll listener is removed first, so
	 * scrolling does not start another load.
	 */
	void refreshTrips(boolean reset) {
		if (refreshTripsDisposable.isDisposed()) {
			if (reset)
				paginator.reset();

			refreshTripsDisposable = paginator.loadNextPage()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(view::onRefreshSuccess,
							e -> {
								view.clearBottomReachedScrollListener();
								view.onRefreshFailed(e);
							});
		}
	}

	/**
	 * Drops the loaded pages and starts again from the first page.
	 */
	void refreshAllTripsForDates() {
		refreshTrips(true);
	}

	private void updateUpcomingTrips(List<UpcomingTripsViewModel> viewModels) {
		view.updateUpcomingTripsAdapter(viewModels);
	}

	/**
	 * Upcoming trips use the extended relative date format, while history rows show only the date.
	 */
	private UpcomingTripsViewModel getUpcomingTripsViewModel(PartialBooking booking) {
		String title = getAddressTitle(booking);
		String description = getFormattedDateString(booking, true);

		return new UpcomingTripsViewModel(booking, title, description);
	}

	/**
	 * Keeps only completed bookings. When any remain and the paginator has more pages, a
	 * placeholder row built with the no-argument HistoryViewModel is appended, and the
	 * bottom-scroll listener is attached to load the next page. For example, three bookings with
	 * two completed and no limit reached give three rows and an attached listener. If none are
	 * completed, the list is empty and the listener is cleared even when more pages exist.
	 */
	void updateList(List<PartialBooking> newDataList) {
		List<PartialBooking> filteredList = new ArrayList<>();
		for (PartialBooking partialBooking : newDataList) {
			if (partialBooking.status().isCompleted())
				filteredList.add(partialBooking);
		}
		bookings = filteredList;

		List<HistoryViewModel> viewModels = new ArrayList<>();

		for (PartialBooking booking : bookings) {
			String title = getAddressTitle(booking);
			String description = getFormattedDateString(booking, false);

			viewModels.add(new HistoryViewModel(booking.id(), title, description, isNetworkAvailable));
		}
		if (!viewModels.isEmpty() && !paginator.isLimitReached()) {
			viewModels.add(new HistoryViewModel());
		}
		view.updateHistoryAdapter(viewModels);

		if (!paginator.isLimitReached() && !viewModels.isEmpty()) {
			view.attachBottomReachedScrollListener();
		} else {
			view.clearBottomReachedScrollListener();
		}
	}

	/**
	 * Names the destination when the route has one, and otherwise falls back to the departure
	 * address.
	 */
	private String getAddressTitle(PartialBooking booking) {
		String title;
		if (booking.route().hasTo()) {
			String addressTo = booking.route().getTo().getTitle();
			title = translate.fromId(R.string.history_row_destination_format, addressTo);
		} else {
			String addressFrom = booking.route().getFrom().getTitle();
			title = translate.fromId(R.string.history_row_departure_format, addressFrom);
		}
		return title;
	}

	/**
	 * Returns null when the booking has no pickup time. Deleted, NoShow and Cancelled trips get "
	 * | " and the cancelled label instead of a price. Other trips get the formatted price only
	 * when it is above zero, so a zero price shows the date alone.
	 */
	private String getFormattedDateString(PartialBooking booking, boolean formatExtended) {
		String description = null;

		DateTime pickupTime = booking.pickupTime();
		if (pickupTime != null) {

			if (formatExtended)
				description = DateUtil.formatDefaultRelativeDateTime(LandavikDateTimeFormatter.Formatter.ExtendedDate, pickupTime).toString(translate);
			else
				description = DateUtil.formatDateWithoutTime(pickupTime).toString(translate);

			String defaultCurrency = clientConfigUseCase.getClientConfig().getDefaultCurrency();

			if (shouldHidePrice(booking.status())) {
				description += " | " + translate.fromId(R.string.generic_cancelled);
			} else if (booking.price().getPrice() > 0) {
				description += " | " + BookingPriceFormatter.formatPrice(booking.price(), defaultCurrency, false);
			}
		}
		return description;
	}

	private boolean shouldHidePrice(TripStatus tripStatus) {
		return (tripStatus == TripStatus.Deleted) || (tripStatus == TripStatus.NoShow) || (tripStatus == TripStatus.Cancelled);
	}

	/**
	 * Statuses other than AVAILABLE and LOST leave the flag and the view unchanged.
	 */
	void onConnectivityStatusUpdate(ConnectivityHelper.ConnectivityStatus status) {
		if (status.equals(ConnectivityHelper.ConnectivityStatus.AVAILABLE)) {
			isNetworkAvailable = true;
			view.showTitle();
			view.enableListItemDetails();

		} else if (status.equals(ConnectivityHelper.ConnectivityStatus.LOST)) {
			isNetworkAvailable = false;
			view.showConnectivityIssuesHeader();
			view.disableListItemDetails();
		}
	}

	void startNewRequest() {
		refreshTrips(false);
	}

	/**
	 * Both old subscriptions are disposed first, so only the most recently requested trip is
	 * followed. Updates from getBookingStream reach the view. The monitor's items are discarded;
	 * its subscription is kept only so the monitoring runs, with ACTIVE_STATUS_UPDATE_FREQUENCY as
	 * its interval.
	 */
	private void registerActiveTripUpdatesDisposable(TripId bookingId) {
		bookingUpdatedDisposable.dispose();
		monitorBookingDisposable.dispose();
		bookingUpdatedDisposable = tripUseCase.getBookingStream(bookingId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onTripUpdated, Inform::ignoreError);

		monitorBookingDisposable = tripUseCase.monitorBookingUntilInactive(bookingId, ACTIVE_STATUS_UPDATE_FREQUENCY)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Inform::noOp, Inform::ignoreError);
	}

	private void onTripUpdated(Booking booking) {
		view.upcomingTripStatusUpdated(booking);
	}

	@Override
	public void onUpdatedTripsListIsEmpty() {
		view.onUpdatedTripsListIsEmpty();
	}

	@Override
	public void fetchUpdatedTripStatus(TripId tripId) {
		registerActiveTripUpdatesDisposable(tripId);
	}

	@Override
	public void onUpcomingTripSelected(TripId bookingId) {
		intentNavigator.navigateToBookingActivity(bookingId.getId(), false);
	}

	/**
	 * The id is stored before the dialog opens, because the confirmation callback only receives
	 * the dialog tag.
	 */
	@Override
	public void onCancelUpcomingTripClicked(TripId bookingId) {
		this.cancelTripId = bookingId;
		MessageData messageData = new MessageData(
				CANCEL_TRIP_DIALOG,
				StringKey.fromId(R.string.booking_cancel_title),
				StringKey.fromId(R.string.booking_cancel_confirmation),
				BaseDialogFragment.DIALOG_YES,
				BaseDialogFragment.DIALOG_NO);
		view.showCancelConfirmDialog(messageData, CANCEL_TRIP_DIALOG);
	}

	@Override
	public void onGenericDialogButtonClicked(@Nonnull String dialogTag, @Nonnull View dialogView, int buttonCode) {
		if (dialogTag.equals(CANCEL_TRIP_DIALOG) && buttonCode == DialogInterface.BUTTON_POSITIVE) {
			intentNavigator.navigateToBookingActivity(cancelTripId.getId(), true);
		}
	}

	/**
	 * Cancelling or dismissing the dialog needs no action, since cancelTripId is simply
	 * overwritten on the next request.
	 */
	@Override
	public void onGenericDialogCancelled(@Nonnull String dialogTag) {
	}

	@Override
	public void onGenericDialogDismissed(@Nonnull String dialogTag) {
	}
}
