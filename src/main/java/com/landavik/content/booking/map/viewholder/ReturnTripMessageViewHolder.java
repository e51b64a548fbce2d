/*
 * Shows and hides a return-trip suggestion. A book-return button slides in from the right, then a
 * message box fades in, and tapping either one passes the stored suggestion to the delegate. After
 * show finishes, the box fades out by itself 10 seconds later and the button stays. hide reverses
 * the sequence from whatever is visible. Each call runs its callback when its animations finish,
 * or at once when nothing needs to change.
 */
package com.landavik.content.booking.map.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landavik.R;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.booking.models.PartialBooking;

import javax.annotation.Nullable;

public class ReturnTripMessageViewHolder implements AnimatableBookingComponent {

    /**
     * 10 000 ms before the message box fades out by itself.
     */
    private static final long DELAY_HIDE_MESSAGE_BOX_MILLIS = 10 * 1000;
    @BindView(R.id.return_trip_title)
    TextView labelTitle;

    @BindView(R.id.return_trip_message)
    TextView labelMessage;

    @BindView(R.id.image_book_return)
    View imageBookReturn;

    @BindView(R.id.trip_return_view)
    View layoutMessageBox;

    /**
     * While null, taps do nothing.
     */
    @Nullable
    private Delegate delegate;

    /**
     * Set by setBooking and handed to the delegate on tap; null until then.
     */
    private PartialBooking bookingSuggestion;

    private final View contentView;
    private View.OnClickListener onButtonClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (delegate != null) {
                delegate.onBookReturnTripClicked(bookingSuggestion);
            }
        }
    };

    public ReturnTripMessageViewHolder(View promotionLayout, Delegate delegate) {
        this.contentView = promotionLayout;
        ButterKnife.bind(this, this.contentView);
        this.delegate = delegate;
        // Both views start INVISIBLE; show and hide compare against these states to decide which
        // steps to run.
        layoutMessageBox.setVisibility(View.INVISIBLE);
        imageBookReturn.setVisibility(View.INVISIBLE);
    }

    public void setBooking(PartialBooking bookingSuggestion) {
        this.bookingSuggestion = bookingSuggestion;
        // Fills the format with the street name of the route's origin, so bookingSuggestion must
        // not be null.
        String message = contentView.getContext().getString(R.string.return_trip_message_format, bookingSuggestion.route().getFrom().getStreetName());
        setMessage(message);
    }

    public void setMessage(String message) {
        labelMessage.setText(message);
    }

    public void setDelegate(@Nullable Delegate delegate) {
        this.delegate = delegate;
    }

    public void show(@Nullable Runnable callback) {
        Runnable bookReturnMessageAnimation = () -> {
            // Alpha is set to 0 before VISIBLE, so the box does not flash at full opacity before
            // fading in.
            layoutMessageBox.setAlpha(0f);
            layoutMessageBox.setVisibility(View.VISIBLE);
            // The start delay is reset because the view's property animator keeps the 10 s delay
            // set by startHideMessageBoxTimer.
            layoutMessageBox.animate()
                    .setStartDelay(0L)
                    .alpha(1f)
                    .withEndAction(() -> {
                        // Click listeners are attached only after the fade-in ends, so taps during
                        // the animation do nothing.
                        layoutMessageBox.setOnClickListener(onButtonClickedListener);
                        imageBookReturn.setOnClickListener(onButtonClickedListener);
                        if (callback != null) {
                            callback.run();
                        }
                        startHideMessageBoxTimer();
                    })
                    .start();
        };

        // Button hidden means the full show; button shown but box hidden means only the fade; both
        // shown means only the callback.
        if (imageBookReturn.getVisibility() != View.VISIBLE) {
            // The button starts one measured width to the right; if it is not measured yet, the
            // width is 0 and it does not slide.
            int slideLeftDistance = imageBookReturn.getMeasuredWidth();
            imageBookReturn.setTranslationX(slideLeftDistance);
            imageBookReturn.setVisibility(View.VISIBLE);
            imageBookReturn.animate()
                    .translationX(0f)
                    .withEndAction(bookReturnMessageAnimation)
                    .start();
        } else if (layoutMessageBox.getVisibility() != View.VISIBLE) {
            bookReturnMessageAnimation.run();
        } else if (callback != null) {
            callback.run();
        }
    }

    public void hide(@Nullable Runnable callback) {
        // Listeners are removed first, so taps stop as soon as hiding begins.
        layoutMessageBox.setOnClickListener(null);
        imageBookReturn.setOnClickListener(null);

        int slideRightDistance = imageBookReturn.getMeasuredWidth();
        // When the box is showing, it fades out before the button slides away; otherwise only the
        // button slides.
        if (layoutMessageBox.getVisibility() != View.INVISIBLE) {
            layoutMessageBox.animate()
                    .alpha(0f)
                    .setStartDelay(0L)
                    .withEndAction(() -> {
                        layoutMessageBox.setVisibility(View.INVISIBLE);
                        // Alpha goes back to 1 while the box is invisible, so it does not stay at
                        // 0.
                        layoutMessageBox.setAlpha(1f);
                        imageBookReturn.animate()
                                .translationX(slideRightDistance)
                                .withEndAction(() -> {
                                    imageBookReturn.setVisibility(View.INVISIBLE);
                                    // The translation is reset so the next show can set its own
                                    // start offset.
                                    imageBookReturn.setTranslationX(0f);
                                    if (callback != null) {
                                        callback.run();
                                    }
                                })
                                .start();
                    })
                    .start();
        } else if (imageBookReturn.getVisibility() != View.INVISIBLE) {
            imageBookReturn.animate()
                    .translationX(slideRightDistance)
                    .withEndAction(() -> {
                        imageBookReturn.setVisibility(View.INVISIBLE);
                        imageBookReturn.setTranslationX(0f);
                        if (callback != null) {
                            callback.run();
                        }
                    })
                    .start();
        } else if (callback != null) {
            callback.run();
        }
    }

    /**
     * Delayed fade-out of the message box only. The box loses its click listener when the fade
     * starts, while the button keeps its listener.
     */
    private void startHideMessageBoxTimer() {
        layoutMessageBox.animate()
                .setStartDelay(DELAY_HIDE_MESSAGE_BOX_MILLIS)
                .alpha(0f)
                .withStartAction(() -> layoutMessageBox.setOnClickListener(null))
                .withEndAction(() -> {
                    layoutMessageBox.setVisibility(View.INVISIBLE);
                    layoutMessageBox.setAlpha(1f);
                })
                .start();
    }

    public interface Delegate {
        void onBookReturnTripClicked(PartialBooking partialBooking);
    }
}
