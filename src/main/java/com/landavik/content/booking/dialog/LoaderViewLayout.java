/*
 * Overlay that fades in over a parent after a delay and, when hidden, stays fully visible for at
 * least a minimum time before fading out. show adds it to the parent, records the start time and
 * schedules the fade-in. hide compares the elapsed time with the delay, the fade length and the
 * minimum, then removes the overlay at once, posts a delayed fade-out, or fades out now. hideNow
 * cancels both animations and any posted fade-out, then detaches the view.
 */
package com.landavik.content.booking.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.landavik.R;

import javax.annotation.Nonnull;

public class LoaderViewLayout extends RelativeLayout {
    // Delay added before the fade-in starts, so the loader does not show for fast requests.
    private static final long MIN_START_DELAY_MILLIS = 300;
    /**
     * Length of both the fade-in and the fade-out.
     */
    private static final long FADING_DURATION_MILLIS = 300;

    /**
     * Set only by the fade-in's end action, so it stays false if the fade-in is cancelled.
     */
    private boolean hasAnimatedIn = false;

    private ViewPropertyAnimator fadeInAnimation;
    private ViewPropertyAnimator fadeOutAnimation;

    private long minDuration = 0;
    private long startDelay = 0;

    /**
     * timestampStart is when show ran; timestampStartFadeOutDelay is when a delayed fade-out was
     * posted, with 0 meaning none is pending.
     */
    private long timestampStart = 0;
    private long timestampStartFadeOutDelay = 0;

    /**
     * Extra visible time added through appendDuration, on top of minDuration.
     */
    private long appendedDuration = 0;
    private Runnable delayedFadeOutAction;

    public LoaderViewLayout(Context context) {
        super(context);
        init(context, null);
    }

    public LoaderViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoaderViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LoaderViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public LoaderViewLayout(Context context, String message) {
        super(context);
        init(context, message, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.loader_overlay, this, true);
        // Invisible until the fade-in runs; clickable so touches on the overlay do not reach the
        // views below.
        setAlpha(0.0f);
        setClickable(true);
    }

    private void init(Context context, String message, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.loader_overlay_with_message, this, true);
        TextView textView = getRootView().findViewById(R.id.loading_message);
        textView.setText(message);
        setAlpha(0.0f);
        setClickable(true);
    }

    public void show(ViewGroup parent, long delayMillis, long minDurationMillis) {
        parent.addView(this);

        // Elevation 1 draws the overlay above parent children at elevation 0.
        ViewCompat.setElevation(this, 1);

        // Example: delayMillis 200 gives a fade-in that starts at 500 ms and completes at 800 ms
        // after show.
        this.startDelay = MIN_START_DELAY_MILLIS + delayMillis;
        this.minDuration = minDurationMillis;
        this.timestampStart = SystemClock.elapsedRealtime();
        startFadeInAnimation();
    }

    /**
     * Hides the loader. If it has not started to fade in yet, it is removed immediately; otherwise the
     * minimum duration is taken into account.
     *
     * @param transitionRunnable run once the loader has been removed, also if hidden immediately
     */
    public void hide(@Nonnull final Runnable transitionRunnable) {
        final long elapsedTime = SystemClock.elapsedRealtime() - timestampStart;
        // Time still owed of the minimum visible period, counted from the end of the fade-in.
        // Example: with startDelay 300, minDuration 1000, no appended time and hide at 800 ms,
        // 1000 - (800 - 600) = 800, so the fade-out starts at 1600 ms.
        final long delayDuration = minDuration + appendedDuration - (elapsedTime - (FADING_DURATION_MILLIS + startDelay));

        // True once the fade-in has started, not necessarily finished.
        final boolean hasFadedIn = elapsedTime > startDelay;
        final boolean hasMinTimeElapsed = delayDuration < 0;

        // The transition is done before we had to animate in, so simply return
        if (!hasFadedIn) {
            hideNow();
            transitionRunnable.run();
            return;
        }

        if (!hasAnimatedIn) {
            // While a fade-out is already posted, further hide calls during the fade-in change
            // nothing.
            if (timestampStartFadeOutDelay == 0) {
                delayedFadeOutAction = () -> {
                    timestampStartFadeOutDelay = 0;
                    startFadeOutAnimation(transitionRunnable);
                };

                timestampStartFadeOutDelay = SystemClock.elapsedRealtime();
                postDelayed(delayedFadeOutAction, delayDuration);
            }
            return;
        }


        if (!hasMinTimeElapsed) {
            // A fade-out posted earlier is replaced, and appendedDuration is reduced by the time
            // it already waited.
            if (timestampStartFadeOutDelay > 0) {
                Handler handler = getHandler();
                if (handler != null) {
                    handler.removeCallbacks(delayedFadeOutAction);
                }
                long durationToCompensate = SystemClock.elapsedRealtime() - timestampStartFadeOutDelay;
                appendedDuration -= durationToCompensate;
            }

            delayedFadeOutAction = () -> {
                startFadeOutAnimation(transitionRunnable);
            };

            timestampStartFadeOutDelay = SystemClock.elapsedRealtime();

            postDelayed(delayedFadeOutAction, delayDuration);
            return;
        }

        // The minimum time has passed, so the fade-out starts immediately.
        startFadeOutAnimation(transitionRunnable);
    }

    public void hideNow() {
        if (fadeInAnimation != null) {
            // Cancelling also stops the animators' end actions, so no transition runnable runs
            // from here.
            fadeInAnimation.cancel();
        }

        if (fadeOutAnimation != null) {
            fadeOutAnimation.cancel();
        }

        Handler handler = getHandler();
        if (handler != null) {
            if (delayedFadeOutAction != null) {
                handler.removeCallbacks(delayedFadeOutAction);
            }
        }

        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    private void startFadeInAnimation() {
        // A running fade-out is cancelled before fading back in.
        if (fadeOutAnimation != null) {
            fadeOutAnimation.cancel();
        }

        fadeInAnimation = animate()
                .alpha(1f)
                .setStartDelay(startDelay)
                .setDuration(FADING_DURATION_MILLIS)
                .withEndAction(() -> {
                    hasAnimatedIn = true;
                });
    }

    private void startFadeOutAnimation(@Nonnull final Runnable transitionRunnable) {
        if (fadeInAnimation != null) {
            fadeInAnimation.cancel();
        }

        fadeOutAnimation = animate()
                .alpha(0f)
                .setDuration(FADING_DURATION_MILLIS)
                .withEndAction(() -> {
                    // Only when the fade-out completes is the view removed and the caller's
                    // runnable run.
                    hideNow();
                    transitionRunnable.run();
                });


    }

    public void appendDuration(long durationMillis) {
        // Lengthens the minimum visible time; it only counts for hide calls made after it.
        appendedDuration += durationMillis;
    }
}
