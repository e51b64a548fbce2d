// Stand-in for Realm's RealmResults: Realm's database is native code built for Android devices and
// cannot load on this JVM, so results run their query again in memory after each change.
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Live results of a query: they follow the file's changes. An iterator walks the results as they
 * were when it was made.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long version;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private synchronized List<E> rows() {
        long current = realm.store.getVersion();
        if (rows == null || version != current) {
            rows = Collections.unmodifiableList(query.evaluate());
            version = current;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    /**
     * Queries run at once, so results are always loaded.
     */
    public boolean isLoaded() {
        return true;
    }

    public E last(E defaultValue) {
        List<E> current = rows();
        return current.isEmpty() ? defaultValue : current.get(current.size() - 1);
    }

    /**
     * Emits these results when subscribed and again after each commit to the file, until disposed.
     */
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.create(emitter -> {
            FlowableEmitter<RealmResults<E>> serialized = emitter.serialize();
            Runnable listener = () -> serialized.onNext(this);
            realm.store.addListener(listener);
            serialized.setCancellable(() -> realm.store.removeListener(listener));
            serialized.onNext(this);
        }, BackpressureStrategy.LATEST);
    }
}
