/*
 * Shows or hides a panel that tells the user their location is unavailable, and passes taps on its
 * pick-address button to an optional Delegate. ButterKnife binds the message view and the click
 * handler in the constructor. The show and hide methods slide the panel in and out, and the
 * isLocationUnavailableActive flag keeps each transition from repeating.
 */
package com.landavik.content.booking.locationUnavailable;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landavik.R;
import com.landavik.booking.interfaces.AnimatableBookingComponent;

import javax.annotation.Nullable;

public class LocationUnavailableViewHolder implements AnimatableBookingComponent {
    public interface Delegate {
        void onLocationUnavailablePickAddressClicked();
    }

    /**
     * True between a show and the next hide. Repeated show or hide calls return early, so each
     * animation starts once per change of state.
     */
    public boolean isLocationUnavailableActive;

    private ViewGroup viewGroup;
    private Delegate delegate;

    @BindView(R.id.globe_icon) ImageView icon;
    @BindView(R.id.location_message) TextView locationMessage;

    public void setDelegate(@Nullable Delegate delegate) {
        this.delegate = delegate;
    }

    public LocationUnavailableViewHolder(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;

        // Until this binding runs, icon and locationMessage are null and the pick-address click is
        // not wired.
        ButterKnife.bind(this, viewGroup);
    }

    @OnClick(R.id.location_unavailable_pick_address)
    protected void locationUnavailabeAddress() {
        // The delegate may be set to null, and then the click is dropped.
        if (delegate != null) {
            delegate.onLocationUnavailablePickAddressClicked();
        }
    }

    @Override
    public void show(@Nullable final Runnable onTransitionCompleted) {
        if (isLocationUnavailableActive) return;
        isLocationUnavailableActive = true;

        Animation animation = AnimationUtils.loadAnimation(viewGroup.getContext(), R.anim.view_slide_in);
        // The panel is made visible before the slide-in starts so the animation can be seen.
        setVisibility(true);

        viewGroup.startAnimation(animation);
    }

    @Override
    public void hide(@Nullable Runnable onTransitionCompleted) {
        if (!isLocationUnavailableActive) return;
        isLocationUnavailableActive = false;

        Animation animation = AnimationUtils.loadAnimation(viewGroup.getContext(), R.anim.view_slide_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is set to GONE only when the slide-out finishes. Hiding it earlier
                // would cut the animation off.
                setVisibility(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        viewGroup.startAnimation(animation);
    }

    public void setLocationMessage(String location) {
        locationMessage.setText(location);
    }

    public void setVisibility(boolean visibility){
        // GONE, not INVISIBLE, so a hidden panel takes no layout space.
        viewGroup.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}
