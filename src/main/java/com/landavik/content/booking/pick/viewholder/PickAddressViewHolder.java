/*
 * Drives the pick-address bottom sheet: ButterKnife binds its buttons, marker, title and street
 * text, and each click handler forwards to an optional Delegate. The setTravel and setEditTravel
 * methods restyle the sheet for a from, to or via pick or edit, while the status setters put a
 * message in the street line and disable the progress buttons. show first restyles from the shared
 * BookingFlow singleton's state, then animates in and attaches a layout listener that reports
 * height changes. hide animates out, detaches that listener (reporting 0) and finally makes the
 * overlay invisible. The isAlreadyAnimatedIn flag makes a repeated show or hide just run its
 * callback without animating.
 */
package com.landavik.content.booking.pick.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavik.R;
import com.landavik.booking.flowstate.BookingFlow;
import com.landavik.content.booking.base.BookingAnimateInOut;
import com.landavik.content.booking.pick.PickAddressView;
import com.landavik.error.Inform;

import io.reactivex.Completable;

/**
 * A ViewHolder for the pickup, destination and via pick section of the UI (bottom sheet)
 */
public class PickAddressViewHolder implements PickAddressView {
    @BindView(R.id.booking_overlay_primary_button)
    Button primaryButton;
    @BindView(R.id.booking_overlay_secondary_button)
    Button secondaryButton;
    @BindView(R.id.booking_overlay_search_button)
    View searchButton;
    @BindView(R.id.booking_overlay_marker_image)
    ImageView markerImage;
    @BindView(R.id.booking_overlay_from_title)
    TextView titleText;
    @BindView(R.id.booking_overlay_street_name)
    TextView streetNameTextView;
    @BindView(R.id.booking_overlay_address_view)
    View addressView;
    /**
     * A single listener instance, so show and hide add and remove the same object from the view
     * tree observer.
     */
    private final LayoutListener layoutListener = new LayoutListener();
    /**
     * May stay null; every click handler and the height callback check it first, so events are
     * dropped until setDelegate is called.
     */
    private PickAddressView.Delegate delegate;
    private ViewGroup overlayView;
    /**
     * Set by setVisible and cleared as soon as hide starts; show and hide both use it to skip their
     * animation when the view is already in the target state.
     */
    private boolean isAlreadyAnimatedIn;

    /**
     * Starts hidden: setVisible(false) makes the overlay INVISIBLE and clears the flag, so the
     * first show call animates in.
     */
    public PickAddressViewHolder(ViewGroup overlayView) {
        this.overlayView = overlayView;
        ButterKnife.bind(this, this.overlayView);

        setVisible(false);
    }

    @OnClick(R.id.booking_overlay_address_view)
    protected void onAddressViewClicked() {
        if (delegate != null) {
            delegate.onAddressFieldClicked();
        }
    }

    @OnClick(R.id.booking_overlay_search_button)
    protected void onSearchButtonClicked() {
        if (delegate != null) {
            delegate.onSearchIconClicked();
        }
    }

    /**
     * The primary button's label differs by mode (travel now, select destination, change), but it
     * always reports onPickLocationClicked.
     */
    @OnClick(R.id.booking_overlay_primary_button)
    protected void onPrimaryButtonClicked() {
        if (delegate != null) {
            delegate.onPickLocationClicked();
        }
    }

    /**
     * The secondary (prebook) button is made visible only by showPreBookButton; the to, via and
     * edit modes set it GONE.
     */
    @OnClick(R.id.booking_overlay_secondary_button)
    protected void onSecondaryButtonClicked() {
        if (delegate != null) {
            delegate.onPrebookLocationClicked();
        }
    }

    @Override
    public void setDelegate(PickAddressView.Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Unlike disableProgressButtons, this also disables the address field; the search button's
     * state is left as it is.
     */
    @Override
    public void disableInterface() {
        primaryButton.setEnabled(false);
        secondaryButton.setEnabled(false);
        addressView.setEnabled(false);
    }

    @Override
    public void enableInterface() {
        primaryButton.setEnabled(true);
        secondaryButton.setEnabled(true);
        addressView.setEnabled(true);
    }

    @Override
    public void disableProgressButtons() {
        secondaryButton.setEnabled(false);
        primaryButton.setEnabled(false);
    }

    @Override
    public void showPreBookButton() {
        secondaryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableProgressButtons() {
        secondaryButton.setEnabled(true);
        primaryButton.setEnabled(true);
    }

    @Override
    public void setStreetName(String streetName) {
        streetNameTextView.setText(streetName);
    }

    /**
     * Each status setter replaces the street line with a message and disables both progress
     * buttons; setStreetName does not enable them again, that takes enableProgressButtons.
     */
    @Override
    public void setFailedToRetrieveAddress() {
        streetNameTextView.setText(R.string.map_picker_status_not_a_street);
        disableProgressButtons();
    }

    @Override
    public void setUnableToFindFromAddressAtLocation() {
        streetNameTextView.setText(R.string.map_picker_status_address_not_found_by_landavik_api);
        disableProgressButtons();
    }

    @Override
    public void setUnableToFindToAddressAtLocation() {
        streetNameTextView.setText(R.string.map_picker_status_destination_address_not_found_by_landavik_api);
        disableProgressButtons();
    }

    @Override
    public void setUnableToFindViaAddressAtLocation() {
        streetNameTextView.setText(R.string.map_picker_status_via_address_not_found_by_landavik_api);
        disableProgressButtons();
    }

    @Override
    public void setFetchingAddress() {
        streetNameTextView.setText(R.string.map_picker_status_loading);
        disableProgressButtons();
    }

    @Override
    public void setSearchingForAddress() {
        streetNameTextView.setText(R.string.dialog_location_unavailable_button);
        disableProgressButtons();
    }

    /**
     * Leaves the secondary button's visibility untouched, so a prebook button shown earlier stays
     * visible with its prebook label.
     */
    @Override
    public void setTravelFrom() {
        titleText.setText(R.string.pick_address_from_title);
        markerImage.setImageResource(R.drawable.booking_indicator_from);
        primaryButton.setText(R.string.booking_from_travelnow);
        secondaryButton.setText(R.string.booking_from_prebook);

        primaryButton.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);
        addressView.setEnabled(true);
    }

    /**
     * Hides both prebook and search, leaving the address field and primary button as the only
     * controls for a destination pick.
     */
    @Override
    public void setTravelTo() {
        titleText.setText(R.string.pick_address_to_title);
        markerImage.setImageResource(R.drawable.booking_indicator_to);
        primaryButton.setText(R.string.booking_to_select_destination);

        primaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        addressView.setEnabled(true);
    }

    @Override
    public void setTravelVia() {
        titleText.setText(R.string.pick_address_via_title);
        markerImage.setImageResource(R.drawable.booking_indicator_via);
        primaryButton.setText(R.string.booking_via_select_address_button_title);

        primaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        addressView.setEnabled(true);
    }

    /**
     * Reuses setTravelFrom for the marker and visibility, then overrides the title and primary
     * label, hides prebook and keeps search visible.
     */
    @Override
    public void setEditTravelFrom() {
        setTravelFrom();
        titleText.setText(R.string.booking_from_edit_title);
        primaryButton.setText(R.string.booking_via_change);

        secondaryButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.VISIBLE);
        addressView.setEnabled(true);
    }

    @Override
    public void setEditTravelTo() {
        setTravelTo();
        titleText.setText(R.string.booking_to_edit_title);
        primaryButton.setText(R.string.booking_via_change);

        secondaryButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        addressView.setEnabled(true);
    }

    @Override
    public void setEditTravelVia() {
        setTravelVia();
        titleText.setText(R.string.booking_via_edit_title);
        primaryButton.setText(R.string.booking_via_change);

        secondaryButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        addressView.setEnabled(true);
    }

    /**
     * Counts the bottom margin as part of the height, e.g. a 200 px tall overlay with a 16 px
     * bottom margin gives 216; the cast requires the overlay's layout params to be
     * RelativeLayout.LayoutParams.
     */
    @Override
    public int getHeight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) overlayView.getLayoutParams();
        return layoutParams.bottomMargin + overlayView.getHeight();
    }

    @Override
    public void show(final Runnable execute) {
        // Restyling happens before the already-shown check, so a show on a visible sheet still
        // updates its labels and icons.
        updateFlowState();

        if (isAlreadyAnimatedIn) { //Do not animate if already animated in
            if (execute != null) {
                execute.run();
            }
            return;
        }

        // Marks the sheet shown before animating, so a second show during the animation skips
        // straight to its callback.
        setVisible(true);

        BookingAnimateInOut animation = BookingAnimateInOut.animateIn(overlayView);
        animation.start();
        // Height reporting starts together with the animation; the first report comes on the next
        // global layout pass.
        layoutListener.attach();

        // With a callback, it runs once the animation's Completable completes; errors go to
        // Inform.ignoreError.
        if (execute != null) {
            animation.toCompletable().subscribe(execute::run, Inform::ignoreError);
        } else {
            animation.start();
        }
    }

    @Override
    public void hide(final Runnable execute) {
        if (!isAlreadyAnimatedIn) { //Do not hide if not showing/animated in
            if (execute != null) {
                execute.run();
            }
            return;
        }

        BookingAnimateInOut animation = BookingAnimateInOut.animateOut(overlayView);
        animation.start(); //Start the animation out
        // Cleared as the fade-out starts rather than on completion, so a show arriving
        // mid-animation animates in again instead of being skipped.
        isAlreadyAnimatedIn = false;
        // Detaching reports height 0 to the delegate at once, before the sheet has finished
        // animating out.
        layoutListener.detach();

        // Visibility changes to INVISIBLE once the animation completes, unless a show called
        // mid-animation has set isAlreadyAnimatedIn back to true.
        Completable completable = animation.toCompletable().doOnComplete(() -> {
            if (!isAlreadyAnimatedIn) {
                setVisible(false);
            }
        });
        // Without a callback it still subscribes with a no-op, because the doOnComplete step only
        // runs once the Completable is subscribed.
        if (execute != null) {
            completable.subscribe(execute::run, Inform::ignoreError);
        } else {
            completable.subscribe(Inform::noOp, Inform::ignoreError);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the overlay in the layout, so it still takes up its space
     * while hidden.
     */
    private void setVisible(boolean visible) {
        isAlreadyAnimatedIn = visible;
        overlayView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A flow state other than these six matches no case and leaves the sheet styled as it was.
     */
    private void updateFlowState() {
        switch (BookingFlow.getInstance().getState()) {
            case FROM_MAP:
                setTravelFrom();
                break;
            case TO_MAP:
                setTravelTo();
                break;
            case VIA_MAP:
                setTravelVia();
                break;
            case EDIT_FROM_MAP:
                setEditTravelFrom();
                break;
            case EDIT_TO_MAP:
                setEditTravelTo();
                break;
            case EDIT_VIA_MAP:
                setEditTravelVia();
                break;
        }
    }

    /**
     * Remembers the last reported height so the delegate hears only changes; it starts at 0, so a
     * detach before any layout pass reports nothing.
     */
    private class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private int bottomSheetHeight;

        public void attach() {
            ViewTreeObserver observer = overlayView.getViewTreeObserver();
            // Registers only while the observer is alive, since adding a listener to a dead
            // observer throws IllegalStateException.
            if (observer.isAlive()) {
                observer.addOnGlobalLayoutListener(this);
            }
        }

        public void detach() {
            ViewTreeObserver observer = overlayView.getViewTreeObserver();
            // The reset to 0 happens only if the observer is alive; otherwise the delegate keeps
            // the last height it was given.
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(this);
                //Make sure that when we become detached, we reset our delegate's bottom sheet height to 0
                onHeightChanged(0);
            }
        }

        @Override
        public void onGlobalLayout() {
            // Runs on every layout pass of the view tree, computing the same sum as getHeight;
            // onHeightChanged filters out repeats.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) overlayView.getLayoutParams();
            onHeightChanged(layoutParams.bottomMargin + overlayView.getHeight());
        }

        private void onHeightChanged(int newBottomSheetHeight) {
            // E.g. layout passes giving 216, 216 and then 230 call the delegate twice, with 216
            // and 230.
            if (newBottomSheetHeight != bottomSheetHeight) {
                bottomSheetHeight = newBottomSheetHeight;
                if (delegate != null) {
                    delegate.onPickAddressViewHeightUpdated(newBottomSheetHeight);
                }
            }
        }
    }
}
