/*
 * Stand-in for Google Maps' PatternItem, because the real map library draws through the Google Play
 * services app, which this device does not have. One piece of a stroke pattern.
 */
package com.google.android.gms.maps.model;

public abstract class PatternItem {
}
