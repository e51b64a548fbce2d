/*
 * Shows a dialog listing trips from the active-trips stream, sorted by pickup time, and reports
 * the selected trip id to an attached Delegate. On each resume it subscribes to selections from
 * ActiveTripAdapter and takes the first list of partial bookings from the stream. createViewModel
 * then fetches full bookings for trips active now, labels every trip by destination street or,
 * lacking one, pickup street, and hands the merged, de-duplicated, sorted result to the adapter on
 * the main thread. onPause disposes all three subscriptions, and onViewCreated must run before
 * onResume because it creates the adapter.
 */
package com.landavik.content.booking.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.landavik.R;
import com.landavik.booking.models.PartialBooking;
import com.landavik.booking.trip.TripId;
import com.landavik.content.booking.SelectActiveTripDialogViewModel;
import com.landavik.content.booking.TripViewModel;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.error.Inform;
import com.landavik.trips.TripUseCase;
import com.landavik.user.UserUseCase;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class SelectActiveTripDialog extends StandardDialogFragment implements InjectableFragment {

    private static final String DIALOG_TAG = SelectActiveTripDialog.class.getName();

    public static SelectActiveTripDialog newInstance() {
        SelectActiveTripDialog fragment = new SelectActiveTripDialog();
        fragment.setArguments(new StandardDialogFragment.BundleBuilder()
                .addHeader(R.string.booking_active_trips_dialog_header)
                .build());
        return fragment;
    }

    @BindView(R.id.active_trips_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.active_status_progressBar)
    ProgressBar progressBar;

    @Inject
    TripUseCase tripUseCase;

    @Inject
    UserUseCase userUseCase;

    /**
     * Every subscription starts as an already-disposed placeholder, so the dispose calls in
     * onResume and onPause do nothing before anything has been subscribed.
     */
    private Disposable disposable = Disposables.disposed();
    private Disposable activeTripsDisposable = Disposables.disposed();
    private Disposable updateAdapterDisposable = Disposables.disposed();
    private ActiveTripAdapter adapter;

    /**
     * Defaults to a no-op delegate, so selection and cancel are silently ignored until
     * attachCallback supplies a Delegate.
     */
    @Nonnull
    private Delegate callback = new EmptyDelegate();

    @Override
    public void accept(@Nonnull FragmentInjector injector) {
        injector.inject(this);
    }

    @Override
    public boolean attachCallback(Object callback) {
        if (callback instanceof Delegate) {
            this.callback = (Delegate) callback;
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_active_trip, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ActiveTripAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        // Dividers follow the layout manager's vertical orientation and use the line_divider
        // drawable resolved with the current theme.
        DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        decoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.line_divider, getContext().getTheme()));

        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onButtonClicked(@Nonnull View view, int buttonIdentifier) {
    }

    @Override
    protected void onCancel() {
        callback.onActiveTripDialogCancelled();
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    public String getDialogTag() {
        return DIALOG_TAG;
    }

    @Override
    public void onResume() {
        super.onResume();
        disposable.dispose();
        // A selected trip is forwarded to the callback before the dialog is dismissed; an error or
        // completion of the selection stream is reported as unexpected.
        disposable = adapter.selectedTripObservable()
                .subscribe(tripId -> {
                    callback.onActiveTripDialogTripSelected(tripId);
                    dismiss();
                }, Inform::assertNeverError, Inform::assertNeverCompletes);

        // Only the first emitted list is used, so changes to the trips while the dialog is open do
        // not refresh it; results are handled on the main thread because they end up touching
        // views.
        updateAdapterDisposable = tripUseCase.getActiveTripsStream()
                .observeOn(AndroidSchedulers.mainThread())
                .take(1L)
                .subscribe(this::createViewModel, Inform::assertNeverError);

        recyclerView.setHasFixedSize(true);
    }

    /**
     * Splits the bookings into those active now and the rest, builds one TripViewModel per trip,
     * then merges both lists, keeps only the first view model seen for each tripId and sorts by
     * ascending pickup time, so trips at 09:30 and 08:00 are listed 08:00 first. The sorted list
     * reaches hideLoader on the main thread; an error anywhere in the chain is ignored, leaving
     * the adapter unchanged.
     */
    public void createViewModel(List<PartialBooking> partialBookings) {
        List<PartialBooking> activeTrips = new ArrayList<>();
        List<PartialBooking> inactiveTrips = new ArrayList<>();

        for (PartialBooking partialBooking : partialBookings) {
            if (partialBooking.status().isActiveNow()) {
                activeTrips.add(partialBooking);
            } else {
                inactiveTrips.add(partialBooking);
            }
        }

        // The progress bar is shown only when some trip is active now, since only those need a
        // further fetch before the list is ready.
        if (activeTrips.size() > 0) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // A trip whose fetch fails is left out, so the rest of the list is still set and the
        // loader hidden.
        activeTripsDisposable = Flowable.fromIterable(activeTrips)
                .flatMap(x -> tripUseCase.fetchBookingTrip(x.id()).toFlowable()
                        .onErrorResumeNext(Flowable.empty()))
                .map(booking -> TripViewModel.createTo(booking.id(), booking.route().getTo().getStreetName(), booking.pickupTime(), booking))
                .toList().toFlowable()
                .mergeWith(
                        Flowable.fromIterable(inactiveTrips)
                                .map(x -> {
                                    TripViewModel viewModel;
                                    // A trip without a destination is labelled by pickup street
                                    // through createFrom; others by destination street through
                                    // createTo, with no full booking attached.
                                    if (!x.route().hasTo()) {
                                        viewModel = TripViewModel.createFrom(x.id(), x.route().getFrom().getStreetName(), x.pickupTime(), null);
                                    } else {
                                        viewModel = TripViewModel.createTo(x.id(), x.route().getTo().getStreetName(), x.pickupTime(), null);
                                    }
                                    return viewModel;
                                })
                                .toList().toFlowable()

                ).flatMapIterable(x -> x)
                .distinct(x -> x.tripId())
                .toSortedList((t1, t2) -> t1.pickupTime().compareTo(t2.pickupTime()))
                .map(SelectActiveTripDialogViewModel::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> hideLoader(x), Inform::ignoreError);
    }

    private void hideLoader(SelectActiveTripDialogViewModel x) {
        // The progress bar is visible only if createViewModel showed it; the adapter's data is
        // replaced either way.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        adapter.setData(x);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each subscription is disposed and swapped for a disposed placeholder, so the next
        // onResume starts fresh and a pending trip fetch cannot reach the views after pause.
        disposable.dispose();
        disposable = Disposables.disposed();

        updateAdapterDisposable.dispose();
        updateAdapterDisposable = Disposables.disposed();

        activeTripsDisposable.dispose();
        activeTripsDisposable = Disposables.disposed();
    }

    /**
     * Stands in until a Delegate is attached; both callbacks do nothing.
     */
    private static class EmptyDelegate implements Delegate {
        @Override
        public void onActiveTripDialogTripSelected(@Nonnull TripId tripId) {
        }

        @Override
        public void onActiveTripDialogCancelled() {
        }
    }

    public interface Delegate {
        void onActiveTripDialogTripSelected(@Nonnull TripId tripId);

        void onActiveTripDialogCancelled();
    }
}
