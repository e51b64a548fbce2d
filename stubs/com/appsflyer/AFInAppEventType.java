/*
 * Stand-in for AppsFlyer's event names, because the AppsFlyer SDK is not available to this build.
 */
package com.appsflyer;

public interface AFInAppEventType {
    String PURCHASE = "af_purchase";
}
