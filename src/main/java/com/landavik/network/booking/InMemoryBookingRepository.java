/*
 * Keeps bookings, partial bookings and trip polylines in in-process maps and republishes changes
 * through replay processors that each hold only the latest value. update and updatePartial do the
 * same steps: record the id under the push token, store the item by id, emit it on its own, then
 * emit a snapshot list of all stored values. The stream methods read from those processors.
 * updateActivePartialBookings builds on updatePartial and on the latest partial list snapshot.
 */
package com.landavik.network.booking;

import androidx.collection.ArrayMap;

import com.landavik.booking.PartialBookingTrip;
import com.landavik.booking.models.Booking;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.models.TripPolyline;
import com.landavik.booking.repository.BookingRepository;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripStatus;
import com.landavik.network.CoordinateModel;
import com.landavik.nullability.Nullability;

import io.reactivex.Flowable;
import io.reactivex.processors.ReplayProcessor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public class InMemoryBookingRepository implements BookingRepository {
    /**
     * Maps a push token to the set of booking ids stored under it; getActiveBookingsListStream
     * reads it to limit results to one user.
     */
    Map<String, Set<String>> userToBookingId = new ArrayMap<>();
    Map<String, Booking> bookings = new ArrayMap<>();
    Map<String, PartialBooking> partialBookings = new ArrayMap<>();
    Map<String, TripPolyline> tripPolyline = new ArrayMap<>();
    /**
     * Size-one replay processors: a late subscriber gets only the latest emission, and getValue
     * returns it (null before the first).
     */
    private final ReplayProcessor<List<Booking>> bookingListSubject = ReplayProcessor.createWithSize(1);
    private final ReplayProcessor<List<PartialBooking>> partialBookingListSubject = ReplayProcessor.createWithSize(1);
    private final ReplayProcessor<Booking> bookingSubject = ReplayProcessor.createWithSize(1);
    private final ReplayProcessor<PartialBooking> partialBookingSubject = ReplayProcessor.createWithSize(1);

    @Override
    public Flowable<Booking> bookingStream(@Nonnull String pushToken) {
        // Starts with Booking.EMPTY so a subscriber gets an item at once, then drops consecutive
        // items that are equal; pushToken plays no part in the filtering.
        return bookingSubject.startWith(Booking.EMPTY).distinctUntilChanged();
    }

    @Override
    public Flowable<Booking> bookingStream(@Nonnull TripId tripId) {
        // Filters the shared stream to bookings matching tripId; the initial Booking.EMPTY passes
        // only if it matches.
        return bookingStream("").filter(booking -> booking.matches(tripId));
    }

    @Nullable
    @Override
    public Booking getBooking(@Nonnull TripId tripId) {
        return bookings.get(tripId.getId());
    }

    @Nullable
    @Override
    public TripPolyline getTripPolyline(@Nonnull TripId tripId) {
        return tripPolyline.get(tripId.getId());
    }

    @Override
    public void removeAllPartialBookings() {

    }

    @Override
    public void updatePartial(@Nonnull PartialBooking partialBooking, @Nonnull String pushToken) {
        String id = partialBooking.id().getId();
        // A new HashSet is used when the token is unknown; putting the set back keeps that first
        // insertion, and repeated ids collapse within the set.
        Set<String> userBookingIds = Nullability.valueOrDefault(userToBookingId.get(pushToken), new HashSet<>());
        userBookingIds.add(id);
        userToBookingId.put(pushToken, userBookingIds);

        partialBookings.put(id, partialBooking);
        partialBookingSubject.onNext(partialBooking);

        // A copied list is emitted, so subscribers never hold the map's live values view.
        partialBookingListSubject.onNext(new ArrayList<>(partialBookings.values()));
    }

    @Override
    public void update(@Nonnull Booking booking, @Nonnull String pushToken) {
        String id = booking.id().getId();
        Set<String> userBookingIds = Nullability.valueOrDefault(userToBookingId.get(pushToken), new HashSet<>());
        userBookingIds.add(id);
        userToBookingId.put(pushToken, userBookingIds);

        bookings.put(id, booking);
        bookingSubject.onNext(booking);

        bookingListSubject.onNext(new ArrayList<>(bookings.values()));
    }

    @Override
    public void setTripRouteCoordinates(@Nonnull TripId tripId, @Nullable List<CoordinateModel> list) {
        // A null list clears any stored route for the trip, so getTripPolyline then returns null.
        if (list == null) {
            tripPolyline.remove(tripId.getId());
        } else {
            tripPolyline.put(tripId.getId(), new TripPolyline(tripId, list));
        }
    }

    @Override
    public Flowable<List<PartialBooking>> getPartialBookingsListStream(@Nonnull String pushToken) {
        return Flowable.just(new ArrayList<>());
    }

    @Override
    public void updatePartialBookings(@Nonnull List<PartialBooking> partialBookings, @Nonnull String notificationToken) {
        // deliberately no op
    }


    @Override
    public void updateActivePartialBookings(@Nonnull List<PartialBooking> partialBookings, @Nonnull String pushToken) {
        // mark already stored bookings that are missing from the new list as unknown
        List<PartialBooking> activeTrips = Nullability.valueOrDefault(partialBookingListSubject.getValue(), new ArrayList<>());
        for (PartialBooking alreadyHolded : activeTrips) {
            boolean found = false;
            for (PartialBooking holded : partialBookings) {
                if (alreadyHolded.id().isSame(holded.id())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                // A stored booking missing from the new list is stored again as a copy with status
                // Unknown, its other listed fields carried over, and registered under this push
                // token.
                updatePartial(PartialBookingTrip.builder()
                                .setId(alreadyHolded.id())
                                .setCanModify(alreadyHolded.canModify())
                                .setCanCancel(alreadyHolded.canCancel())
                                .setStatus(TripStatus.Unknown)
                                .setRoute(alreadyHolded.route())
                                .setOrderDate(alreadyHolded.orderDate())
                                .setPickupTime(alreadyHolded.pickupTime())
                                .setPrice(alreadyHolded.price())
                                .setContactInfo(alreadyHolded.contactInfo())
                                .build(),
                        pushToken);
            }
        }

        // Incoming bookings are stored afterwards, so a booking in both lists keeps the new data.
        // Each updatePartial emits a snapshot; for example, two missing and three incoming
        // bookings give five list emissions.
        for (PartialBooking holded : partialBookings) {
            updatePartial(holded, pushToken);
        }
    }

    @Override
    public Flowable<List<PartialBooking>> getActiveBookingsListStream(@Nonnull String pushToken) {
        // Each snapshot is narrowed to the active bookings whose ids are registered under
        // pushToken. The id set is read again for each snapshot, and distinctUntilChanged drops
        // identical consecutive lists.
        return partialBookingListSubject.flatMap(partialBookings -> {
            Set<String> userBookingIds = Nullability.valueOrDefault(userToBookingId.get(pushToken), new HashSet<>());

            return Flowable.fromIterable(partialBookings)
                    .filter(partialBooking -> userBookingIds.contains(partialBooking.id().getId()))
                    .filter(PartialBooking::isTripActive)
                    .toList()
                    .toFlowable();
        }).distinctUntilChanged();
    }

    @Override
    public Flowable<DateTime> getLastCompletedBookingDate(@Nonnull String userToken) {
        // Inactive bookings that have an order date are sorted ascending and only the latest date
        // is emitted; with none, the stream completes empty. userToken does not filter the
        // results.
        return Flowable.fromIterable(bookings.values())
                .filter(booking -> !booking.isTripActive() && booking.orderDate() != null)
                .map(Booking::orderDate)
                .filter(orderDate -> orderDate != null)
                .toSortedList(DateTime::compareTo)
                .toFlowable()
                .flatMapIterable(orderDates -> orderDates)
                .takeLast(1);
    }
}
