/*
 * Sends analytics events to Firebase Analytics. Generic events are converted from a map to a
 * Bundle and logged under the given name. Purchases are logged as the Firebase ecommerce purchase
 * event, with price, currency, payment type and several yes/no flags about the order.
 */
package com.landavik.analytics;

import android.os.Bundle;

import com.landavik.booking.BookingOrder;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class AndroidAnalytics extends AnalyticsEvent {

    private FirebaseAnalytics firebaseAnalytics;

    public AndroidAnalytics(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    protected void track(String event, Map<String, Object> values) {
        Bundle bundle = toBundle(values);
        firebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Only String values are accepted. Any other value throws IllegalStateException, and so does
     * null because instanceof is false for null, so callers must pass string-only maps.
     */
    private Bundle toBundle(Map<String, Object> values) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getValue() instanceof String) {
                bundle.putString(entry.getKey(), (String) entry.getValue());
            } else {
                throw new IllegalStateException("AndroidAnalytics hasn't implemented other types than string.");
            }
        }
        return bundle;
    }

    @Override
    void trackPurchase(BookingOrder order, boolean isUserLoggedIn) {
        // Unlike toBundle, this builds typed entries directly: the total is a double and the flags
        // are booleans. has_options is true when at least one order attribute is selected, and
        // has_via is true when a via address is set.
        Bundle bundle = new Bundle();
        bundle.putDouble("value", order.getBookingPrice().getTotalAmount());
        bundle.putString("currency", order.getBookingPrice().getCurrency());
        bundle.putString("payment_type", getPaymentType(order.getSelectedPayment()));
        bundle.putBoolean("is_user_logged_in", isUserLoggedIn);
        bundle.putBoolean("is_pre_book", order.isPreBooking());
        bundle.putBoolean("has_voucher", order.isVoucherActive());
        bundle.putBoolean("has_options", order.getSelectedOrderAttributes().size() > 0);
        bundle.putBoolean("has_message", hasMessage(order.getMessageToDriver()));
        bundle.putBoolean("has_via", order.getViaAddress() != null);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, bundle);
    }

}
