/*
 * Modal dialog that previews the route of an existing trip before it is booked again or booked as
 * a return trip. newInstance packs the trip id and the booking type into the arguments, and
 * onCreate reads them back and logs an open event. onResume loads the booking, reverses the route
 * for a return trip and renders it through a route view holder. The primary button logs a confirm
 * event and passes the previewed route to the attached Delegate, and any button closes the dialog.
 */
package com.landavik.content.booking.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingLocation;
import com.landavik.booking.ImmutableTripRoute;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripRoute;
import com.landavik.content.booking.base.BookingLocationResourceFactory;
import com.landavik.content.booking.details.list.item.DetailRouteListItem;
import com.landavik.content.booking.details.list.viewholder.DetailRouteViewHolder;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.trips.TripUseCase;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

public class BookTripDialog extends ModalDialogFragment implements InjectableFragment {

    //==========================================================================================
    //      Statics
    //==========================================================================================

    public static final String DIALOG_TAG = BookTripDialog.class.getName();

    /**
     * Holds the booking type as its enum ordinal, written in newInstance and read back in
     * onCreate.
     */
    private static final String BUNDLE_KEY_BOOK_TRIP_TYPE = "com.landavik.BookTripDialog.BOOK_TRIP_TYPE";
    /**
     * Holds the trip id in the string form returned by TripId.getId.
     */
    public static final String BUNDLE_KEY_TRIP_ID = "com.landavik.BookTripDialog.TRIP_ID";

    /**
     * Chooses between reusing the trip's route as it is and reversing it into a return route; the
     * header, the analytics events and the shown route all follow this choice.
     */
    public enum BookTripType {
        SAME_TRIP, RETURN_TRIP
    }

    /**
     * Implemented by the host that attachCallback accepts; it receives the previewed route when
     * the user taps next.
     */
    public interface Delegate {
        void onBookTripDialogNextClicked(TripRoute tripRoute);
    }

    public static BookTripDialog newInstanceBookTripAgain(final TripId tripId) {
        return newInstance(tripId, BookTripType.SAME_TRIP);
    }

    public static BookTripDialog newInstanceBookReturnTrip(final TripId tripId) {
        return newInstance(tripId, BookTripType.RETURN_TRIP);
    }

    public static BookTripDialog newInstance(final TripId tripId, final BookTripType bookTripType) {

        // The header is the only text that depends on the type; both types share the next and
        // cancel buttons.
        final int header = bookTripType == BookTripType.SAME_TRIP ? R.string.booking_active_booktripagain : R.string.booking_active_bookreturntrip;

        final Bundle arguments = new ModalDialogFragment.BundleBuilder()
                .addHeader(header)
                .addPrimaryButton(R.string.dialog_next)
                .addSecondaryButton(R.string.dialog_cancel)
                .build();

        arguments.putString(BUNDLE_KEY_TRIP_ID, tripId.getId());
        // Stored as an ordinal, so reordering the enum constants would change which type an
        // existing arguments bundle restores.
        arguments.putInt(BUNDLE_KEY_BOOK_TRIP_TYPE, bookTripType.ordinal());

        final BookTripDialog dialog = new BookTripDialog();

        dialog.setArguments(arguments);
        return dialog;
    }

    //==========================================================================================
    //      Dependencies
    //==========================================================================================

    @Inject
    TripUseCase tripUseCase;

    @Inject
    BookingLocationResourceFactory bookingLocationResourceFactory;

    //==========================================================================================
    //      Properties
    //==========================================================================================

    private TripId tripId;
    private BookTripType bookTripType;
    private Delegate delegate;
    /**
     * Created with the custom view and reused by showRoute on every resume.
     */
    private DetailRouteViewHolder detailRouteViewHolder;
    /**
     * Set on each resume and handed unchanged to the delegate, so the delegate receives the
     * reversed route for a return trip.
     */
    private TripRoute currentTripRoute;

    //==========================================================================================
    //      Lifecycle
    //==========================================================================================

    @Override
    public void accept(@Nonnull final FragmentInjector injector) {
        // Sets both @Inject dependencies; onResume needs tripUseCase to be set by then.
        injector.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();

        // Reads back the values newInstance stored; a missing type key defaults to ordinal 0,
        // which is SAME_TRIP.
        tripId = TripId.create(arguments.getString(BUNDLE_KEY_TRIP_ID, null));
        bookTripType = BookTripType.values()[arguments.getInt(BUNDLE_KEY_BOOK_TRIP_TYPE, 0)];

        if (bookTripType == BookTripType.SAME_TRIP) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.BOOK_AGAIN_OPEN);
        } else {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.BOOK_RETURN_OPEN);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // hide the view for now, in order to not show a view without values on it
        getView().setVisibility(View.INVISIBLE);

        // Loaded on every resume, so the preview reflects the booking as it is stored at that
        // moment.
        final Booking booking = tripUseCase.getBooking(tripId);

        currentTripRoute = booking.route();

        // For a return trip, the route is rebuilt from the booking's route by createReturnRoute; a
        // same-trip booking keeps booking.route() as it is.
        if (BookTripType.RETURN_TRIP == bookTripType) {
            currentTripRoute = ImmutableTripRoute.createReturnRoute(booking.route());
        }

        // display the new value
        showRoute(currentTripRoute);
    }

    //==========================================================================================
    //      Components
    //==========================================================================================

    @Override
    protected boolean attachCallback(Object callback) {
        // A host that does not implement Delegate is refused with false; the delegate then stays
        // null and the next button only closes the dialog.
        if (!(callback instanceof Delegate)) {
            return false;
        }

        delegate = (Delegate) callback;
        return true;
    }

    @Override
    protected void onButtonClicked(@Nonnull final View view, int button) {
        // Only the positive button forwards the route; other buttons fall through to dismiss.
        if (button == DialogInterface.BUTTON_POSITIVE) {

            if (delegate != null) {

                if (bookTripType == BookTripType.RETURN_TRIP) {
                    AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.BOOK_RETURN_CONFIRM);
                } else {
                    AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.BOOK_AGAIN_CONFIRM);
                }

                delegate.onBookTripDialogNextClicked(currentTripRoute);
            }
        }

        // Runs for every button, whether or not a delegate was attached.
        dismiss();
    }

    @Override
    protected void onCancel() {
        // Cancel event per type, mirroring the confirm events in onButtonClicked.
        if (bookTripType == BookTripType.RETURN_TRIP) {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.BOOK_RETURN_CANCEL);
        } else {
            AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.BOOK_AGAIN_CANCEL);
        }
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Nullable
    @Override
    protected View onCreateCustomView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_booktrip, container, false);

        // The holder binds to the inflated view here, so it exists before onResume calls
        // showRoute.
        detailRouteViewHolder = new DetailRouteViewHolder(view);
        return view;
    }

    private void showRoute(TripRoute tripRoute) {
        // finally show the complete view
        getView().setVisibility(View.VISIBLE);

        // Each stop the route has is added as FROM, VIA or TO in that order and absent stops are
        // skipped, so a route with only from and to yields two entries.
        DetailRouteListItem detailRouteListItem = new DetailRouteListItem(bookingLocationResourceFactory);

        if (tripRoute.hasFrom()) {
            detailRouteListItem.addDetailItem(BookingLocation.create(BookingLocation.Type.FROM, tripRoute.getFrom()), false, "", null);
        }

        if (tripRoute.hasVia()) {
            detailRouteListItem.addDetailItem(BookingLocation.create(BookingLocation.Type.VIA, tripRoute.getVia()), false, "", null);
        }

        if (tripRoute.hasTo()) {
            detailRouteListItem.addDetailItem(BookingLocation.create(BookingLocation.Type.TO, tripRoute.getTo()), false, "", null);
        }

        // Fills the holder's views with the collected stops once the view has been made visible
        // again.
        detailRouteViewHolder.onBind(detailRouteListItem);
    }
}
