/*
 * Stand-in for Google Maps' Dot, because the real map library draws through the Google Play
 * services app, which this device does not have.
 */
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {
}
