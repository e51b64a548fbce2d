/*
 * Tracks the LifeCycleAwareSource objects of one owner and forwards view-created and
 * view-destroyed events to them. The inForeground flag records the last event, so a source added
 * while the view exists is started at once. Sources remove themselves when they finish; disposeAll
 * disposes whatever remains.
 */
package com.landavik.tools;

import com.landavik.error.Inform;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class LifeCycleAwareContainer {

    private final List<LifeCycleAwareSource> container = new ArrayList<>();

    private boolean inForeground;

    <T> void add(@Nonnull LifeCycleAwareSource<T> lifeCycleAwareSource) {
        container.add(lifeCycleAwareSource);
        if (inForeground) {
            lifeCycleAwareSource.onViewCreated();
        }
    }

    <T> void remove(@Nonnull LifeCycleAwareSource<T> lifeCycleAwareSource) {
        // remove returns false for a source that is not in the list, and that is reported as a
        // broken invariant.
        if (!container.remove(lifeCycleAwareSource)) {
            Inform.shouldNeverHappen();
        }
    }

    public void onViewCreated() {
        inForeground = true;
        // Iterating over a copy lets a source remove itself from the list during this loop without
        // breaking the iteration.
        for (LifeCycleAwareSource lifeCycleAwareSource : new ArrayList<>(container)) {
            lifeCycleAwareSource.onViewCreated();
        }
    }

    public void onViewDestroyed() {
        inForeground = false;
        for (LifeCycleAwareSource lifeCycleAwareSource : container) {
            lifeCycleAwareSource.onViewDestroyed();
        }
    }

    public boolean inForeground() {
        return inForeground;
    }

    public void disposeAll() {
        for (LifeCycleAwareSource source : container) {
            if (!source.isDisposed()) {
                source.dispose();
            } else {
                // finished sources remove themselves, so none left here should already be disposed
                Inform.shouldNeverHappen();
            }
        }
    }
}
