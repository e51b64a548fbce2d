/*
 * Stand-in for AppsFlyer's event parameter names, because the AppsFlyer SDK is not available to
 * this build.
 */
package com.appsflyer;

public interface AFInAppEventParameterName {
    String REVENUE = "af_revenue";
    String CURRENCY = "af_currency";
}
