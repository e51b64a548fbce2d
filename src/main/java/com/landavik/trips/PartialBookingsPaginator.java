package com.landavik.trips;

import com.landavik.application.AppRepository;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.repository.BookingRepository;
import com.landavik.util.DateUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Class to manage partial bookings pagination.
 * Requires the partial bookings to be stored in BookingRepository.
 */
public class PartialBookingsPaginator {
   /**
    * In legacy mode, loading stops once the window start passes 12 months back.
    */
   private static final int LIMIT_MONTHS = 12;
   private static final int DURATION_MONTHS = 3;

   private final TripUseCase tripUseCase;
   private final AppRepository appRepository;
   private final BookingRepository bookingRepository;
   private String cursor;
   /**
    * The first legacy window runs from 6 months ago to 3 months ago.
    */
   private int fromMonth = LIMIT_MONTHS / 2;
   private int toMonth = DURATION_MONTHS;
   private PublishSubject<List<PartialBooking>> publishSubject = PublishSubject.create();
   private List<PartialBooking> bookings = new ArrayList<>();
   // Use this flag to enable or disable pagination
   // When pagination is disabled, we make requests of 3 months each to the BE
   private boolean usePagination = false;
   // Whether the next load is the first one.
   private boolean firstLoad = true;

   public PartialBookingsPaginator(TripUseCase tripUseCase,
                                   AppRepository appRepository,
                                   BookingRepository bookingRepository) {
      this.appRepository = appRepository;
      this.tripUseCase = tripUseCase;
      this.bookingRepository = bookingRepository;
   }

   /**
    * Merges repository updates with manual re-emissions, so subscribers still get a value when a
    * page adds nothing; the doOnNext keeps the latest list for that re-emission.
    */
   public Flowable<List<PartialBooking>> partialBookingStream() {
      Flowable<List<PartialBooking>> bookingsUpdated =
         tripUseCase
            .getTripsStream()
            .doOnNext(bookings -> this.bookings = bookings);
      // DROP discards re-emissions that arrive while downstream has no demand.
      return Flowable.merge(bookingsUpdated, publishSubject.toFlowable(BackpressureStrategy.DROP));
   }

   /**
    * Loads the next page of partial bookings.
    *
    * @return Completable representing the loading process. No return value on completion.
    */
   public Completable loadNextPage() {
      // The first call fetches without a cursor or date range; the server's response decides which
      // mode is used for every call after it.
      if (firstLoad) {
         firstLoad = false;
         return loadFirstTime();
      }
      if (usePagination) {
         return loadPagination();
      } else {
         return loadLegacy();
      }
   }

   /**
    * Resets the paginator to the initial state. All the variables used for pagination will be
    * reset to their initial values.
    */
   public void reset() {
      firstLoad = true;
      cursor = null;
      fromMonth = LIMIT_MONTHS / 2;
      toMonth = DURATION_MONTHS;
   }

   /**
    * Method to check if the limit has been reached in either of the two pagination methods.
    * If set to use pagination, it will return true when cursor is null.
    *
    * @return true if the limit of information has been reached, false otherwise
    */

   public boolean isLimitReached() {
      if (usePagination) {
         return cursor == null;
      } else {
         // Windows step 6-3, 9-6, 12-9, 15-12; after the 15-12 window fromMonth is 18, so four
         // windows are loaded in total.
         return fromMonth > LIMIT_MONTHS;
      }
   }

   /**
    * Loads the first page info
    *
    * @return Completable type
    */
   private Completable loadFirstTime() {
      String username = appRepository.getUserCredentials().getUsername();
      // With no signed-in user nothing is fetched or stored, and the first load is still marked as
      // done.
      if (username == null) {
         return Completable.complete();
      }
      return tripUseCase
         .getHistoryBookings()
         .doOnNext(result -> {
            bookingRepository.updatePartialBookings(result.getBookings(), username);
            usePagination = result.isUsePagination();
            // Update cursor only if is going to be used.
            if (usePagination) {
               // A null cursor from the server means the limit is already reached in pagination
               // mode.
               cursor = result.getCursor();
            }
         })
         .ignoreElements();
   }

   /**
    * Loads the next page of partial bookings, starting at 6 months ago to 3 months ago,
    * then moving 3 months further back on every following call.
    * On an empty response the next range is requested too.
    *
    * @return the partial bookings for the range of months requested
    */
   private Completable loadLegacy() {
      String username = appRepository.getUserCredentials().getUsername();

      // Returns without a request, so callers may keep calling after the end.
      if (isLimitReached() || username == null) {
         return Completable.complete();
      }

      final DateTime currentDate = DateUtil.now();
      final DateTime fromDate = currentDate.minusMonths(fromMonth);
      final DateTime toDate = currentDate.minusMonths(toMonth);

      return tripUseCase
         .getHistoryBookingsForGivenDates(fromDate, toDate)
         .doOnNext(result -> {
            bookingRepository.updatePartialBookings(result.getBookings(), username);
            onLegacySuccessfulNextRequest(result.getBookings());
         })
         // if its empty re-request immediately
         .flatMapCompletable(result -> result.getBookings().isEmpty() && !isLimitReached()
            ? loadLegacy()
            : Completable.complete());
   }

   /**
    * Loads the next page of bookings.
    *
    * @return a completable
    */
   private Completable loadPagination() {
      String username = appRepository.getUserCredentials().getUsername();

      if (isLimitReached() || username == null) {
         return Completable.complete();
      }

      return tripUseCase
         .getHistoryBookingsFor(cursor)
         .doOnNext(result -> {
            bookingRepository.updatePartialBookings(result.getBookings(), username);
            // The cursor moves forward only after a successful response; on error it stays put and
            // the same page is requested again.
            cursor = result.getCursor();
            onPaginationSuccessfulNextRequest(result.getBookings());
         })
         .ignoreElements();
   }

   /**
    * Method to handle the different scenarios where a request is finished.
    *
    * @param bookingList The list of PartialBookings we receive from the request
    */
   private void onPaginationSuccessfulNextRequest(List<PartialBooking> bookingList) {
      // A non-empty page reaches subscribers through the repository stream instead.
      if (bookingList.isEmpty()) {
         sendPreviousBookings();
      }
   }

   /**
    * Sends the value of previous bookings to the PublishSubject, so subscribers are
    * notified that the request has finished even when it added no new data.
    */
   private void sendPreviousBookings() {
      publishSubject.onNext(bookings);
   }

   /**
    * Updates what months to query for next times that the next page of bookings is requested.
    *
    * @param bookingList the list of bookings returned by the current request
    */
   private void onLegacySuccessfulNextRequest(List<PartialBooking> bookingList) {
      // Advancing before the empty check means each empty window is skipped for good.
      toMonth = fromMonth;
      fromMonth += DURATION_MONTHS;

      // An empty window is re-requested by loadLegacy, which chains the next request.
   }
}
