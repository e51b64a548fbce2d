/*
 * Writes analytics events to the log through Timber instead of sending them anywhere, so tracking
 * can be inspected while debugging. Purchases are built into the same map keys the other back ends
 * use, then routed through the generic track method under the name PURCHASE.
 */
package com.landavik.analytics;

import com.landavik.booking.BookingOrder;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class DebugPrintAnalytics extends AnalyticsEvent {

    @Override
    protected void track(String event, Map<String, Object> values) {
        StringBuilder sb = new StringBuilder();
        // Example: event e with map {a=1, b=null} can log Tracking[e]: { "a": "1", "b": "null" }.
        // Entry order follows the map's iteration order, and every value is quoted whatever its
        // type.
        sb.append("Tracking[").append(event).append("]").append(": {");

        boolean first = true;
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object o = entry.getValue();
            if (o == null) o = "null";
            if (first) {
                sb.append(" \"");
                first = false;
            } else sb.append(", \"");
            sb.append(entry.getKey()).append("\": ").append("\"").append(o.toString()).append("\"");
        }
        sb.append(" }");
        Timber.i(sb.toString());
    }

    @Override
    void trackPurchase(BookingOrder order, boolean isUserLoggedIn) {
        HashMap<String, Object> bundle = new HashMap<>();
        bundle.put("totalAmount", order.getBookingPrice().getTotalAmount());
        bundle.put("currency", order.getBookingPrice().getCurrency());
        bundle.put("payment_type", getPaymentType(order.getSelectedPayment()));
        bundle.put("is_user_logged_in", isUserLoggedIn);
        bundle.put("is_pre_book", order.isPreBooking());
        bundle.put("has_voucher", order.isVoucherActive());
        bundle.put("has_options", order.getSelectedOrderAttributes().size() > 0);
        bundle.put("has_message", hasMessage(order.getMessageToDriver()));
        bundle.put("has_via", order.getViaAddress() != null);
        track("PURCHASE", bundle);
    }

}
