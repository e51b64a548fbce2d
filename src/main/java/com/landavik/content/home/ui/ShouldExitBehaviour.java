/*
 * Implements a press-twice-to-exit check. The first shouldExit call returns false and opens a
 * window of safeExitDelay milliseconds on the main looper. A second call inside that window
 * returns true.
 */
package com.landavik.content.home.ui;

import android.os.Handler;
import android.os.Looper;

public class ShouldExitBehaviour implements Runnable {
    //region Fields
    private boolean shouldExit = false;
    private final Handler handler;
    private final int safeExitDelay;
    //endregion

    //region Ctor
    public ShouldExitBehaviour(int safeExitDelay) {
        handler = new Handler(Looper.getMainLooper());
        this.safeExitDelay = safeExitDelay;
    }
    //endregion

    //region Functions
    public boolean shouldExit() {
        if (shouldExit) {
            // Cancels the pending reset so the flag stays set once an exit is confirmed.
            handler.removeCallbacks(this);
            return true;
        } else {
            shouldExit = true;
            handler.postDelayed(this, safeExitDelay);
            return false;
        }
    }
    //endregion

    //region Override

    @Override
    public void run() {
        // Runs on the main thread when the window ends, so the next call starts over with false.
        shouldExit = false;
    }
    //endregion
}
