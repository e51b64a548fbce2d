/*
 * Gives screens one entry point for a signed-in user's bookings: reads come from BookingRepository
 * streams keyed by the current username, while network calls through ClientApi write their results
 * back into that repository. The user-scoped streams derive from onUserIdChangedStream, so a
 * change of username switches them to the new user's data. Every bookings-list response passes
 * through checkLastProvider, which clears stored partial bookings when the reported provider
 * differs from the previous one. Single bookings can be polled on a fixed delay until inactive or
 * deleted, and cancelBooking uses that polling to wait for the deletion.
 */
package com.landavik.trips;

import androidx.collection.ArraySet;

import com.landavik.api.entity.Address;
import com.landavik.application.AppRepository;
import com.landavik.application.UserCredentials;
import com.landavik.booking.BookingTrip;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.models.TripPolyline;
import com.landavik.booking.repository.BookingRepository;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripStatus;
import com.landavik.content.booking.BookingDirectionsTravelMode;
import com.landavik.error.Inform;
import com.landavik.models.address.StreetLocation;
import com.landavik.models.address.StreetLocationAddress;
import com.landavik.network.ClientApi;
import com.landavik.network.CoordinateModel;
import com.landavik.util.Preconditions;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class TripUseCase {

    @Nonnull
    private final ClientApi clientApi;
    private final AppRepository appRepository;
    @Nonnull
    private final BookingRepository bookingRepository;
    private final Flowable<String> onUserIdChangedStream;
    /**
     * Starts disposed so the first refreshIfNeeded call can subscribe; it is not disposed only
     * while a refresh runs.
     */
    private Disposable refreshAllTripsDisposable = Disposables.disposed();
    /**
     * True while a full refresh is still owed; cleared only when refreshAllTrips completes, so a
     * failed refresh is tried again on the next refreshIfNeeded call.
     */
    private final AtomicBoolean refreshAllBookings = new AtomicBoolean(false);
    /**
     * Ids of bookings that monitorBookingUntilInactive keeps polling; stopMonitoringBooking
     * removes an id so that the next fetched booking for it ends the poll.
     */
    @Nonnull
    private Set<String> monitoredBookings = new ArraySet<>();
    private Object lastHistoryPublisherLock = new Object();
    /**
     * Provider reported by the last bookings response, guarded by lastHistoryPublisherLock.
     */
    private String lastHistoryPublisher = "";

    @Inject
    public TripUseCase(@Nonnull BookingRepository bookingRepository,
                       @Nonnull ClientApi clientApi,
                       @Nonnull AppRepository appRepository) {
        this.bookingRepository = bookingRepository;
        this.clientApi = clientApi;
        this.appRepository = appRepository;
        // defer calls userCredentialsStream only on subscription; distinctUntilChanged keeps
        // repeated credentials for the same username from restarting the switchMap streams built
        // on this one.
        this.onUserIdChangedStream = Flowable.defer(appRepository::userCredentialsStream)
                .filter(UserCredentials::hasUsername)
                .map(UserCredentials::getUsername)
                .distinctUntilChanged();

        // Must follow the stream assignment because refreshIfNeeded subscribes to refreshAllTrips,
        // which reads onUserIdChangedStream; the flag is set first so the check inside passes.
        refreshAllBookings.set(true);
        refreshIfNeeded();
    }

    /**
     * switchMap drops the previous user's repository stream as soon as another username arrives.
     */
    public Flowable<List<PartialBooking>> getTripsStream() {
        return onUserIdChangedStream.switchMap(bookingRepository::getPartialBookingsListStream);
    }

    public Flowable<List<PartialBooking>> getActiveTripsStream() {
        return onUserIdChangedStream.switchMap(bookingRepository::getActiveBookingsListStream);
    }

    /**
     * Takes one snapshot of the stored list, expands each route into from, to and via, skips nulls
     * and non-street locations, and keeps the first address per description; two trips starting at
     * an address described "Station" yield one entry.
     */
    public Single<List<Address>> getLastVisitedAddresses() {
        refreshIfNeeded();

        return getTripsStream()
                .take(1)
                .flatMapIterable(bookings -> bookings)
                .flatMap(booking -> Flowable.just(
                            booking.route().getFrom(),
                            booking.route().getTo(),
                            booking.route().getVia()
                    ).filter(addr -> addr != null))
                .ofType(StreetLocationAddress.class)
                .map(StreetLocationAddress::getAddress)
                .distinct(Address::getDescription)
                .toList();
    }

    /**
     * Uses only the first username, so the result ends after one response; singleOrError fails if
     * the API emits no result or several.
     */
    public Single<List<PartialBooking>> fetchActiveTrips() {
        return onUserIdChangedStream.take(1)
                .flatMap(userId -> clientApi.getActiveBookings()
                        .compose(this::checkLastProvider)
                        .map(PartialBookingsResult::getBookings)
                        .doOnNext(list -> bookingRepository.updateActivePartialBookings(list, userId)))
                .singleOrError();
    }

    public Completable refreshAllTrips() {
        return onUserIdChangedStream.take(1)
                .flatMap(userId -> clientApi.getAllBookings()
                        .compose(this::checkLastProvider)
                        .map(PartialBookingsResult::getBookings)
                        .doOnNext(list -> bookingRepository.updatePartialBookings(list, userId)))
                .ignoreElements();
    }

    public Flowable<Booking> getBookingStream(@Nonnull TripId tripId) {
        return bookingRepository.bookingStream(tripId);
    }

    /**
     * Each call returns a fresh paginator with its own cursor and month window.
     */
    public PartialBookingsPaginator getPartialBookingPaginator() {
        return new PartialBookingsPaginator(this, appRepository, bookingRepository);
    }

    /**
     * Returns null when nothing is stored; when a polyline is stored too, its coordinates go into
     * a rebuilt booking, otherwise the cached booking is returned as is.
     */
    @Nullable
    public Booking getBooking(@Nonnull TripId tripId) {
        Booking booking = bookingRepository.getBooking(tripId);
        TripPolyline tripPolyline = getTripPolyline(tripId);
        // Attach the stored route polyline to the cached booking when both exist
        if (booking != null && tripPolyline != null) {
            return BookingTrip.fromBooking(booking)
                    .setRouteCoordinates(tripPolyline.getRouteCoordinates())
                    .build();
        }
        return booking;
    }

    public Single<Booking> fetchBookingTrip(TripId tripId) {
        final String userId = Preconditions.checkNotNull(appRepository.getUserCredentials().getUsername());
        return clientApi.getBooking(tripId)
                .map(booking -> {
                    bookingRepository.update(booking, userId);
                    return getBooking(tripId);
                });
    }

    public void updateBooking(Booking booking) {
        final String userId = Preconditions.checkNotNull(appRepository.getUserCredentials().getUsername());
        bookingRepository.update(booking, userId);
    }

    public void setTripRouteCoordinates(@Nonnull TripId tripId,
                                        @Nullable List<CoordinateModel> routeCoordinates) {
        bookingRepository.setTripRouteCoordinates(tripId, routeCoordinates);
    }

    public TripPolyline getTripPolyline(@Nonnull TripId tripId) {
        return bookingRepository.getTripPolyline(tripId);
    }

    public Completable getBookingDirections(TripId tripId,
                                            StreetLocation from,
                                            StreetLocation via,
                                            StreetLocation to) {
        return clientApi.getBookingDirections(BookingDirectionsTravelMode.Driving, from, via, to)
                .map(response -> {
                    bookingRepository.setTripRouteCoordinates(tripId, response.coordinateModels);
                    return response;
                }).ignoreElement();
    }

    /**
     * The id is recorded before polling starts; each success repeats after initialRepeatDelay
     * milliseconds and each error retries after the same wait, and takeUntil emits the first
     * booking that is inactive or no longer monitored, then completes. With 2000, an active trip
     * is fetched about every two seconds.
     */
    public Flowable<Booking> monitorBookingUntilInactive(TripId tripId, long initialRepeatDelay) {
        monitoredBookings.add(tripId.getId());
        return fetchBookingTrip(tripId)
                .doOnError(Throwable::printStackTrace)
                .toFlowable()
                .repeatWhen(handler -> handler.delay(initialRepeatDelay, TimeUnit.MILLISECONDS))
                .retryWhen(error -> error.delay(initialRepeatDelay, TimeUnit.MILLISECONDS))
                .takeUntil(this::shouldStopMonitorBooking);
    }

    /**
     * Polls like monitorBookingUntilInactive but ignores monitoredBookings; only the booking whose
     * status is Deleted is emitted, and the stream then completes.
     */
    public Flowable<Booking> monitorBookingUntilCancelled(TripId tripId, long initialRepeatDelay) {
        return fetchBookingTrip(tripId).toFlowable()
                .repeatWhen(handler -> handler.delay(initialRepeatDelay, TimeUnit.MILLISECONDS))
                .retryWhen(error -> error.delay(initialRepeatDelay, TimeUnit.MILLISECONDS))
                .takeUntil(this::shouldStopRetry)
                .filter(booking -> booking.status() == TripStatus.Deleted);
    }

    private boolean shouldStopRetry(Booking booking) {
        return booking.status() == TripStatus.Deleted;
    }

    public void stopMonitoringBooking(@Nonnull TripId tripId) {
        monitoredBookings.remove(tripId.getId());
    }

    private boolean shouldStopMonitorBooking(Booking booking) {
        boolean isRequested = monitoredBookings.contains(booking.id().getId());
        boolean isTripInactive = !booking.isTripActive();
        // Stop if it's no longer requested or it's no longer active
        return !isRequested || isTripInactive;
    }

    public Single<Boolean> cancelBooking(@Nonnull TripId tripId) {
        final String userId = Preconditions.checkNotNull(appRepository.getUserCredentials().getUsername());
        // After the API confirms, the trip is polled every 3000 ms until deleted, the deleted
        // booking is stored and the confirmation is emitted; if that stream fails, the
        // confirmation is emitted anyway.
        return clientApi.cancelBooking(tripId)
                .toFlowable()
                .switchMap(confirmation ->
                        monitorBookingUntilCancelled(tripId, 3000L)
                                .doOnNext(booking -> bookingRepository.update(booking, userId))
                                .map(booking -> confirmation)
                                .onErrorResumeNext(Flowable.just(confirmation))
                )
                .singleOrError();
    }

    public Flowable<Boolean> sendActiveBookingConfirmationTo(@Nonnull TripId tripId,
                                                             @Nonnull String email) {
        return clientApi.sendBookingConfirmation(tripId, email);
    }

    /**
     * Refreshes all trips unless a refresh is running or one has already succeeded.
     */
    private void refreshIfNeeded() {
        // The disposable reports disposed once the previous refresh has terminated, so at most one
        // refresh runs at a time, and none runs after a success.
        if (refreshAllTripsDisposable.isDisposed() && refreshAllBookings.get()) {
            refreshAllTripsDisposable = refreshAllTrips().subscribe(
                    () -> refreshAllBookings.set(false),
                    Inform::ignoreError
            );
        }
    }

    /**
     * Sends method to retrieve all the history bookings
     *
     * @return a Flowable emitting a PartialBookingsResult
     */
    public Flowable<PartialBookingsResult> getHistoryBookings() {
        return clientApi.getHistoryBookings().compose(this::checkLastProvider);
    }

    /**
     * Sends method to retrieve the next page of history bookings
     *
     * @param cursor The position of the next page
     * @return a Flowable emitting a PartialBookingsResult
     */
    public Flowable<PartialBookingsResult> getHistoryBookingsFor(String cursor) {
        return clientApi.getHistoryBookingsFor(cursor).compose(this::checkLastProvider);
    }

    /**
     * Sends method to retrieve the history bookings for a given date range
     *
     * @param from The initial date range
     * @param to The final date range
     * @return a Flowable emitting a PartialBookingsResult
     */
    public Flowable<PartialBookingsResult> getHistoryBookingsForGivenDates(DateTime from, DateTime to) {
        return clientApi.getHistoryBookingsForGivenDates(from, to).compose(this::checkLastProvider);
    }

    /**
     * Applied via compose to every bookings-list request in this class; the clear runs in this
     * doOnNext before the caller's own doOnNext writes the new list, so the fresh bookings are not
     * wiped.
     */
    private Flowable<PartialBookingsResult> checkLastProvider(Flowable<PartialBookingsResult> partialBookingsResultFlowable) {
        return partialBookingsResultFlowable.doOnNext(partialBookingsResult -> {
            if (checkAndUpdateProvider(partialBookingsResult.getProvider())) {
                bookingRepository.removeAllPartialBookings();
            }
        });
    }

    /**
     * Return {@code true} if the provider has changed since last request
     */
    private boolean checkAndUpdateProvider(String newProvider) {
        boolean hasChanged;
        synchronized (lastHistoryPublisherLock) {
            // No change is reported until a provider has been recorded; after that "A" followed by
            // "A" gives false and "A" followed by "B" gives true. The lock makes compare and
            // replace one step across threads.
            hasChanged = !lastHistoryPublisher.isEmpty() && !lastHistoryPublisher.equals(newProvider);
            lastHistoryPublisher = newProvider;
        }
        return hasChanged;
    }
}
