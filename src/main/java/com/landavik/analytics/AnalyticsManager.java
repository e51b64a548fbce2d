/*
 * Fans each tracking call out to every registered AnalyticsEvent back end, in registration order.
 * The back ends live in one static list shared across the process. Settings.init replaces the
 * list's contents and Settings.add appends to it, and one of them must register at least one back
 * end before any track call.
 */
package com.landavik.analytics;

import com.landavik.booking.BookingOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnalyticsManager {
    private static List<AnalyticsEvent> analyticsEvents = new ArrayList<>();

    public static void track(AnalyticsEvent.AnalyticsEventKeys key) {
        // An empty list, including after init with no arguments, makes every track method throw
        // instead of silently dropping the event.
        if (analyticsEvents.isEmpty()) throw new IllegalStateException("Analytics instance must be initialized before being used!");
        for(AnalyticsEvent event : analyticsEvents){
            event.track(key);
        }
    }

    public static void track(AnalyticsEvent.AnalyticsEventKeys key, String value) {
        if (analyticsEvents.isEmpty()) throw new IllegalStateException("Analytics instance must be initialized before being used!");
        for(AnalyticsEvent event : analyticsEvents){
            event.track(key, value);
        }
    }

    public static void trackPurchase(BookingOrder bookingOrder, boolean isUserLoggedIn) {
        if (analyticsEvents.isEmpty()) throw new IllegalStateException("Analytics instance must be initialized before being used!");
        for(AnalyticsEvent event : analyticsEvents){
            event.trackPurchase(bookingOrder, isUserLoggedIn);
        }
    }

    public static class Settings {
        public static void init(AnalyticsEvent... analyticsEvents) {
            // Clearing first means that calling init again does not register the same back ends
            // twice.
            AnalyticsManager.analyticsEvents.clear();
            AnalyticsManager.analyticsEvents.addAll(Arrays.asList(analyticsEvents));
        }

        public static void add(AnalyticsEvent analyticsEvent) {
            if (AnalyticsManager.analyticsEvents == null){
                throw new IllegalStateException("AnalyticsEvents can't be null");
            }
            AnalyticsManager.analyticsEvents.add(analyticsEvent);
        }
    }
}
