/*
 * Stand-in for the AppsFlyer SDK, because its library is not available to this build and would
 * send events to the AppsFlyer service. It keeps the tracked events in memory and sends nothing.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {

    /** Event name and values, in the order they were tracked. */
    public static final List<Pair<String, Map<String, Object>>> TRACKED_EVENTS =
            Collections.synchronizedList(new ArrayList<>());

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Map<String, Object> values = eventValues != null ? new HashMap<>(eventValues) : new HashMap<>();
        TRACKED_EVENTS.add(Pair.create(eventName, values));
    }
}
