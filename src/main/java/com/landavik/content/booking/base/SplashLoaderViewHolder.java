/*
 * Shows a progress bar only if loading lasts past a delay, and once it is shown keeps it up for a
 * minimum time. Both timings work by posting runnables to the progress bar's message queue.
 * showLoader schedules the show. hideLoader either cancels a show still pending or schedules the
 * hide, using the flag and timestamp set by the show runnable.
 */
package com.landavik.content.booking.base;

import android.view.View;
import android.widget.ProgressBar;

import com.landavik.R;

public class SplashLoaderViewHolder implements LoaderView {

    private final static long LOADER_DISPLAY_DELAY_TIME = 1000;
    private final static long LOADER_MIN_DISPLAY_TIME = 1000;
    private final ProgressBar progressBar;

    /**
     * Written only by the two runnables, which run on the view's UI thread.
     */
    private boolean loaderIsShown;
    private long loaderShownTimestamp;
    private final Runnable showProgressBarRunnable = new Runnable() {

        @Override
        public void run() {

            progressBar.setVisibility(View.VISIBLE);
            loaderShownTimestamp = System.currentTimeMillis();
            loaderIsShown = true;

        }

    };
    private final Runnable hideProgressBarRunnable = new Runnable() {

        @Override
        public void run() {

            progressBar.setVisibility(View.GONE);
            loaderShownTimestamp = 0;
            loaderIsShown = false;

        }

    };

    public SplashLoaderViewHolder(View view) {

        progressBar = view.findViewById(R.id.loaderProgress);

    }

    @Override
    public void showLoader() {

        progressBar.postDelayed(showProgressBarRunnable, LOADER_DISPLAY_DELAY_TIME);

    }

    @Override
    public void hideLoader() {

        if (loaderIsShown) {

            // keep the loader visible for at least the minimum display time
            long elapsed = System.currentTimeMillis() - loaderShownTimestamp;
            // Example: shown 300 ms ago gives a 700 ms delay; past 1000 ms the delay is negative
            // and the hide runs without waiting.
            progressBar.postDelayed(hideProgressBarRunnable, LOADER_MIN_DISPLAY_TIME - elapsed);

        }
        else {
            // Dropping the pending show means a load shorter than the delay never shows the bar.
            progressBar.removeCallbacks(showProgressBarRunnable);
        }

    }

}
