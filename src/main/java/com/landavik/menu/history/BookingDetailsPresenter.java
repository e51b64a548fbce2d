/*
 * Drives the booking details screen. It loads a booking by trip id, turns it into a title,
 * subtitle, rate-button state and list of detail and action items, and draws its route and markers
 * on a map. init shows a cached booking at once when the use case has one, then fetches a fresh
 * copy. When a trip has a destination but no route coordinates, driving directions are requested
 * first, and the screen redraws with the result. initMap runs when the map becomes ready or the
 * peek height changes, and draws only once a holder, a booking and a changed peek height are all
 * present. View must be set by init before any other method is called.
 */
package com.landavik.menu.history;

import android.util.Log;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.BookingTime;
import com.landavik.booking.BookingTrip;
import com.landavik.booking.BookingTripDetailsStatus;
import com.landavik.booking.ClientConfigUseCase;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripRoute;
import com.landavik.content.booking.BookingDirectionsTravelMode;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.content.booking.details.list.DetailListAdapter;
import com.landavik.content.booking.details.list.item.BookingCardDetailsListItemViewFactory;
import com.landavik.content.booking.details.list.item.BookingDetailsListItemFactory;
import com.landavik.content.booking.details.list.item.DetailListItem;
import com.landavik.content.booking.details.list.item.TripHistoryDetailsListItemFactory;
import com.landavik.content.booking.dialog.BookTripDialog;
import com.landavik.content.booking.dialog.EmailReceiptDialog;
import com.landavik.error.Inform;
import com.landavik.location.Coordinate;
import com.landavik.map.MapViewHolder;
import com.landavik.network.ClientApi;
import com.landavik.resource.StringKey;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;
import com.landavik.util.MapsUtil;
import com.landavik.util.Translate;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class BookingDetailsPresenter implements DetailListAdapter.OnViewUpdated, BookTripDialog.Delegate, EmailReceiptDialog.Delegate, RateTripDialog.Delegate
{
    @Nonnull
    private final Translate translate;
    @Nonnull
    private final TripUseCase tripUseCase;
    @Nonnull
    private final BookingLocationResourceFactory resourceFactory;
    @Nonnull
    private final UserUseCase userUseCase;
    @Nonnull
    private final ClientApi clientApi;
    @Nonnull
    private final ClientConfigUseCase clientConfigUseCase;
    /**
     * Both subscriptions start out disposed, so the first init or send starts a request. The
     * isDisposed checks then keep a second one from starting while one is running.
     */
    private Disposable sendBookingConfirmationDisposable = Disposables.disposed();
    private Disposable getTripDisposable = Disposables.disposed();
    private BookingCardDetailsListItemViewFactory viewFactory;
    private MapViewHolder mapViewHolder;
    private View view;
    private Booking bookingTrip;
    /**
     * null until the list first reports a height, so the first report always counts as a change.
     */
    private Integer peekHeight;
    /**
     * Set to true on the first height report and never reset, so after that only the holder and
     * booking gate initMap.
     */
    private boolean peekHeightHasChanged;
    @Nonnull
    private List<Coordinate> tripCoordinatesArea = new ArrayList<>();
    /**
     * Starts true and turns false for good once a cached booking is found. From then on, fetches
     * neither show nor hide the loader.
     */
    private boolean showFetchBookingLoader;

    @Inject
    public BookingDetailsPresenter(@Nonnull Translate translate,
                                   @Nonnull TripUseCase tripUseCase,
                                   @Nonnull BookingLocationResourceFactory resourceFactory,
                                   @Nonnull UserUseCase userUseCase,
                                   @Nonnull BookingCardDetailsListItemViewFactory viewFactory,
                                   @Nonnull ClientApi clientApi,
                                   @Nonnull ClientConfigUseCase clientConfigUseCase)
    {
        this.translate = translate;
        this.tripUseCase = tripUseCase;
        this.resourceFactory = resourceFactory;
        this.userUseCase = userUseCase;
        this.viewFactory = viewFactory;
        this.clientApi = clientApi;
        this.clientConfigUseCase = clientConfigUseCase;
        this.showFetchBookingLoader = true;
    }

    public void init(final View view, final String tripId)
    {
        this.view = view;
        TripId tripIdObj = TripId.create(tripId);
        final Booking booking = tripUseCase.getBooking(tripIdObj);
        // A cached booking is rendered immediately. The network fetch below still runs and renders
        // again when it returns.
        if (booking != null) {
            showFetchBookingLoader = false;
            updateDetails(booking);
        }
        // Skips a new fetch while one is still running. onPause disposes it, so the next resume
        // fetches again.
        if (getTripDisposable.isDisposed()) {
            if (showFetchBookingLoader) {
                view.showLoading();
            }
            // The chain switches to the main thread and may add a directions request. doFinally
            // hides the loader on success, error or disposal, then the result is rendered or
            // reported as an error.
            getTripDisposable = tripUseCase.fetchBookingTrip(tripIdObj)
                                           .observeOn(AndroidSchedulers.mainThread())
                                           .flatMap(bookingTrip -> fetchBookingDirections(bookingTrip))
                                           .doFinally(() -> {
                        if (showFetchBookingLoader) {
                            view.hideLoading();
                        }
                    })
                                           .subscribe(bookingTrip -> updateDetails(bookingTrip),
                                                 error -> onNetworkError(error));
        }
    }

    /**
     * Draws the route line from the route coordinates alone, then appends the from, via and to
     * coordinates to the same list. This makes the camera area cover both the line and every
     * address. Callers must ensure routeCoordinates is non-null.
     */
    private void zoomToTripRoute()
    {
        if (mapViewHolder != null) {
            tripCoordinatesArea = MapsUtil.toCoordinates(MapsUtil.latLngs(bookingTrip.routeCoordinates()));
            mapViewHolder.showTripRoute(tripCoordinatesArea, null);
            if (bookingTrip.hasFromAddress())
                tripCoordinatesArea.add(bookingTrip.fromAddress().getCoordinate());
            if (bookingTrip.hasViaAddress())
                tripCoordinatesArea.add(bookingTrip.viaAddress().getCoordinate());
            if (bookingTrip.hasToAddress())
                tripCoordinatesArea.add(bookingTrip.toAddress().getCoordinate());
            mapViewHolder.zoomCameraToArea(tripCoordinatesArea);
        }
    }

    private Single<Booking> fetchBookingDirections(Booking trip)
    {
        // Directions are requested only when the trip has a destination and no route yet.
        // Otherwise the booking passes through unchanged.
        if (trip.hasToAddress() && trip.routeCoordinates() == null) {
            return clientApi.getBookingDirections(BookingDirectionsTravelMode.Driving, trip)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(response -> {
                        // The returned coordinates are stored in the use case, and the booking is
                        // read back so the result carries its route. If that read returns null,
                        // RxJava treats it as an error, which reaches onNetworkError.
                        tripUseCase.setTripRouteCoordinates(trip.id(), response.coordinateModels);
                        return tripUseCase.getBooking(trip.id());
                    });
        }
        return Single.just(trip);
    }

    public void onMapReady(MapViewHolder mapViewHolder)
    {
        this.mapViewHolder = mapViewHolder;
        initMap();
    }

    /**
     * Also cancels a receipt email still being sent, so pausing the screen abandons it.
     */
    public void unsubscribe()
    {
        getTripDisposable.dispose();
        sendBookingConfirmationDisposable.dispose();
    }

    void onRateTripClicked()
    {
        // Passes whatever booking is loaded; this is null if nothing has loaded yet.
        view.showRateTripDialog(bookingTrip);
    }

    private void updateDetails(@Nonnull final Booking bookingTrip)
    {
        this.bookingTrip = bookingTrip;
        // Built from the field set on the line above, so the status reflects this booking.
        final BookingTripDetailsStatus detailStatus = getDetailStatus();

        // With no status, the title and subtitle stay as they are. Without a pickup time, the
        // subtitle is the translation of an empty key rather than the status subtitle.
        if (detailStatus != null) {
            StringKey subTitleText = StringKey.fromValue("");
            if (this.bookingTrip.pickupTime() != null) {
                subTitleText = StringKey.fromValue(detailStatus.getSubtitle());
            }
            view.setActivityTitle(detailStatus.getTitle(), subTitleText.toString(translate));
        }
        view.setRateTripButtonVisible(this.bookingTrip.canLeaveFeedback());

        // The action lambdas read the bookingTrip field when they are clicked, so they always act
        // on the most recently rendered booking.
        BookingDetailsListItemFactory builder = TripHistoryDetailsListItemFactory.with(viewFactory, this.bookingTrip);
        builder.addRouteDetails(resourceFactory, null, null, null)
               .addOrderAttributeV2(translate)
               .addPrice(clientConfigUseCase.getClientConfig(), this.bookingTrip.voucher())
               .addDetailsAction(() -> onDetailsClicked())
               .addCallSupportAction(() -> onCallSupportClicked())
               .addBookAgainAction(() -> onBookAgainClicked())
               .addBookReturnAction(() -> onBookReturnClicked())
               .addEmailTripDetailsAction(() -> onEmailTripDetailsClicked());

        view.updateList(builder.create());
    }

    private BookingTripDetailsStatus getDetailStatus()
    {

        return BookingTripDetailsStatus.builder(translate).create(bookingTrip);
    }

    private void initMap()
    {
        // All three conditions are needed. The padding uses peekHeight, which is non-null only
        // after a height has been reported.
        if (mapViewHolder != null && bookingTrip != null && peekHeightHasChanged) {
            mapViewHolder.setMapBottomPadding(peekHeight);
            mapViewHolder.setShowAreaMapBottomPadding(peekHeight);
            // The camera first moves to the route's locations. When route coordinates exist,
            // zoomToTripRoute then draws the line and rezooms over the larger area.
            List<Coordinate> coordinatesArea = bookingTrip.route().toCoordinates();
            mapViewHolder.moveCameraToArea(coordinatesArea);

            if (bookingTrip.routeCoordinates() != null) {
                zoomToTripRoute();
            }
            if (bookingTrip.hasFromAddress()) {
                // Each present address gets a marker of its type that is set and then moved to the
                // same coordinate.
                mapViewHolder.setLocationMarker(BookingLocation.Type.FROM, bookingTrip.fromAddress().getCoordinate());
                mapViewHolder.moveLocationMarker(BookingLocation.Type.FROM, bookingTrip.fromAddress().getCoordinate());
            }
            if (bookingTrip.hasViaAddress()) {
                mapViewHolder.setLocationMarker(BookingLocation.Type.VIA, bookingTrip.viaAddress().getCoordinate());
                mapViewHolder.moveLocationMarker(BookingLocation.Type.VIA, bookingTrip.viaAddress().getCoordinate());
            }
            if (bookingTrip.hasToAddress()) {
                mapViewHolder.setLocationMarker(BookingLocation.Type.TO, bookingTrip.toAddress().getCoordinate());
                mapViewHolder.moveLocationMarker(BookingLocation.Type.TO, bookingTrip.toAddress().getCoordinate());
            }
        }
    }

    private void onDetailsClicked()
    {
        view.showTripDetailsDialog(bookingTrip.id());
    }

    private void onCallSupportClicked()
    {
        view.showCallCustomerServiceDialog(bookingTrip.companyPhoneNumber(), bookingTrip.publicOrderId());
    }

    private void onBookAgainClicked()
    {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CARD_TAP_BOOK_AGAIN);
        view.showBookTripAgainDialog(bookingTrip.id());
    }

    private void onBookReturnClicked()
    {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CARD_TAP_BOOK_RETURN);
        view.showBookReturnTripDialog(bookingTrip.id());
    }

    private void onEmailTripDetailsClicked()
    {
        // Passes an empty string when no user is logged in.
        String activeUserEmail = userUseCase.isLoggedIn() ? userUseCase.getActiveUser().getEmailAddress() : "";
        view.showEmailReceiptDialog(activeUserEmail);
    }

    private void onNetworkError(Throwable error)
    {
        // The cause goes only to the debug log; the user sees a generic translated error toast.
        Log.d(getClass().getName(), "onNetworkError", error);
        view.showToast(translate.fromId(R.string.error_api_other));
    }

    @Override
    public void onPeekHeightUpdated(int peekHeight)
    {
        Integer oldPeekHeight = this.peekHeight;
        this.peekHeight = peekHeight;
        // peekHeight is the int parameter here, so oldPeekHeight is unboxed and compared by value.
        // For example, a first report of 300 redraws because old is null, a second 300 does
        // nothing, and 320 redraws.
        if (oldPeekHeight == null || peekHeight != oldPeekHeight) {
            peekHeightHasChanged = true;
            initMap();
        }
    }

    @Override
    public void onEmailReceiptDialogSendButtonClicked(String email)
    {
        // Only one send runs at a time. A finished subscription counts as disposed, so a later
        // click can send again.
        if (sendBookingConfirmationDisposable.isDisposed()) {
            sendBookingConfirmationDisposable = tripUseCase.sendActiveBookingConfirmationTo(bookingTrip.id(), email)
                                                           .subscribe(Inform::noOp, Inform::ignoreError);
        }
    }

    @Override
    public void onBookTripDialogNextClicked(TripRoute tripRoute)
    {
        // Book-again and book-return both start the booking flow with the time set to now.
        view.navigateToBookingFlow(tripRoute, BookingTime.NOW);
    }

    @Override
    public void onFeedbackSent(String feedback, boolean ratingHigh)
    {
        // The updated copy with feedback turned off is saved through the use case and the button
        // is hidden. The bookingTrip field itself keeps the earlier value.
        final BookingTrip modifiedBooking = BookingTrip.fromBooking(bookingTrip).setCanLeaveFeedback(false).build();
        tripUseCase.updateBooking(modifiedBooking);
        view.setRateTripButtonVisible(false);
        if (ratingHigh) {
            view.showPlayStoreRateDialog();
        } else {
            view.showToast(R.string.feedback_thank_you_header);
        }
    }

    /**
     * Implemented by BookingDetailsFragment. All screen output from this presenter goes through
     * these calls.
     */
    interface View
    {
        void setActivityTitle(String title, String subtitle);

        void updateList(List<DetailListItem> listItems);

        void showLoading();

        void hideLoading();

        void showTripDetailsDialog(TripId tripId);

        void showCallCustomerServiceDialog(String phoneNumber, String orderId);

        void showBookTripAgainDialog(TripId tripId);

        void showPlayStoreRateDialog();

        void showBookReturnTripDialog(TripId tripId);

        void showEmailReceiptDialog(String activeUserEmail);

        void setRateTripButtonVisible(boolean b);

        void showRateTripDialog(Booking bookingTrip);

        void navigateToBookingFlow(TripRoute tripRoute, BookingTime time);

        void showToast(String message);

        void showToast(int messageId);
    }
}
