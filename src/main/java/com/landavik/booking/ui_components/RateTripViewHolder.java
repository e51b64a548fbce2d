/*
 * Drives the status button that invites the user to rate a trip. update stores the booking and
 * sets the rate text and icon. A click passes that stored booking to the current delegate, which
 * setDelegate can swap.
 */
package com.landavik.booking.ui_components;

import android.view.View;

import com.landavik.R;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.models.Booking;
import com.landavik.customviews.LandavikStatusButton;
import com.landavik.util.Translate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class RateTripViewHolder implements AnimatableBookingComponent {
    public interface Delegate {
        void didPressRateTripStatus(Booking booking);
    }

    private Delegate delegate;
    private LandavikStatusButton statusButton;
    private Booking booking;

    public RateTripViewHolder(LandavikStatusButton statusButton, @Nonnull Delegate delegate) {
        this.delegate = delegate;
        this.statusButton = statusButton;
        this.statusButton.setOnClickListener(this::onStatusButtonClicked);
    }

    @Override
    public void show(@Nullable Runnable complete) {
        statusButton.show(complete);
    }

    @Override
    public void hide(@Nullable Runnable complete) {
        statusButton.hide(complete);
    }

    /**
     * Replaces the delegate given to the constructor. The click listener reads this field at click
     * time, so the new delegate takes effect at once.
     */
    public void setDelegate(@Nonnull Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Until this runs, the stored booking is null and a click hands null to the delegate.
     */
    public void update(@Nonnull Booking booking, Translate translation) {
        this.booking = booking;
        statusButton.setText(translation.fromId(R.string.rate_trip_message));
        statusButton.setIconDrawable(R.drawable.notification_rate);
    }

    private void onStatusButtonClicked(View view) {
        delegate.didPressRateTripStatus(booking);
    }
}
