package com.landavik.event;

/**
 * Consumer-like callback that accepts a single event value.
 */
public interface RxEvent<T> {
    /**
     * Receives one event value.
     */
    void accept(T value);
}
