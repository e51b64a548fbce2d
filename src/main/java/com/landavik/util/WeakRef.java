package com.landavik.util;

import java.lang.ref.WeakReference;

/**
 * Holds an object through a WeakReference and runs callbacks only while it is still reachable.
 */
public class WeakRef<T> {

    private final WeakReference<T> weakReference;

    public WeakRef(T t) {
        weakReference = new WeakReference<>(t);
    }

    /**
     * Obtain the referenced object
     */
    public T get() {
        return weakReference.get();
    }

    /**
     * Easy way to declare callback
     */
    public static <T> void with(WeakReference<T> ref, WeakRefCallback<T> callback) {
        // Read the referent once into a local so it can't be cleared between the check and the
        // callback.
        T t = ref.get();
        if (t == null) return;
        callback.doWith(t);
    }

    /**
     * Returns defaultReturn without calling the callback once the referent has been collected.
     */
    public static <T, R> R with(WeakReference<T> ref, WeakRefResultCallback<T, R> callback, R defaultReturn) {
        T t = ref.get();
        if (t == null) return defaultReturn;
        return callback.doWith(t);
    }

    public void with(WeakRefCallback<T> refCallback) {
        with(weakReference, refCallback);
    }

    public <R> R with(WeakRefResultCallback<T, R> callback, R defaultReturn) {
        return with(weakReference, callback, defaultReturn);
    }

    /**
     * Unlike with, a collected referent is an error here rather than a silent skip.
     */
    public static <T> void withOrThrow(WeakReference<T> ref, WeakRefCallback<T> callback) {
        T t = ref.get();
        if (t == null) {
            throw new NullPointerException("The weakreference has been released");
        }
        callback.doWith(t);
    }

    /**
     * Callback interface
     */
    public interface WeakRefCallback<T> {

        /**
         * Pass in the reference of object
         */
        void doWith(T t);

    }

    public interface WeakRefResultCallback<T, R> {

        R doWith(T t);

    }

}
