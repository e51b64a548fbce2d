/*
 * Process-wide flag; while it is set, AnalyticsEventUtil prefixes non-skipped events with start,
 * overriding the menu flag and flow state.
 */
package com.landavik.analytics;

public class ForcedLoginAnalyticsHelper{

    public static boolean userRegistrationIsActive;

    public static void setUserRegistrationIsActive() {
        userRegistrationIsActive = true;
    }

    public static void setUserRegistrationIsClosed() {
        userRegistrationIsActive = false;
    }

}
