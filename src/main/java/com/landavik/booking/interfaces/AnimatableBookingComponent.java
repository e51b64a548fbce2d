/*
 * Lets a booking UI piece animate in or out, with an optional completion callback.
 */
package com.landavik.booking.interfaces;

import javax.annotation.Nullable;

public interface AnimatableBookingComponent {
    void show(@Nullable Runnable onComplete);
    void hide(@Nullable Runnable onComplete);
    enum State {
        SHOW, HIDE
    }
}
