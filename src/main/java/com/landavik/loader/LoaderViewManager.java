/*
 * Tracks one loader overlay in a static field and shows it on the root view of the given
 * container. A show while a loader exists only extends its minimum duration rather than adding a
 * second overlay. showWithMessage always replaces the current loader, and hide clears the field
 * before fading out the old view.
 */
package com.landavik.loader;

import android.view.View;
import android.view.ViewGroup;

import com.landavik.content.booking.dialog.LoaderViewLayout;

public class LoaderViewManager {

    private static LoaderViewLayout loaderView;

    public static void show(View container) {
        show(container, 0);
    }

    public static void show(View container, long minDuration) {
        show(container, 0, minDuration);
    }

    public static void show(View container, long delay, long minDuration) {
        if (container == null) {
            return;
        }

        // The delay and container are ignored here; only minDuration is appended to the running
        // loader.
        if (loaderView != null) {
            loaderView.appendDuration(minDuration);
        } else {
            loaderView = new LoaderViewLayout(container.getContext());
            loaderView.show((ViewGroup) container.getRootView(), delay, minDuration);
        }
    }

    public static void showWithMessage(View container, String message) {
        if (container == null) {
            return;
        }

        // Always creates a new loader, hiding any existing one first.
        if (loaderView != null) {
            loaderView.hide(() -> { });
        }
        loaderView = new LoaderViewLayout(container.getContext(), message);
        // Uses zero delay and 100 as the minimum duration, the same argument order as the call
        // above.
        loaderView.show((ViewGroup) container.getRootView(), 0, 100);
    }

    public static void hide() {
        if (loaderView == null) {
            return;
        }

        // Cleared before the hide runs, so a show during the fade-out gets a new loader.
        LoaderViewLayout hidingView = loaderView;
        loaderView = null;
        hidingView.hide(() -> { });
    }
}
