/*
 * Builds the event name sent to the analytics back ends. It prefixes a key's name with a short
 * code for where the user is: the registration screen, the menu screen or the current booking flow
 * state. toTrackableEvent reads the two helper flags and the BookingFlow singleton at call time,
 * so the same key yields different names as screens and flow change.
 */
package com.landavik.analytics;

import android.util.Log;

import com.landavik.booking.flowstate.BookingFlow;

import javax.annotation.Nullable;

public class AnalyticsEventUtil {

    @Nullable
    static String toTrackableEvent(final AnalyticsEvent.AnalyticsEventKeys key) {
        final BookingFlow.State state = BookingFlow.getInstance().getState();
        final String prefix = prefix(state);
        String combined = shouldSkipPrefix(key) ? key.name() : prefix != null
                ? String.format("%s__%s", prefix, key.name())
                : "";
        // Names over 40 characters are only logged; the long name is still returned unchanged.
        if (combined.length() > 40) {
            Log.e("ANALYTICS EVENT LEGNTH", String.format("Hey, you are using more than %d characters for the key: %s", 40, key.name()));
        }
        return combined.length() > 0 ? combined.toLowerCase() : key.toString();
    }

    private static boolean shouldSkipPrefix(AnalyticsEvent.AnalyticsEventKeys key) {
        return AnalyticsEvent.AnalyticsEventKeys.prefixSkipAnalytics.contains(key);
    }

    @Nullable
    private static String prefix(BookingFlow.State state) {
        // The registration flag is checked first and the menu flag second, so either one overrides
        // the booking flow state.
        if(ForcedLoginAnalyticsHelper.userRegistrationIsActive)
            return "start";

        if(MenuActivityAnalyticsHelper.menuActivityIsActive)
            return "menu";

        switch (state) {
            case TO_SEARCH:         return "ts";
            case TO_MAP:            return "tm";
            case VIA_SEARCH:        return "vs";
            case VIA_MAP:           return "vm";
            case FROM_SEARCH:       return "fs";
            case FROM_MAP:          return "fm";
            case CONFIRM_BOOKING:
            case PERFORM_BOOKING:   return BookingFlow.getInstance().isEditingActiveBooking() ? "eb" : "cb";
            case BOOKED:            return "bo";
            case EDIT_TO_SEARCH:    return "ets";
            case EDIT_TO_MAP:       return "etm";
            case EDIT_VIA_SEARCH:   return "evs";
            case EDIT_VIA_MAP:      return "evm";
            case EDIT_FROM_SEARCH:  return "efs";
            case EDIT_FROM_MAP:     return "efm";
            case TRIP_CALCULATION:  return "tc";
            default:                return "";
        }
    }


}
