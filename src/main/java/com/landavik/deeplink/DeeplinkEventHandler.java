/*
 * Resolves a Firebase Dynamic Link from an Intent and turns it into callbacks. parseIntent builds
 * a handler, wraps the caller's EventCallback in EventCallbackWrapper and asks
 * FirebaseDynamicLinks for the link, which arrives asynchronously in a success or failure
 * listener. The link path picks the action: /create_booking parses from and to coordinates into
 * PresetBookingData, /voucher reads a code, and any other path is reported as not found. Each
 * wrapper method forwards its result and then calls onDeeplinkParseComplete, with true for booking
 * or voucher and false for error or not found.
 */
package com.landavik.deeplink;

import android.content.Intent;
import android.net.Uri;

import com.landavik.booking.PresetBookingData;
import com.landavik.location.Coordinate;
import com.landavik.util.CrashUtil;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import io.reactivex.functions.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import timber.log.Timber;

public class DeeplinkEventHandler {
    public interface EventCallback {
        /**
         * @param code Voucher code, may be null if the link has no code.
         */
        void deepLinkVoucherCode(String code);

        /**
         * The default only logs; the wrapper calls it after each result.
         */
        default void onDeeplinkParseComplete(boolean hasDeeplink) {
            Timber.i("onDeeplinkParseComplete");
        }

        /**
         * The default does nothing, so callers that ignore bookings need not override it.
         */
        default void onDeeplinkCreateBooking(@Nonnull PresetBookingData presetBookingData) { }

        /**
         * The default hands the throwable to CrashUtil.reportOrCrash and then logs it.
         */
        default void onDeeplinkError(@Nonnull Throwable throwable) {
            CrashUtil.reportOrCrash(throwable);
            Timber.i(throwable, "onDeeplinkError");
        }

        default void onDeeplinkNotFound(@Nullable Uri dynamicLink) {
            Timber.i("Unhandled deeplink %s", dynamicLink);
        }
    }

    /**
     * Both from and to must be present, and a missing one throws with the full link. A
     * Coordinate.parse failure is rethrown with the query and the original cause, so callers catch
     * only IllegalArgumentException.
     */
    private PresetBookingData parseBookingData(@Nonnull Uri dynamicLink) throws IllegalArgumentException {
        final String fromString = dynamicLink.getQueryParameter("from");
        if (fromString == null) {
            throw new IllegalArgumentException("Query param 'from' missing in deeplink " + dynamicLink.toString());
        }
        final String toString = dynamicLink.getQueryParameter("to");
        if (toString == null) {
            throw new IllegalArgumentException("Query param 'to' missing in deeplink " + dynamicLink.toString());
        }

        try {
            final Coordinate from = Coordinate.parse(fromString);
            final Coordinate to = Coordinate.parse(toString);
            Timber.d("Create booking from %s, to %s", from, to);
            return PresetBookingData.create(from, to);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Got badly formatted parameters in deeplink: " + dynamicLink.getQuery(), e);
        }
    }

    private void handleFirebaseDynamicLinks(Intent intent, EventCallbackWrapper callback) {
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(pendingDynamicLinkData -> {
                // No pending data and no link both end as not found with a null Uri.
                if (pendingDynamicLinkData == null) {
                    callback.deeplinkNotFound(null);
                    return;
                }
                // Get deep link from result (may be null if no link is found)
                final android.net.Uri dynamicLink = pendingDynamicLinkData.getLink();
                if (dynamicLink == null) {
                    callback.deeplinkNotFound(null);
                    return;
                }
                Timber.d("Got deeplink %s", dynamicLink);

                try {
                    // A null path becomes the empty string, which falls to default and is reported
                    // as not found.
                    switch (dynamicLink.getPath() != null ? dynamicLink.getPath() : "") {
                        case "/create_booking":
                            callback.deeplinkCreateBooking(parseBookingData(dynamicLink));
                            return;
                        case "/voucher":
                            callback.deepLinkVoucherCode(parseVoucherCode(dynamicLink));
                            return;
                        default:
                            break;
                    }
                } catch (IllegalArgumentException e) {
                    // After an error, return so onDeeplinkParseComplete(false) is reported only once.
                    callback.deeplinkError(e);
                    return;
                }
                // Reached for unknown paths.
                callback.deeplinkNotFound(dynamicLink);
            })
            .addOnFailureListener(e -> callback.deeplinkError(e));
    }

    /**
     * A missing code is only logged. Null is returned, the voucher callback still runs, and
     * completion is reported as true.
     */
    private String parseVoucherCode(Uri dynamicLink) {
        String voucheCode = dynamicLink.getQueryParameter("code");

        if (voucheCode == null) {
            Crashlytics.log("Query param 'voucher code' missing in deeplink " + dynamicLink.toString());
        }

        return voucheCode;
    }

    /**
     * Wrapper class which ensures that {@link EventCallback#onDeeplinkParseComplete(boolean)}
     * gets called after callback is invoked.
     */
    private class EventCallbackWrapper {
        @Nonnull private final EventCallback callback;

        private EventCallbackWrapper(@Nonnull EventCallback callback) {
            this.callback = callback;
        }

        private void deeplinkError(@Nonnull Throwable throwable) {
            callback.onDeeplinkError(throwable);
            callback.onDeeplinkParseComplete(false);
        }

        private void deeplinkCreateBooking(@Nonnull PresetBookingData presetBookingData) {
            callback.onDeeplinkCreateBooking(presetBookingData);
            callback.onDeeplinkParseComplete(true);
        }

        private void deeplinkNotFound(@Nullable Uri dynamicLink) {
            callback.onDeeplinkNotFound(dynamicLink);
            callback.onDeeplinkParseComplete(false);
        }

        public void deepLinkVoucherCode(String code) {
            callback.deepLinkVoucherCode(code);
            callback.onDeeplinkParseComplete(true);
        }
    }

    private void doHandleIntent(Intent intent, EventCallback eventCallback) {
        handleFirebaseDynamicLinks(intent, new EventCallbackWrapper(eventCallback));
    }

    /**
     * Results come through the task listeners rather than through a return value.
     */
    public static void parseIntent(Intent intent, EventCallback callback) {
        new DeeplinkEventHandler().doHandleIntent(intent, callback);
    }

    public static void handleVoucherIntent(Intent intent, Consumer<String> callback) {
        // Only voucher codes, including null, reach the consumer. Booking links and completion are
        // ignored, while errors and unknown links keep the default reporting and logging.
        parseIntent(intent, new EventCallback() {
            @Override
            public void deepLinkVoucherCode(String code) {
                // Any exception from the consumer is swallowed so it cannot escape the callback.
                try {
                    callback.accept(code);
                } catch (Exception e) {}
            }

            @Override
            public void onDeeplinkParseComplete(boolean hasDeeplink) {
            }

            @Override
            public void onDeeplinkCreateBooking(@Nonnull PresetBookingData presetBookingData) {
            }
        });
    }
}
