// Stand-in for Realm's RealmList: Realm's database is native code built for Android devices and
// cannot load on this JVM, so lists of stored objects are plain lists held by the stored objects.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list field of a model: other model objects or plain values such as strings.
 */
public class RealmList<E> extends AbstractList<E> {
    final List<E> elements = new ArrayList<>();

    public RealmList() {
    }

    /**
     * A null array gives NullPointerException here; Realm throws IllegalArgumentException.
     */
    @SafeVarargs
    public RealmList(E... objects) {
        elements.addAll(Arrays.asList(objects));
    }

    @Override
    public E get(int location) {
        return elements.get(location);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int location, E element) {
        elements.add(location, element);
    }

    @Override
    public E set(int location, E element) {
        return elements.set(location, element);
    }

    @Override
    public E remove(int location) {
        return elements.remove(location);
    }
}
