/*
 * Stand-in for Google Maps' RoundCap, because the real map library draws through the Google Play
 * services app, which this device does not have.
 */
package com.google.android.gms.maps.model;

/**
 * Unlike the Maps library's RoundCap, this does not extend Cap.
 */
public final class RoundCap {
}
