/*
 * Process-wide flag; while it is set and registration is not active, AnalyticsEventUtil prefixes
 * non-skipped events with menu.
 */
package com.landavik.analytics;

public class MenuActivityAnalyticsHelper{

    public static boolean menuActivityIsActive;

    public static void setMenuActivityIsActive() {
        menuActivityIsActive = true;
    }

    public static void setMenuActivityIsClosed() {
        menuActivityIsActive = false;
    }

}
