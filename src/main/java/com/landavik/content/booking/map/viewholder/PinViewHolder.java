/*
 * Drives an animated map pin. It picks the pin bitmaps for a booking location type, lifts the pin
 * above the map's bottom padding, shows or hides an ETA label, and animates scale changes for
 * idle, moving and pinned states. It also flips the pin 180 degrees when a screen point falls
 * under it. Every scale and rotation animator goes into one first-in-first-out queue, and only one
 * runs at a time. stateTransition holds the running animator; each animator's onEnd clears it and
 * calls nextAnimation to start the next. Position offsets are applied through a one-shot
 * layout-change listener, so they use measured heights, and setStatePinned exposes its animator's
 * end as a Completable.
 */
package com.landavik.content.booking.map.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavik.R;
import com.landavik.booking.BookingLocation;
import com.landavik.content.booking.base.BookingLocationResourceFactory;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayDeque;

public class PinViewHolder {

    private static final float HALF_A_CIRCLE_IN_DEGREES = 180f;
    private final View pinView;
    private final TextView markerTimeTextView;
    private final TextView markerTimeUnitTextView;
    private final ImageView pinImageView;
    private final FrameLayout markerLayout;
    /**
     * Pending animators in arrival order. The 5 is only the initial capacity; ArrayDeque grows, so
     * no request is dropped.
     */
    private ArrayDeque<ValueAnimator> queue = new ArrayDeque<>(5);
    /**
     * The animator currently running, or null when none is; nextAnimation starts another only
     * while this is null.
     */
    private ValueAnimator stateTransition;
    /**
     * Map bottom padding in pixels, set by setMapBottomPadding and read by offsetPinToMap; it
     * stays 0 until that call.
     */
    private int overlayHeight;
    private BookingLocationResourceFactory bookingLocationResourceFactory;

    public PinViewHolder(View pinView) {
        this.pinView = pinView;
        bookingLocationResourceFactory = new BookingLocationResourceFactory(this.pinView.getContext());

        markerTimeTextView = pinView.findViewById(R.id.marker_time_text);
        markerTimeUnitTextView = pinView.findViewById(R.id.marker_time_unit_text);
        pinImageView = pinView.findViewById(R.id.booking_map_pin_arrow_image);
        markerLayout = pinView.findViewById(R.id.marker_layout);

        // The pin starts with zero width scale, so it is not seen until a state animator scales it
        // up from getScaleX.
        pinView.setScaleX(0f);
        // Applies the FROM look by default, which also registers the listener that positions the
        // pin.
        setPinType(BookingLocation.Type.FROM);
    }

    /**
     * Swaps the marker and arrow background bitmaps for the type, then re-offsets the pin on the
     * next layout pass so the offset uses heights measured with the new bitmaps.
     */
    public void setPinType(BookingLocation.Type type) {
        BookingLocationResourceFactory.Resource bookingLocationResource = bookingLocationResourceFactory.getResource(type);
        markerLayout.setBackground(new BitmapDrawable(pinView.getResources(), bookingLocationResource.getMapCameraPin()));
        pinImageView.setBackground(new BitmapDrawable(pinView.getResources(), bookingLocationResource.getMapCoordinateMarker()));
        updateLayout();
    }

    private void updateLayout() {
        // The listener removes itself after its first call, so each updateLayout call positions
        // the pin once, on the next layout pass, when getHeight returns measured values.
        pinView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                offsetPinToMap();
                pinView.removeOnLayoutChangeListener(this);
            }
        });
    }

    /**
     * Moves the pin up by half the overlay height and half its own height, then back down by half
     * the arrow height. Example: overlay 200, pin 120 and arrow 20 give -100 - 60 + 10 = -150, so
     * the pin sits 150 px higher. The int casts truncate, so a 121 px pin counts as 60.
     */
    private void offsetPinToMap() {
        int overlayHeightHalf = (int) (overlayHeight / 2f);
        int pinHeightHalf = (int) (pinView.getHeight() / 2f);
        int pinArrowHeightHalf = (int) (pinImageView.getHeight() / 2f);
        pinView.setTranslationY(-overlayHeightHalf - pinHeightHalf + pinArrowHeightHalf);
    }

    /**
     * INVISIBLE rather than GONE, so the labels keep their layout space while hidden.
     */
    private void setTextVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        markerTimeTextView.setVisibility(visibility);
        markerTimeUnitTextView.setVisibility(visibility);
    }

    /**
     * A null eta hides both labels and keeps the old text; any other value, empty included, is
     * shown. Only the time label's text is set; the unit label is just made visible.
     */
    public void setEta(String eta) {
        if (eta == null) {
            setTextVisible(false);
        } else {
            markerTimeTextView.setText(eta);
            setTextVisible(true);
        }
    }

    public void rotateToNormal() {
        // Rotations within 0.1 degree of zero count as upright, so no redundant animator is
        // queued.
        boolean alreadyNoRotation = Math.abs(pinView.getRotation()) < 0.1f;
        if (!alreadyNoRotation) {
            rotate(0f);
        }
    }

    /**
     * Uses the circular hit test rather than the square one.
     */
    public void rotateIfScreenPointBehindPin(Point point) {
        rotateIfScreenPointBehindPinCircleHitBox(point);
    }

    /**
     * Same decisions as the circle variant below, but any point inside the hit rectangle counts.
     */
    public void rotateIfScreenPointBehindPinSquareHitBox(Point point) {
        Rect pinRect = new Rect();
        pinView.getHitRect(pinRect);
        if (Math.abs(pinView.getRotation()) < 0.1f) {
            if (pinRect.contains(point.x, point.y)) {
                rotate(HALF_A_CIRCLE_IN_DEGREES);
            }
        } else {
            pinRect.offset(0, pinRect.top - pinRect.bottom);
            if (pinRect.contains(point.x, point.y)) {
                rotate(HALF_A_CIRCLE_IN_DEGREES);
            } else {
                rotate(0f);
            }
        }
    }

    /**
     * When the pin is upright, it flips only if the point is inside the circle. When it is already
     * turned, it stays flipped while the point is inside and turns back to 0 otherwise.
     */
    public void rotateIfScreenPointBehindPinCircleHitBox(Point point) {
        Rect pinRect = new Rect();
        pinView.getHitRect(pinRect);
        if (Math.abs(pinView.getRotation()) < 0.1f) {
            if (containsScreenPoint(pinRect, point)) {
                rotate(HALF_A_CIRCLE_IN_DEGREES);
            }
        } else {
            // getHitRect includes the rotation, so after a half turn about the bottom edge the
            // rect lies below the upright spot. Example: a rotated rect spanning 420 to 540 is
            // shifted by 420 - 540 = -120 to 300 to 420, the area the upright pin covered.
            pinRect.offset(0, pinRect.top - pinRect.bottom);
            if (containsScreenPoint(pinRect, point)) {
                rotate(HALF_A_CIRCLE_IN_DEGREES);
            } else {
                rotate(0f);
            }
        }
    }

    /**
     * The circle is centred on the rect's centre, with a radius of half the marker layout's width,
     * and the strict less-than excludes its edge. Example: width 100 gives radius 50, so a point
     * 30 right and 40 below the centre is exactly 50 away and outside.
     */
    private boolean containsScreenPoint(Rect pinRect, Point point) {
        double radius = markerLayout.getWidth() / 2d;
        int dx = Math.abs(point.x - pinRect.centerX());
        int dy = Math.abs(point.y - pinRect.centerY());
        double distance = Math.sqrt(dx * dx + dy * dy);
        return distance < radius;
    }


    /**
     * The start angle is read when the animator is queued, not when it runs.
     */
    private void rotate(float toRotation) {
        final ValueAnimator animator = new RotateAnimator(pinView, markerLayout, new AnimatorCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd() {
                stateTransition = null;
                nextAnimation();
            }
        }, pinView.getRotation(), toRotation);
        // Queue first, then try to start. If another animator is running, this one waits until
        // that one's onEnd calls nextAnimation.
        queue.add(animator);
        nextAnimation();
    }

    /**
     * Starts the next queued animator unless one is running; callers rely on onEnd clearing
     * stateTransition and calling back here to chain the rest.
     */
    private void nextAnimation() {
        if (stateTransition != null) {
            return;
        }
        ValueAnimator next = queue.poll();
        if (next == null) {
            return;
        }
        // Marked as running before start() so any nextAnimation call made meanwhile returns early
        // instead of starting a second animator.
        stateTransition = next;
        stateTransition.start();
    }

    /**
     * Scales the pin back to full size from its current scale; on start it makes the pin visible
     * and hides the ETA labels.
     */
    public void setStateIdle() {
        final ValueAnimator animator = new ScaleAnimator(pinView, new AnimatorCallback() {
            @Override
            public void onStart() {
                setTextVisible(false);
                pinView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                stateTransition = null;
                nextAnimation();
            }
        }, pinView.getScaleX(), 1f);

        queue.add(animator);
        nextAnimation();
    }

    /**
     * Shrinks the pin to 0.8 with the same start actions as the idle state.
     */
    public void setStateMoving() {
        final ValueAnimator animator = new ScaleAnimator(pinView, new AnimatorCallback() {
            @Override
            public void onStart() {
                setTextVisible(false);
                pinView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                stateTransition = null;
                nextAnimation();
            }
        }, pinView.getScaleX(), 0.8f);

        queue.add(animator);
        nextAnimation();
    }

    /**
     * Shrinks the pin to half size, hides the ETA labels at the start and makes the pin INVISIBLE
     * at the end. The returned Completable signals when this animator ends.
     */
    public Completable setStatePinned() {
        final ValueAnimator animator = new ScaleAnimator(pinView, new AnimatorCallback() {
            @Override
            public void onStart() {
                setTextVisible(false);
            }

            @Override
            public void onEnd() {
                stateTransition = null;
                // Hidden before nextAnimation, so a queued idle or moving animator's onStart can
                // make it visible again.
                pinView.setVisibility(View.INVISIBLE);
                nextAnimation();
            }
        }, pinView.getScaleX(), 0.5f);

        queue.add(animator);
        nextAnimation();

        // Nothing is listened for until subscribe. Disposing calls end() on the animator, which
        // still fires onAnimationEnd, but the isDisposed check then suppresses onComplete.
        return Completable.create(emitter -> {
            final Disposable disposable = Disposables.fromAction(animator::end);
            emitter.setDisposable(disposable);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    if (!disposable.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            });
            // Returns at once while an animator is running; otherwise it starts the next queued
            // one.
            nextAnimation();
        });
    }

    /**
     * Stores the padding and re-offsets the pin on the next layout pass. The Integer is unboxed
     * here, so a null argument throws NullPointerException.
     */
    public void setMapBottomPadding(Integer mapBottomPadding) {
        overlayHeight = mapBottomPadding;
        updateLayout();
    }

    /**
     * Owner hooks for an animator: onStart runs when it starts and onEnd when it ends.
     */
    private interface AnimatorCallback {
        void onStart();

        void onEnd();
    }

    /**
     * Animates an angle over 150 ms. It turns the whole pin about its bottom centre and turns the
     * marker layout, a child of the pin, by the opposite angle about its own centre, so the marker
     * content stays upright while the pin flips. Cancel is ignored here, though ValueAnimator
     * still calls onAnimationEnd after a cancel.
     */
    private static class RotateAnimator extends ValueAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
        private static final int DURATION_MS = 150;

        private final AnimatorCallback callback;
        private final View pinLayout;
        private final View textLayout;

        RotateAnimator(View pinLayout, View textLayout, AnimatorCallback callback, float... angleRange) {
            this.callback = callback;
            this.pinLayout = pinLayout;
            this.textLayout = textLayout;

            setFloatValues(angleRange);
            addListener(this);
            addUpdateListener(this);
            setDuration(DURATION_MS);
        }

        public void onAnimationStart(Animator animator) {
            callback.onStart();
        }

        public void onAnimationEnd(Animator animator) {
            callback.onEnd();
        }

        public void onAnimationCancel(Animator animator) {

        }

        public void onAnimationRepeat(Animator animator) {

        }

        public void onAnimationUpdate(ValueAnimator animator) {
            float animationValue = (float) animator.getAnimatedValue();

            // Pivots are set each frame from the current sizes; >> 1 halves the width, so 101
            // gives 50.
            pinLayout.setPivotX(pinLayout.getWidth() >> 1);
            pinLayout.setPivotY(pinLayout.getHeight());
            pinLayout.setRotation(animationValue);

            textLayout.setPivotX(textLayout.getWidth() >> 1);
            textLayout.setPivotY(textLayout.getHeight() >> 1);
            textLayout.setRotation(-animationValue);
        }


        /**
         * Narrows the return type of clone; the copy shares the same callback and views.
         */
        @Override
        public final RotateAnimator clone() {
            return (RotateAnimator) super.clone();
        }
    }

    /**
     * Scales a view uniformly over 150 ms about the centre of its bottom edge, which stays fixed
     * while the rest shrinks or grows.
     */
    static class ScaleAnimator extends ValueAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
        private static final int DURATION_MS = 150;
        private final AnimatorCallback callback;
        private final View view;

        ScaleAnimator(View view, AnimatorCallback callback, float... scaleRange) {
            this.callback = callback;
            this.view = view;
            setFloatValues(scaleRange);
            addListener(this);
            addUpdateListener(this);
            setDuration(DURATION_MS);
        }

        public void onAnimationStart(Animator animator) {
            callback.onStart();
        }

        public void onAnimationEnd(Animator animator) {
            callback.onEnd();
        }

        public void onAnimationCancel(Animator animator) {
        }

        public void onAnimationRepeat(Animator animator) {
        }

        public void onAnimationUpdate(ValueAnimator animator) {
            float animationValue = (float) animator.getAnimatedValue();
            view.setPivotX(view.getWidth() / 2);
            view.setPivotY(view.getHeight());
            view.setScaleX(animationValue);
            view.setScaleY(animationValue);
        }
    }
}
