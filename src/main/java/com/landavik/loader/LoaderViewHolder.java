package com.landavik.loader;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.landavik.content.booking.dialog.LoaderViewLayout;
import com.landavik.error.Inform;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.subjects.SingleSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.Duration;

/**
 * Keeps one shared loader visible while any number of streams are running. It is reference-counted
 * through activeStreamCounter, and all state changes happen on the main thread.
 */
public class LoaderViewHolder {

    private final List<Disposable> activeStreamDisposables = new ArrayList<>();
    private final View containerView;

    @Nullable
    private LoaderViewLayout loaderView;

    private int activeStreamCounter;
    private long minHideTime;
    @Nullable
    private Disposable delayedHideDisposable;
    @Nullable
    private DelayedDisposableHolder delayedShowDisposableHolder;

    public LoaderViewHolder(View view) {
        containerView = view;
    }

    /**
     * Runs the action after the delay on the main thread. doAfterTerminate does not run on
     * dispose, so cancelling stops the action.
     */
    private static Disposable createDelayedDisposable(long delay, Action action) {
        return Single.timer(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(action)
            .subscribe();
    }

    public boolean isShowing() {
        return loaderView != null;
    }

    /**
     * Shows the loader while the {@code singleWithData} emits the value.
     *
     * @param singleWithData the {@link SingleSubject} to be observed
     * @param delay          the number of milliseconds to wait before showing the loader, all the other
     *                       parameters remain unaffected, delay does not apply after loader has been shown
     * @param minDuration    the minimal number of milliseconds before hiding the loader, is not applied if
     *                       loader is not currently showing
     * @param <T>            any type of the {@code singleWithData} which is disregarded
     */
    private <T> void show(@Nonnull SingleSubject<T> singleWithData, long delay, long minDuration) {
        show(singleWithData.ignoreElement(), delay, minDuration, null);
    }

    /**
     * Shows the loader while the {@code completable} is running.
     *
     * @param completable the {@link Completable} to be observed
     * @param delay       the number of milliseconds to wait before showing the loader, all the other
     *                    parameters remain unaffected, delay does not apply after loader has been shown
     * @param minDuration the minimal number of milliseconds before hiding the loader, is not applied if
     *                    loader is not currently showing
     */
    private <T> void show(@Nonnull Completable completable, long delay, long minDuration) {
        show(completable, delay, minDuration, null);
    }

    private <T> void show(@Nonnull Completable completable, long delay, long minDuration, @Nullable String loaderText) {
        // a new stream starts, so any pending delayed hide is cancelled
        if (delayedHideDisposable != null) {
            if (!isShowing()) {
                Inform.shouldNeverHappen("Expecting the loader be shown when waiting for delayed hide");
            }
            if (activeStreamCounter > 0) {
                Inform.shouldNeverHappen("Delayed hide should only run when there is no stream");
            }
            cleanupDelayedHideDisposable();
        }

        // Takes the latest deadline of all overlapping requests, so a short request never shortens
        // an earlier, longer minimum.
        minHideTime = Math.max(minHideTime, SystemClock.elapsedRealtime() + minDuration);

        activeStreamCounter++;
        Disposable streamDisposable = completable.observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> {
                activeStreamCounter--;

                if (activeStreamCounter < 0) {
                    Inform.shouldNeverHappen();
                } else if (activeStreamCounter == 0) {
                    // Once the last stream ends, the loader stays until minHideTime. For example,
                    // 300 ms left means it hides 300 ms later.
                    long timeToHide = minHideTime - SystemClock.elapsedRealtime();
                    if (timeToHide > 0) {
                        cleanupDelayedHideDisposable();
                        delayedHideDisposable = createDelayedDisposable(timeToHide, this::hide);
                    } else {
                        hide();
                    }
                }
            })
            .subscribe(Inform::noOp, Inform::ignoreError);

        activeStreamDisposables.add(streamDisposable);

        if (delay <= 0) {
            // OPT: remove any delayed show that we may have scheduled if
            // it doesn't match the current need (since we need to show immediately now)
            cleanupDelayedShowDisposable();

            if (loaderText != null) {
                showWithMessage(loaderText);
            } else {
                showLoader();
            }
        } else if (delayedShowDisposableHolder != null
            && delayedShowDisposableHolder.expireTime > SystemClock.elapsedRealtime()) {
            // OPT: Update the delay only when it is less than the previously set delay.
            // Does not make sense to delay it more, since our first requirement anyway was to delay it with previous
            // delay.
            long currentDelayedTime = delayedShowDisposableHolder.expireTime;
            long requestedDelayTime = SystemClock.elapsedRealtime() + delay;
            // if previous dispose item expires later than the requested time, requested delay is smaller, adjusting
            if (currentDelayedTime > requestedDelayTime) {
                cleanupDelayedShowDisposable();
                delayedShowDisposableHolder = new DelayedDisposableHolder(
                    requestedDelayTime,
                    createDelayedDisposable(delay, this::showLoader)
                );
            }

        } else {
            cleanupDelayedShowDisposable();
            long requestedDelayTime = SystemClock.elapsedRealtime() + delay;
            delayedShowDisposableHolder = new DelayedDisposableHolder(
                requestedDelayTime,
                createDelayedDisposable(delay, this::showLoader)
            );
        }
    }

    public void showLoader() {
        if (isShowing()) {
            return;
        }

        loaderView = new LoaderViewLayout(containerView.getContext());
        loaderView.show((ViewGroup) containerView.getRootView(), 0, 0);
    }

    private void showWithMessage(String message) {
        // Unlike showLoader, this does not check isShowing first, so it hides the current view
        // and replaces it.
        if (loaderView != null) {
            loaderView.hide(() -> { });
        }
        loaderView = new LoaderViewLayout(containerView.getContext(), message);
        loaderView.show((ViewGroup) containerView.getRootView(), 0, 0);
    }

    /**
     * @see #show(Completable, long, long, String)
     */
    public void show(@Nonnull Completable completable) {
        show(completable, 0, 0);
    }

    public void show(@Nonnull Completable completable, String message) {
        show(completable, 0, 0, message);
    }

    /**
     * @see #show(Completable, long, long)
     */
    public void show(@Nonnull Completable completable, long minDuration) {
        show(completable, 0, minDuration);
    }

    /**
     * @see #show(Completable, long, long)
     */
    public void show(@Nonnull Completable completable, Duration minDuration) {
        show(completable, 0, minDuration.getMillis());
    }

    /**
     * @see #show(Completable, long, long)
     */
    public void showDelayed(@Nonnull Completable completable, int delay, int minDuration) {
        show(completable, delay, minDuration);
    }

    /**
     * @see #show(SingleSubject, long, long)
     */
    public <T> void show(@Nonnull SingleSubject<T> singleWithData) {
        show(singleWithData, 0, 0);
    }

    /**
     * @see #show(SingleSubject, long, long)
     */
    public <T> void show(@Nonnull SingleSubject<T> singleWithData, long minDuration) {
        show(singleWithData, 0, minDuration);
    }

    /**
     * @see #show(SingleSubject, long, long)
     */
    public <T> void showDelayed(@Nonnull SingleSubject<T> singleWithData, int delay) {
        show(singleWithData, delay, 0);
    }

    /**
     * @see #show(SingleSubject, long, long)
     */
    public <T> void showDelayed(@Nonnull SingleSubject<T> singleWithData, int delay, int minDuration) {
        show(singleWithData, delay, minDuration);
    }

    public void hide() {
        cleanupDelayedShowDisposable();
        if (!isShowing()) {
            return;
        }
        LoaderViewLayout hidingView = loaderView;
        // isShowing turns false before the streams are disposed, so a hide re-entered from their
        // doFinally callbacks returns early.
        loaderView = null;

        // Disposing these runs their doFinally callbacks, which lower activeStreamCounter. If it
        // is still not zero afterwards, it is reset.
        for (Disposable disposable : activeStreamDisposables) {
            disposable.dispose();
        }
        activeStreamDisposables.clear();
        // The pending delayed show is cancelled at the start, so it cannot show the loader again
        // after a hide.
        cleanupDelayedHideDisposable();

        if (activeStreamCounter != 0) {
            Inform.shouldNeverHappen();
            activeStreamCounter = 0;
        }

        // loaderView was cleared above, so a new show can start while this view is hiding.
        hidingView.hide(() -> { });
        // Resetting the deadline stops an old minimum duration from carrying over to the next
        // show.
        minHideTime = 0;
    }

    private void cleanupDelayedHideDisposable() {
        if (delayedHideDisposable != null) {
            delayedHideDisposable.dispose();
        }
        delayedHideDisposable = null;
    }

    private void cleanupDelayedShowDisposable() {
        if (delayedShowDisposableHolder != null) {
            if (!delayedShowDisposableHolder.disposable.isDisposed()) {
                delayedShowDisposableHolder.disposable.dispose();
            }
            delayedShowDisposableHolder = null;
        }
    }

    private class DelayedDisposableHolder {
        @Nonnull
        private final Disposable disposable;
        final long expireTime;

        DelayedDisposableHolder(long expireTime, @Nonnull Disposable disposable) {
            this.disposable = disposable;
            this.expireTime = expireTime;
        }

    }

}
