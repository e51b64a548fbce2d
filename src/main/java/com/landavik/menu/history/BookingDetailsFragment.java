/*
 * Shows one past booking as a non-interactive map in a child fragment, with a bottom sheet list of
 * details and actions and a rate-trip button. The fragment is a passive view. On each resume it
 * hands the trip id from its arguments to the injected presenter, which pushes back the title,
 * list items, loading state, dialogs and navigation through the View interface. On pause it tracks
 * a close event and stops the presenter's work. The list adapter reports a height that becomes the
 * sheet's peek height, and that height is forwarded to the presenter so the map can be padded.
 * Child fragments, dialogs included, are injected and wired to the presenter as they attach.
 */
package com.landavik.menu.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.BookingTime;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.booking.models.Booking;
import com.landavik.booking.trip.TripId;
import com.landavik.booking.trip.TripRoute;
import com.landavik.content.booking.details.list.DetailListAdapter;
import com.landavik.content.booking.details.list.item.DetailListItem;
import com.landavik.content.booking.dialog.BookTripDialog;
import com.landavik.content.booking.dialog.CallCustomerServiceDialog;
import com.landavik.content.booking.dialog.EmailReceiptDialog;
import com.landavik.content.booking.dialog.PlayStoreRatingDialog;
import com.landavik.content.booking.dialog.TripDetailsDialog;
import com.landavik.content.dialog.ModalDialogFragment;
import com.landavik.content.dialog.StandardDialogFragment;
import com.landavik.customviews.LandavikStatusButton;
import com.landavik.di.FragmentInjectionHelper;
import com.landavik.di.FragmentInjector;
import com.landavik.di.InjectableFragment;
import com.landavik.loader.LoaderViewManager;
import com.landavik.map.GoogleMapFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class BookingDetailsFragment extends Fragment implements InjectableFragment, BookingDetailsPresenter.View
{
    public static final String FRAGMENT_TAG = BookingDetailsFragment.class.getName();
    /**
     * Argument key written by newInstance and read again in onResume.
     */
    private static final String BUNDLE_KEY_TRIP_ID = FRAGMENT_TAG + ".BUNDLE_KEY_TRIP_ID";
    /**
     * Set through accept before the view exists. The map and adapter callbacks and onResume all
     * call it, so it must be non-null by then.
     */
    @Inject
    BookingDetailsPresenter presenter;
    @BindView(R.id.booking_confirm_item_list)
    ViewGroup listView;
    @BindView(R.id.booking_confirm_scrollview)
    View nestedScrollView;
    @BindView(R.id.mapsFrame)
    View mapsLayout;
    @BindView(R.id.buttonRateTrip)
    LandavikStatusButton buttonRateTrip;
    private GoogleMapFragment mapFragment;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private DetailListAdapter detailListAdapter;
    private FragmentInjector fragmentInjector;

    /**
     * Keeps the trip id in the arguments bundle. The framework restores arguments when it
     * recreates the fragment, so onResume still finds the id after a configuration change.
     */
    public static BookingDetailsFragment newInstance(String tripId)
    {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_TRIP_ID, tripId);
        BookingDetailsFragment fragment = new BookingDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Clears any earlier title so nothing stale shows until the presenter calls
        // setActivityTitle with the booking's status.
        getActivity().setTitle("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_booking_details, container, false);
        ButterKnife.bind(this, root);

        // When recreated, the child manager has already restored the map fragment, so it is found
        // by tag instead of being added twice. The ready callback is set in both branches because
        // the restored instance is a new object without it.
        if (savedInstanceState != null) {
            mapFragment = (GoogleMapFragment) getChildFragmentManager().findFragmentByTag(GoogleMapFragment.FRAGMENT_TAG);
        } else {
            mapFragment = GoogleMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.mapsFrame, mapFragment, GoogleMapFragment.FRAGMENT_TAG).commit();
        }
        // User interaction is switched off before the presenter gets the holder, so the map only
        // displays the route and markers the presenter draws.
        mapFragment.setMapReadyCallback(mapViewHolder -> {
            mapViewHolder.setEnableUserInteraction(false);
            BookingDetailsFragment.this.presenter.onMapReady(mapViewHolder);
        });

        // The sheet cannot be hidden, and its peek starts at 0. It becomes visible only when the
        // adapter reports a height, which is also the moment the map frame is made visible.
        bottomSheetBehavior = BottomSheetBehavior.from(nestedScrollView);
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setPeekHeight(0);

        detailListAdapter = new DetailListAdapter(listView);
        // The reported height is applied in three places, in this order: the map frame is shown,
        // the sheet peeks by that amount, and the presenter pads the map to match.
        detailListAdapter.setOnViewUpdated(peekHeight -> {
            mapsLayout.setVisibility(View.VISIBLE);
            bottomSheetBehavior.setPeekHeight(peekHeight);
            presenter.onPeekHeightUpdated(peekHeight);
        });

        buttonRateTrip.setOnClickListener(view -> presenter.onRateTripClicked());

        return root;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // init runs on every resume and is paired with unsubscribe in onPause, so a fresh fetch
        // starts each time the screen returns to the foreground.
        String tripId = getArguments().getString(BUNDLE_KEY_TRIP_ID);
        presenter.init(this, tripId);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Tracked on every pause, including when another activity covers this one, not only when
        // the screen is closed.
        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.TRIP_CLOSE);
        presenter.unsubscribe();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Drops the injector stored by accept. Children attached after this point would be
        // injected with null.
        fragmentInjector = null;
    }

    @Override
    public void setActivityTitle(String title, String subtitle)
    {
        // The cast assumes the host is BookingDetailsActivity, because only that class offers
        // setSubtitle. Any other host throws ClassCastException.
        final BookingDetailsActivity activity = (BookingDetailsActivity) getActivity();
        activity.setTitle(title);
        activity.setSubtitle(subtitle);
    }

    @Override
    public void updateList(List<DetailListItem> listItems)
    {
        detailListAdapter.updateData(listItems);
    }

    @Override
    public void showLoading()
    {
        LoaderViewManager.show(getView());
    }

    @Override
    public void hideLoading()
    {
        LoaderViewManager.hide();
    }

    @Override
    public void showTripDetailsDialog(TripId tripId)
    {
        // Every dialog goes through the child fragment manager, so onAttachFragment below injects
        // it and attaches the presenter as its callback target.
        TripDetailsDialog.newInstance(tripId).show(getChildFragmentManager(), null);
    }

    @Override
    public void showCallCustomerServiceDialog(String phoneNumber, String orderId)
    {
        CallCustomerServiceDialog.newInstance(phoneNumber, orderId).show(getChildFragmentManager(), null);
    }

    @Override
    public void showBookTripAgainDialog(TripId tripId)
    {
        BookTripDialog.newInstanceBookTripAgain(tripId).show(getChildFragmentManager(), null);
    }

    @Override
    public void showPlayStoreRateDialog()
    {
        PlayStoreRatingDialog.newInstance().show(getChildFragmentManager(), PlayStoreRatingDialog.DIALOG_TAG);
    }

    @Override
    public void showBookReturnTripDialog(TripId tripId)
    {
        BookTripDialog.newInstanceBookReturnTrip(tripId).show(getChildFragmentManager(), null);
    }

    @Override
    public void showEmailReceiptDialog(String activeUserEmail)
    {
        EmailReceiptDialog.newInstance(activeUserEmail).show(getChildFragmentManager(), null);
    }

    @Override
    public void setRateTripButtonVisible(boolean visible)
    {
        buttonRateTrip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRateTripDialog(Booking bookingTrip) {
        RateTripDialog.newInstance(bookingTrip).show(getChildFragmentManager(), RateTripDialog.DIALOG_TAG);
    }

    @Override
    public void navigateToBookingFlow(TripRoute tripRoute, BookingTime time)
    {
        final Intent intent = BookingFlow.newBookTripIntent(getActivity(), tripRoute, time);
        // If a booking-flow activity already exists in the task, the activities above it are
        // cleared and that instance receives this intent instead of a new one being started.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void showToast(String message)
    {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int messageId)
    {
        // Resolves the resource id to text, then reuses the string overload, which shows a short
        // toast.
        showToast(getString(messageId));
    }

    /**
     * Keeps the injector for injecting child fragments later, then fills this fragment's
     * presenter.
     */
    @Override
    public void accept(@Nonnull FragmentInjector fragmentInjector)
    {
        this.fragmentInjector = fragmentInjector;
        fragmentInjector.inject(this);
    }

    @Override
    public void onAttachFragment(Fragment childFragment)
    {
        // The child is injected first, with the injector kept by accept. After the super call, the
        // presenter is offered to the child through each dialog helper's attachCallbacks.
        FragmentInjectionHelper.inject(childFragment, fragmentInjector);
        super.onAttachFragment(childFragment);
        StandardDialogFragment.attachCallbacks(childFragment, presenter);
        ModalDialogFragment.attachCallbacks(childFragment, presenter);
        RateTripDialog.attachCallbacks(childFragment, presenter);
    }
}
