/*
 * Checks that one AnalyticsManager.track call logs exactly one event to both
 * FirebaseAnalytics.LOGGED_EVENTS and AppsFlyerLib.TRACKED_EVENTS, with the same event name and
 * the same value in each.
 */
package com.landavik.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An event tracked once reaches both back ends the Application registers.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @Test
    public void trackReachesFirebaseAndAppsFlyer() {
        // Both event lists are static and outlive a single test, so they are emptied first;
        // otherwise the size checks of 1 would count events from earlier tests.
        FirebaseAnalytics.LOGGED_EVENTS.clear();
        AppsFlyerLib.TRACKED_EVENTS.clear();

        AnalyticsManager.track(AnalyticsEvent.AnalyticsEventKeys.SIGNUP_SUCCESS, "email");

        assertEquals(1, FirebaseAnalytics.LOGGED_EVENTS.size());
        assertEquals(1, AppsFlyerLib.TRACKED_EVENTS.size());
        Pair<String, Bundle> firebase = FirebaseAnalytics.LOGGED_EVENTS.get(0);
        Pair<String, Map<String, Object>> appsFlyer = AppsFlyerLib.TRACKED_EVENTS.get(0);
        // The Firebase name only has to end with the key's text, but the next line then requires
        // AppsFlyer to get exactly the same name.
        assertTrue(firebase.first.endsWith("signup_success"));
        assertEquals(firebase.first, appsFlyer.first);
        // The second argument to track, "email", must arrive under the key "value" in both the
        // Firebase Bundle and the AppsFlyer map.
        assertEquals("email", firebase.second.getString("value"));
        assertEquals("email", appsFlyer.second.get("value"));
    }
}
