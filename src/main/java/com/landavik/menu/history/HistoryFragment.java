/*
 * Shows two trip lists, upcoming trips and past bookings, each with its own header. A placeholder
 * is shown only when both lists are empty. The injected HistoryListPresenter drives the screen:
 * the fragment registers as its view when the views are created, and asks for trips on every
 * resume and on pull-to-refresh. List data, refresh results and dialog requests come back through
 * the HistoryListView methods. Tapping a past booking opens BookingDetailsActivity with that
 * trip's id. Paging of the history list runs through the adapter's bottom-reached callback, which
 * the presenter switches on and off.
 */
package com.landavik.menu.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.MessageData;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.content.base.translate.AndroidTranslate;
import com.landavik.content.dialog.GenericActionModalDialog;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class HistoryFragment extends Fragment implements InjectableFragment, HistoryListView {

    /**
     * The class name serves as the tag, which is how the hosting activity finds the restored
     * fragment after re-creation.
     */
    public static final String FRAGMENT_TAG = HistoryFragment.class.getName();

    /**
     * Must be non-null by the time onCreateView runs, because it is used there at once. The
     * members injector sets it when accept is called.
     */
    @Inject
    HistoryListPresenter presenter;

    @BindView(R.id.history_list)
    RecyclerView bookingHistoryRecyclerView;

    @BindView(R.id.upcoming_trip_list)
    RecyclerView upcomingTripsRecyclerView;

    @BindView(R.id.history_list_header)
    TextView historyListHeader;

    @BindView(R.id.upcoming_trips_header)
    TextView upcomingTripsHeader;

    @BindView(R.id.no_trips_layout)
    View noBookingsLayout;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    private HistoryListAdapter historyListAdapter;
    private LinearLayoutManager layoutManager;

    private UpcomingTripsListAdapter upcomingTripsAdapter;
    private DividerItemDecoration dividerItemDecoration;

    /**
     * Each one records whether its list was empty in the latest update.
     */
    private boolean isUpcomingTripsListEmpty, isHistoryTripListEmpty;

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector) {
        fragmentInjector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.history_fragment, container, false);
        // Binding has to come before any field use below, since the view fields stay null until
        // ButterKnife assigns them from root.
        ButterKnife.bind(this, root);

        // The view is registered before any listener that calls into the presenter is attached.
        presenter.setView(this);

        // A pull-to-refresh gesture calls refreshAllTripsForDates. The spinner is stopped later by
        // onRefreshSuccess, onRefreshFailed or onPause.
        swipeContainer.setOnRefreshListener(presenter::refreshAllTripsForDates);
        // Both empty flags start false, so the placeholder stays hidden until both lists have
        // reported empty.
        noBookingsLayout.setVisibility(View.GONE);
        dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_light_grey));

        historyListAdapter = new HistoryListAdapter();
        // Each tap passes the booking id of the tapped row. The adapter never wires this listener
        // for rows whose model is empty.
        historyListAdapter.setOnHistoryItemClickedListener(model -> didTapItem(model.getBookingId()));

        // Kept in a field because lastVisibleItemPosition queries it later.
        layoutManager = new LinearLayoutManager(getContext());
        bookingHistoryRecyclerView.setLayoutManager(layoutManager);
        bookingHistoryRecyclerView.addItemDecoration(dividerItemDecoration);
        bookingHistoryRecyclerView.setAdapter(historyListAdapter);

        setUpcomingTripsRecycleView();

        return root;
    }

    private void setUpcomingTripsRecycleView () {
        upcomingTripsAdapter = new UpcomingTripsListAdapter(new AndroidTranslate(getContext()));
        upcomingTripsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        upcomingTripsRecyclerView.setAdapter(upcomingTripsAdapter);
        upcomingTripsRecyclerView.addItemDecoration(dividerItemDecoration);
        // Taps on upcoming trips go straight to the presenter, not through this fragment.
        upcomingTripsAdapter.setOnHistoryItemClickedListener(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();

        getActivity().setTitle(R.string.menu_history);
        presenter.onResume();
        // Every resume asks the presenter for trips again, with the flag set to false. A
        // pull-to-refresh uses refreshAllTripsForDates instead.
        presenter.refreshTrips(false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops a spinner that is still running, so it does not show on return, then tells the
        // presenter to stop.
        swipeContainer.setRefreshing(false);
        presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing the listener means the view being released no longer points at the presenter's
        // method.
        swipeContainer.setOnRefreshListener(null);
    }

    @Override
    public void onRefreshSuccess() {
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void onRefreshFailed(Throwable throwable) {
        swipeContainer.setRefreshing(false);
        // The fragment may already be detached when the failure arrives. In that case getContext()
        // returns null and no toast is shown.
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.error_api_no_connection, Toast.LENGTH_LONG).show();
        }
    }

    public void didTapItem(TripId id) {
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.TRIP_OPEN);
        Intent intent = new Intent(getActivity(), BookingDetailsActivity.class);
        // Only the raw id value of the TripId goes into the intent.
        intent.putExtra(BookingDetailsActivity.INTENT_EXTRA_TRIP_ID, id.getId());
        startActivity(intent);
    }

    @Override
    public int lastVisibleItemPosition() {
        // Returns RecyclerView.NO_POSITION (-1) when no history row is fully visible.
        return layoutManager.findLastCompletelyVisibleItemPosition();
    }

    @Override
    public void updateHistoryAdapter(@Nonnull List<HistoryViewModel> adapterData) {
        historyListAdapter.update(adapterData);
        // The list and its header are hidden together when the data is empty. For example, an
        // empty update hides both and sets the history flag true; the placeholder then appears
        // only if the upcoming flag is also true.
        bookingHistoryRecyclerView.setVisibility(adapterData.isEmpty() ? View.GONE : View.VISIBLE);
        historyListHeader.setVisibility(adapterData.isEmpty() ? View.GONE : View.VISIBLE);

        // Every update refreshes the flag and the placeholder.
        isHistoryTripListEmpty = adapterData.isEmpty();
        shouldShowNoBookingLayout();
    }

    @Override
    public void updateUpcomingTripsAdapter(@Nonnull List<UpcomingTripsViewModel> adapterData) {
        // With zero rows, the list and header are hidden and the flag is set. With rows, they are
        // shown and the adapter's rows are replaced. Example: 0 upcoming trips and 3 history rows
        // keep the placeholder hidden, because the history flag is false.
        if(adapterData.size() == 0) {
            upcomingTripsRecyclerView.setVisibility(View.GONE);
            upcomingTripsHeader.setVisibility(View.GONE);
            isUpcomingTripsListEmpty = true;
            shouldShowNoBookingLayout();
        } else {
            upcomingTripsRecyclerView.setVisibility(View.VISIBLE);
            upcomingTripsHeader.setVisibility(View.VISIBLE);
            upcomingTripsAdapter.update(adapterData);
            isUpcomingTripsListEmpty = false;
            shouldShowNoBookingLayout();
        }
    }

    /**
     * Shows the placeholder only while both lists are reported empty, and hides it otherwise.
     */
    private void shouldShowNoBookingLayout() {
        noBookingsLayout.setVisibility(isUpcomingTripsListEmpty && isHistoryTripListEmpty
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void attachBottomReachedScrollListener() {
        // Fires when the adapter binds the last history row and asks the presenter for the next
        // page. The position passed in is not used.
        historyListAdapter.setOnBottomReachedListener(position -> {
            presenter.startNewRequest();
        });
    }

    @Override
    public void clearBottomReachedScrollListener() {
        // A null listener turns off the bottom check in onBindViewHolder, so scrolling starts no
        // further requests.
        historyListAdapter.setOnBottomReachedListener(null);
    }

    @Override
    public void enableListItemDetails() {
        // Restores tap handling and turns the arrows on. Only models already held by the adapter
        // get the indicator flag; rows from a later update follow their own model's flag.
        historyListAdapter.setOnHistoryItemClickedListener(model -> didTapItem(model.getBookingId()));
        historyListAdapter.showItemDetailsIndicators();
    }

    @Override
    public void disableListItemDetails() {
        // Rows also become disabled, because the adapter disables a row's view whenever its click
        // listener is null.
        historyListAdapter.setOnHistoryItemClickedListener(null);
        historyListAdapter.hideItemDetailsIndicators();
    }

    @Override
    public void showConnectivityIssuesHeader() {}

    @Override
    public void showGenericNetworkError() {}

    @Override
    public void showTitle() {}

    @Override
    public void upcomingTripStatusUpdated(Booking booking) {
        upcomingTripsAdapter.onTripStatusUpdated(booking);
    }

    @Override
    public void showCancelConfirmDialog(MessageData messageData, String dialogTag) {
        ModalDialogFragment.BundleBuilder bundleBuilder = new ModalDialogFragment.BundleBuilder();
        bundleBuilder.addHeader(messageData.getHeader());
        bundleBuilder.addSubHeader(messageData.getBody());
        bundleBuilder.addPrimaryButton(messageData.getPrimaryButtonTitle());
        bundleBuilder.addSecondaryButton(messageData.getSecondaryButtonTitle());
        // Shown as a child dialog under the given tag. Its button callbacks reach the presenter
        // through onAttachFragment.
        GenericActionModalDialog.newInstance(bundleBuilder.build()).show(getChildFragmentManager(), dialogTag);
    }

    @Override
    public void onUpdatedTripsListIsEmpty() {
        upcomingTripsHeader.setVisibility(View.GONE);
        upcomingTripsRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Runs for every child fragment attached, including ones the fragment manager restores. A
        // dialog shown by showCancelConfirmDialog therefore has the presenter as its callback
        // target even after re-creation.
        GenericActionModalDialog.attachCallbacks(childFragment, presenter);
    }
}
