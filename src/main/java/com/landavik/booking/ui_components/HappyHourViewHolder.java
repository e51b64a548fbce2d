/*
 * Wraps a status button for a happy hour notice. The constructor fixes its click action and a
 * notification icon tinted with the happy hour color, while the caller supplies the text and the
 * showing and hiding.
 */
package com.landavik.booking.ui_components;

import com.landavik.R;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.customviews.LandavikStatusButton;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class HappyHourViewHolder implements AnimatableBookingComponent {
    private LandavikStatusButton statusButton;

    public interface Delegate {
        void didClickHappyHourButton();
    }

    public HappyHourViewHolder(LandavikStatusButton statusButton, @Nonnull Delegate delegate) {
        this.statusButton = statusButton;

        // The delegate is only captured by this listener and not kept in a field, so it cannot be
        // replaced later.
        this.statusButton.setOnClickListener(v -> delegate.didClickHappyHourButton());
        this.statusButton.setIconDrawable(R.drawable.ic_notifications, R.color.happy_hour_icon);
    }

    @Override
    public void show(@Nullable Runnable complete) {
        this.statusButton.show(complete);
    }

    @Override
    public void hide(@Nullable Runnable complete) {
        this.statusButton.hide(complete);
    }

    public void setStatusButtonText(String text) {
        this.statusButton.setText(text);
    }
}
