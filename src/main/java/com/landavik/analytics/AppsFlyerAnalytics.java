/*
 * Sends analytics events to AppsFlyer through the library singleton, using the Context given at
 * construction for every call. Generic events pass their map straight through, so unlike the
 * Firebase back end any value type is handed on.
 */
package com.landavik.analytics;

import android.content.Context;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.landavik.booking.BookingOrder;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerAnalytics extends AnalyticsEvent {

    private Context context;
    public static final String DEVELOPER_KEY = "YOUR_APPSFLYER_DEV_KEY";

    public AppsFlyerAnalytics(Context context) {
        this.context = context;
    }

    @Override
    protected void track(String event, Map<String, Object> values) {
        AppsFlyerLib.getInstance().trackEvent(context, event, values);
    }

    @Override
    void trackPurchase(BookingOrder order, boolean isUserLoggedIn) {
        // Revenue and currency go under AppsFlyer's predefined parameter names. The remaining keys
        // match those the Firebase and debug back ends send.
        HashMap<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.REVENUE, order.getBookingPrice().getTotalAmount());
        values.put(AFInAppEventParameterName.CURRENCY, order.getBookingPrice().getCurrency());
        values.put("payment_type", getPaymentType(order.getSelectedPayment()));
        values.put("is_user_logged_in",isUserLoggedIn);
        values.put("is_pre_book", order.isPreBooking());
        values.put("has_voucher", order.isVoucherActive());
        values.put("has_options", order.getSelectedOrderAttributes().size() > 0);
        values.put("has_message", hasMessage(order.getMessageToDriver()));
        values.put("has_via", order.getViaAddress() != null);

        AppsFlyerLib.getInstance().trackEvent(context, AFInAppEventType.PURCHASE, values);
    }
}
