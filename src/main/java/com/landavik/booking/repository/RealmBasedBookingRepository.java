/*
 * Implements BookingRepository on a Realm database obtained from a RealmFactory, storing full
 * bookings as RealmBooking, list entries as RealmPartialBooking and route lines as
 * RealmPolylineLookup. One-shot reads and writes open a Realm per call in try-with-resources. They
 * convert managed objects to plain models before the Realm closes, and writes run inside
 * executeTransaction. Streams are built on RealmHelper.doRealmLookup with a query lambda; results
 * are mapped to models, moved to the computation scheduler and passed through
 * distinctUntilChanged. update writes a booking to both the full and partial tables in one
 * transaction, so the detail and list data change together.
 */
package com.landavik.booking.repository;

import com.landavik.booking.models.Booking;
import com.landavik.booking.models.BookingHelpers;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.models.TripPolyline;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripStatus;
import com.landavik.network.CoordinateModel;
import com.landavik.realm.RealmFactory;
import com.landavik.realm.RealmHelper;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class RealmBasedBookingRepository implements BookingRepository {
    /**
     * Supplies a fresh Realm for every call; each method closes the instance it opened.
     */
    private final RealmFactory realmFactory;

    public RealmBasedBookingRepository(@Nonnull RealmFactory realmFactory) {
        this.realmFactory = realmFactory;
    }

    @Override
    public Flowable<Booking> bookingStream(@Nonnull String userAccountId) {
        // Each result set is flattened into separate Booking emissions, one per stored booking of
        // the user; distinctUntilChanged drops only consecutive equal bookings.
        return RealmHelper.doRealmLookup(realmFactory, RealmBooking.class,
                query -> query.equalTo("userId", userAccountId).findAll())
                .flatMapIterable(list -> list)
                .map(RealmBooking::toBooking)
                .observeOn(Schedulers.computation())
                .distinctUntilChanged();
    }

    @Override
    public Flowable<Booking> bookingStream(@Nonnull TripId tripId) {
        return RealmHelper.doRealmLookup(realmFactory, RealmBooking.class,
                query -> query.equalTo("id", tripId.getId()).findAll())
                .flatMap(realmResults -> {
                    // An empty result emits Booking.EMPTY, so subscribers get a value even when
                    // the trip is not stored, rather than waiting silently.
                    if (realmResults.isEmpty()) {
                        return Flowable.just(Booking.EMPTY).observeOn(Schedulers.computation());
                    } else {
                        return Flowable.fromIterable(realmResults).map(RealmBooking::toBooking)
                                .observeOn(Schedulers.computation());
                    }
                })
                .distinctUntilChanged()
                .observeOn(Schedulers.computation());
    }

    @Nullable
    @Override
    public Booking getBooking(@Nonnull TripId tripId) {
        // The Realm closes on leaving this block, so the managed object is converted to a plain
        // Booking inside it and never returned itself.
        try (Realm realm = realmFactory.get()) {
            RealmBooking booking = realm.where(RealmBooking.class)
                    .equalTo("id", tripId.getId())
                    .findFirst();
            if (booking != null) {
                return booking.toBooking();
            }
            return null;
        }
    }

    @Nullable
    @Override
    public TripPolyline getTripPolyline(@Nonnull TripId id) {
        try (Realm realm = realmFactory.get()) {
            RealmPolylineLookup realmPolyline = realm
                    .where(RealmPolylineLookup.class)
                    .equalTo("orderId", id.getId())
                    .findFirst();

            if (realmPolyline != null) {
                // Coordinates are copied into plain CoordinateModel objects and wrapped
                // unmodifiable, so the returned polyline stays usable after the Realm closes.
                List<CoordinateModel> polyline = new ArrayList<>(realmPolyline.realmGet$routeCoordinates().size());
                for (RealmCoordinate coordinate : realmPolyline.realmGet$routeCoordinates()) {
                    polyline.add(new CoordinateModel(coordinate.getLat(), coordinate.getLon()));
                }
                return new TripPolyline(id, Collections.unmodifiableList(polyline));
            }

            return null;
        }
    }

    @Override
    public Flowable<List<PartialBooking>> getActiveBookingsListStream(@Nonnull String userAccountId) {
        // flatMapSingle turns each result set into one list, so an account with no active bookings
        // yields an empty list rather than no emission.
        return RealmHelper.doRealmLookup(realmFactory, RealmPartialBooking.class,
                query -> query
                        .equalTo("userId", userAccountId)
                        .in("status", BookingHelpers.activeStatuses())
                        .findAll())
                .flatMapSingle(list -> Flowable.fromIterable(list)
                        .map(RealmPartialBooking::toPartialBooking).toList())
                .observeOn(Schedulers.computation())
                .distinctUntilChanged();
    }

    @Override
    public Flowable<List<PartialBooking>> getPartialBookingsListStream(@Nonnull String userAccountId) {
        // Sorted by pickupTime descending, so the most recent pickup comes first in each emitted
        // list.
        return RealmHelper.doRealmLookup(realmFactory, RealmPartialBooking.class,
                query -> query
                        .equalTo("userId", userAccountId)
                        .sort("pickupTime", Sort.DESCENDING)
                        .findAll())
                .flatMapSingle(list -> Flowable.fromIterable(list)
                        .map(RealmPartialBooking::toPartialBooking).toList())
                .observeOn(Schedulers.computation())
                .distinctUntilChanged();
    }

    @Override
    public void removeAllPartialBookings() {
        try (Realm realm = realmFactory.get()) {
            // Deletes partial bookings of every account, since no userId filter is applied.
            realm.executeTransaction(it -> it.delete(RealmPartialBooking.class));
        }
    }

    @Override
    public Flowable<DateTime> getLastCompletedBookingDate(@Nonnull String userAccountId) {
        // orderDate sorts ascending, so last() picks the newest completed booking; an empty result
        // yields a fresh RealmBooking default instead of an error.
        return RealmHelper.doRealmLookup(realmFactory, RealmBooking.class,
                query -> query
                        .equalTo("userId", userAccountId)
                        .in("status", BookingHelpers.completedStatuses())
                        .sort("orderDate")
                        .findAll())
                .map(list -> list.last(new RealmBooking()))
                .take(1)
                .filter(booking -> booking.realmGet$orderDate() != null)
                .map(RealmBooking::realmGet$orderDate)
                .observeOn(Schedulers.computation())
                .map(DateTime::new);
    }

    @Override
    public void updateActivePartialBookings(@Nonnull List<PartialBooking> bookings,
                                            @Nonnull String userAccountId) {
        // Realm copies and the id array are built before the transaction so the write block only
        // touches the database.
        List<RealmPartialBooking> realmPartialBookings = new ArrayList<>();
        String[] bookingIds = new String[bookings.size()];

        for (int index = 0; index < bookings.size(); ++index) {
            PartialBooking booking = bookings.get(index);
            realmPartialBookings.add(new RealmPartialBooking(booking, userAccountId));
            bookingIds[index] = booking.id().getId();
        }

        try (Realm realm = realmFactory.get()) {
            realm.executeTransaction(it -> {
                final RealmQuery<RealmPartialBooking> realmPartialBookingRealmQuery = it
                        .where(RealmPartialBooking.class)
                        .equalTo("userId", userAccountId)
                        .in("status", TripStatus.activeStatusesAsStrings());

                // With an empty list the id filter is left off, so every stored active booking of
                // the account gets demoted.
                if (bookingIds.length > 0) {
                    realmPartialBookingRealmQuery.not().in("id", bookingIds);
                }

                // Stored active bookings missing from the given list lose their active status
                RealmResults<RealmPartialBooking> allExisting = realmPartialBookingRealmQuery.findAll();
                // Example: stored active A and B, given list B and C; the query matches only A,
                // which becomes Unknown.
                for (RealmPartialBooking single : allExisting) {
                    single.realmSet$status(TripStatus.Unknown.name());
                }

                // Listed bookings are upserted by primary key after the demotion, so B is
                // overwritten and C is inserted.
                it.copyToRealmOrUpdate(realmPartialBookings);
            });
        }
    }

    @Override
    public void updatePartialBookings(@Nonnull List<PartialBooking> bookings,
                                      @Nonnull String userAccountId) {
        List<RealmPartialBooking> realmPartialBookings = new ArrayList<>();

        for (PartialBooking booking : bookings) {
            realmPartialBookings.add(new RealmPartialBooking(booking, userAccountId));
        }

        try (Realm realm = realmFactory.get()) {
            // Only upserts; stored bookings missing from the list are left as they are, unlike
            // updateActivePartialBookings.
            realm.executeTransaction(it -> it.copyToRealmOrUpdate(realmPartialBookings));
        }
    }

    @Override
    public void updatePartial(@Nonnull PartialBooking booking,
                              @Nonnull String userAccountId) {
        RealmPartialBooking realmBooking = new RealmPartialBooking(booking, userAccountId);

        try (Realm realm = realmFactory.get()) {
            realm.executeTransaction(it -> it.copyToRealmOrUpdate(realmBooking));
        }
    }

    @Override
    public void update(@Nonnull Booking booking, @Nonnull String userAccountId) {
        RealmBooking realmBooking = new RealmBooking(booking, userAccountId);
        // The same Booking is also stored as a partial booking so list streams reflect the change.
        RealmPartialBooking partialBooking = new RealmPartialBooking(booking, userAccountId);

        try (Realm realm = realmFactory.get()) {
            // Both writes share one transaction, so either both rows are committed or neither is.
            realm.executeTransaction(it -> {
                it.copyToRealmOrUpdate(realmBooking);
                it.copyToRealmOrUpdate(partialBooking);
            });
        }
    }

    @Override
    public void setTripRouteCoordinates(@Nonnull TripId id,
                                        @Nullable List<CoordinateModel> coordinates) {
        try (Realm realm = realmFactory.get()) {
            // create may return null; then the transaction commits nothing and any stored polyline
            // for the trip is kept.
            final RealmPolylineLookup realmPolyline = RealmPolylineLookup.create(id.getId(), coordinates);
            realm.executeTransaction(it -> {
                if (realmPolyline != null) {
                    it.copyToRealmOrUpdate(realmPolyline);
                }
            });
        }
    }
}
