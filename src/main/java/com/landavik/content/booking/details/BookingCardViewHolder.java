/*
 * Drives a booking details card: an overlay holding a bottom sheet that shows a list of detail
 * items above a book-trip button. init must run before any other method, since it looks up the
 * views, sets up the sheet and wires up the DetailListAdapter. The adapter's peek height reports
 * resize the sheet and are passed on, with the button height added, to an outside listener. show
 * and hide play the overlay and sheet animations in opposite orders, and each cancels the other's
 * running set. currentState records the last finished direction, so a repeated call just runs its
 * completion.
 */
package com.landavik.content.booking.details;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.widget.NestedScrollView;

import com.landavik.R;
import com.landavik.analytics.AnalyticsEvent;
import com.landavik.analytics.AnalyticsManager;
import com.landavik.booking.interfaces.AnimatableBookingComponent;
import com.landavik.content.booking.base.BookingAnimateInOut;
import com.landavik.content.booking.details.list.DetailListAdapter;
import com.landavik.content.booking.details.list.item.DetailListItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class BookingCardViewHolder implements AnimatableBookingComponent {

    /**
     * Peek height in pixels, used until the adapter reports one measured from the laid out items.
     */
    private final static int BOTTOM_SHEET_INITIAL_PEEK_HEIGHT = 800;

    /**
     * Only changes at the end of a show or hide animation, so it stays HIDE while a show
     * is still running.
     */
    @Nonnull
    private State currentState = State.HIDE;
    private ViewGroup overlayView;
    private NestedScrollView nestedScrollView;
    private DetailListAdapter detailListAdapter;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private Button bookTripButton;
    @Nullable
    private AnimatorSet showAnimations;
    @Nullable
    private AnimatorSet hideAnimations;
    private Runnable onBookTripButtonClickedListener;
    private PeekHeightListener onPeekHeightUpdateListener;

    public void init(final ViewGroup overlayView) {

        this.overlayView = overlayView;
        final Vibrator vibrator = (Vibrator) overlayView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        nestedScrollView = overlayView.findViewById(R.id.booking_confirm_scrollview);
        bottomSheetBehavior = BottomSheetBehavior.from(nestedScrollView);
        bottomSheetBehavior.setPeekHeight(BOTTOM_SHEET_INITIAL_PEEK_HEIGHT);
        // Not hideable, so a drag cannot move the sheet to STATE_HIDDEN.
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // Without a vibrator the callback returns here, so it neither vibrates nor tracks
                // the expand event.
                if (vibrator == null) {
                    return;
                }

                // Only expanding is reported to analytics, while both expanding and collapsing
                // give a 1 ms vibration.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.CARD_MOVE_UP);
                    vibrator.vibrate(1L);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    vibrator.vibrate(1L);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        final ViewGroup viewGroup = overlayView.findViewById(R.id.booking_confirm_item_list);

        detailListAdapter = new DetailListAdapter(viewGroup);
        // Runs after a layout pass, by which time bookTripButton has been assigned below. The
        // sheet gets the raw height, while the listener gets it plus the button height when the
        // button is VISIBLE, e.g. 500 + 120 = 620; a GONE button adds nothing.
        detailListAdapter.setOnViewUpdated(peekHeight -> {
            bottomSheetBehavior.setPeekHeight(peekHeight);

            if (onPeekHeightUpdateListener != null) {
                int addedPeekHeight = bookTripButton.getVisibility() == View.VISIBLE ?
                        peekHeight + bookTripButton.getHeight() :
                        peekHeight;
                onPeekHeightUpdateListener.onBookingCardPeekHeightUpdated(addedPeekHeight);
            }
        });

        bookTripButton = overlayView.findViewById(R.id.booking_confirm_booktrip_button);
        bookTripButton.setOnClickListener(v -> {
            if (onBookTripButtonClickedListener != null) {
                onBookTripButtonClickedListener.run();
            }
        });
        bookTripButton.setVisibility(View.VISIBLE);

        // INVISIBLE rather than GONE keeps the overlay and its children measured and laid out
        // while the card is hidden.
        setVisible(false);
    }

    /**
     * Passes a BottomSheetBehavior state constant straight through; hide separately forces
     * STATE_COLLAPSED.
     */
    public void setBottomSheetBehaviorState(int state) {
        bottomSheetBehavior.setState(state);
    }

    /**
     * HIDE uses GONE, so the button gives up its space and is left out of the height sent to the
     * peek height listener.
     */
    public void setBookButtonVisibility(State state) {
        switch (state) {
            case SHOW:
                bookTripButton.setVisibility(View.VISIBLE);
                break;
            case HIDE:
                bookTripButton.setVisibility(View.GONE);
                break;
        }
    }

    public void setBookButtonEnabled(boolean enabled) {
        bookTripButton.setEnabled(enabled);
    }

    /**
     * Rebinds the current items to their existing views without recreating them; call it only
     * after updateList.
     */
    public void invalidate() {
        detailListAdapter.invalidate();
    }

    public void updateList(List<DetailListItem> item) {
        detailListAdapter.updateData(item);
    }

    public void setOnPeekHeightUpdateListener(PeekHeightListener peekHeightListener) {
        onPeekHeightUpdateListener = peekHeightListener;
    }

    public void setOnBookTripButtonClicked(Runnable onBookTripButtonClicked) {
        onBookTripButtonClickedListener = onBookTripButtonClicked;
    }

    public void setBookingButtonText(@StringRes int text) {
        bookTripButton.setText(text);
    }

    @Override
    public void show(@Nullable Runnable completion) {

        // Cancelling first means a hide that was cut short still reaches its end callback and sets
        // HIDE, so the check below lets this show animate the card back in.
        if (hideAnimations != null) {
            hideAnimations.cancel();
        }

        // Already fully shown: there is nothing to animate, but the caller still gets its
        // completion.
        if (currentState == State.SHOW) {
            if (completion != null) {
                completion.run();
            }

            return;
        }

        // The overlay must be visible before its animation starts, while hide only makes it
        // INVISIBLE once its own animation has finished.
        setVisible(true);

        final BookingAnimateInOut overlayAnimation = BookingAnimateInOut.animateIn(overlayView);
        final BookingAnimateInOut scrollViewAnimation = BookingAnimateInOut.animateIn(nestedScrollView);

        showAnimations = new AnimatorSet();
        // The overlay animates first and the sheet follows; hide plays them in the reverse order.
        showAnimations.play(overlayAnimation).before(scrollViewAnimation);

        showAnimations.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The completion runs here, after both animations have ended, not when show
                // returns.
                currentState = State.SHOW;
                if (completion != null) {
                    completion.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        showAnimations.start();
    }

    @Override
    public void hide(@Nullable Runnable completion) {

        // Cancelling a running show fires its end callback, which sets SHOW, so the check below
        // does not skip this hide while the card is still part way in.
        if (showAnimations != null) {
            showAnimations.cancel();
        }

        if (currentState == State.HIDE) {
            if (completion != null) {
                completion.run();
            }

            return;
        }

        final BookingAnimateInOut scrollViewAnimation = BookingAnimateInOut.animateOut(nestedScrollView);
        final BookingAnimateInOut overlayAnimation = BookingAnimateInOut.animateOut(overlayView);

        hideAnimations = new AnimatorSet();
        hideAnimations.play(scrollViewAnimation).before(overlayAnimation);

        hideAnimations.addListener(new Animator.AnimatorListener() {
            // One flag per hide run, so that onAnimationEnd can tell a cancel from a normal
            // finish.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // A cancelled hide leaves the card part way out, so it still sets HIDE for the show
                // that cancelled it to animate the card in again, but never runs its completion.
                currentState = State.HIDE;
                if (cancelled) {
                    return;
                }
                if (completion != null) {
                    completion.run();
                }

                // Only a finished hide makes the overlay invisible, and it does so after the
                // completion has run.
                setVisible(false);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        hideAnimations.start();
        // The sheet is collapsed as soon as the hide starts, so the next show begins from the peek
        // height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void setVisible(boolean show) {
        overlayView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Receives the card's peek height, which includes the book button when the button is visible.
     */
    public interface PeekHeightListener {
        void onBookingCardPeekHeightUpdated(int peekHeight);
    }
}
