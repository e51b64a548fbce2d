/*
 * Runs a Single at once but delivers its result only while the owning container's view exists. The
 * constructor subscribes the Single into a SingleSubject, which caches the outcome. On each
 * onViewCreated the caller's SingleSubscriber wraps that subject, observed on the main thread, and
 * onViewDestroyed disposes the wrapper so results are not handled without a view. When the wrapped
 * chain succeeds or fails, finished removes the source from the container and completes
 * finishSubject. onViewCreated and onViewDestroyed must alternate; a repeated call is reported and
 * ignored.
 */
package com.landavik.tools;

import com.landavik.error.Inform;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.SingleSubject;

import javax.annotation.Nonnull;

/** source that accepts a single, and starts observing it only when the container begins foreground */
public class LifeCycleAwareSource<T> implements Disposable {

    public final SingleSubject<T> subject = SingleSubject.create();
    private final LifeCycleAwareContainer container;
    private final SingleSubscriber<T> singleSubscriber;
    private Disposable disposable;
    private boolean viewCreated;
    private boolean finished; // One way switch cancel
    private final CompletableSubject finishSubject = CompletableSubject.create();

    private LifeCycleAwareSource(
            @Nonnull LifeCycleAwareContainer container,
            @Nonnull Single<T> single,
            @Nonnull SingleSubscriber<T> singleSubscriber) {
        this.container = container;
        this.singleSubscriber = singleSubscriber;
        // Subscribing here starts the work immediately; the subject keeps the result so a later
        // view can still receive it.
        single.subscribe(subject);
    }

    public static <T> LifeCycleAwareSource<T> create(
            @Nonnull LifeCycleAwareContainer container,
            @Nonnull Single<T> single,
            @Nonnull SingleSubscriber<T> singleSubscriber) {
        LifeCycleAwareSource<T> source = new LifeCycleAwareSource<>(container, single, singleSubscriber);
        // Registration happens after construction, so the container can start the source right
        // away if its view already exists.
        source.addToContainer();
        return source;
    }

    public static LifeCycleAwareSource<Integer> create(
            @Nonnull LifeCycleAwareContainer container,
            @Nonnull Completable completable,
            @Nonnull CompletableSubscriber completableSubscriber) {
        // The Completable is mapped to a Single of 0 so one code path serves both kinds. The
        // subscriber sees it again as a Completable via ignoreElement, and the Completable it
        // returns is turned back into a Single.
        return create(container, completable.toSingleDefault(0), new SingleSubscriber<Integer>() {
            @Nonnull @Override public Single<Integer> subscribe(Single<Integer> subject) {
                return completableSubscriber.subscribe(subject.ignoreElement()).toSingleDefault(0);
            }
        });
    }

    void onViewCreated() {
        if (viewCreated) {
            Inform.shouldNeverHappen();
            return;
        }
        viewCreated = true;
        // A source that already finished or was disposed is not subscribed again.
        if (finished) {
            return;
        }
        final LifeCycleAwareSource<T> that = this;
        // doAfterTerminate runs only on success or error, not on dispose, so a view destroyed
        // mid-flight leaves the source registered for the next onViewCreated.
        disposable = singleSubscriber
                .subscribe(subject.observeOn(AndroidSchedulers.mainThread()))
                .doAfterTerminate(that::finished)
                .subscribe(Inform::noOp, Inform::ignoreError);
    }

    private void finished() {
        finished = true;
        removeFromContainer();
        finishSubject.onComplete();
    }

    void onViewDestroyed() {
        if (!viewCreated) {
            Inform.shouldNeverHappen();
            return;
        }
        viewCreated = false;
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
    }

    private void addToContainer() {
        container.add(this);
    }

    private void removeFromContainer() {
        container.remove(this);
    }

    @Override
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        // Disposing marks the source finished, which also makes isDisposed true, but it neither
        // removes the source from the container nor completes finishSubject.
        finished = true;
    }

    @Override
    public boolean isDisposed() {
        // Also true after a normal finish, so finished and disposed sources look alike to callers.
        return finished;
    }

    /**
     * The returned Completable completes when the observed subject completes or errors.
     * @return Completable
     */
    public Completable getFinishCompletable() {
        return finishSubject;
    }

    public interface SingleSubscriber<T> {
        @Nonnull Single<T> subscribe(Single<T> subject);
    }

    public interface CompletableSubscriber {
        @Nonnull Completable subscribe(Completable subject);
    }
}
